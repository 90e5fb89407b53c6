/*
 * Coroutine exception handler that only logs each uncaught exception's string form; callers must
 * pass CoroutineExceptionHandler.Key so the context finds it under the handler key.
 */
package cn.ixnolia.services.system.activity.services

import app.util.Logger2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * <p> 协程异常处理，记录异常日志 </p>
 */
class ServicesExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(
        key
    ), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, e: Throwable) {
        Logger2.error("Caught $e")
    }
}
