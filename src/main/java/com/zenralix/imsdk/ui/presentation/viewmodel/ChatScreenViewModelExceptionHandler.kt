/*
 * Coroutine exception handler that prints only the message of an uncaught exception to standard
 * output.
 */
package com.zenralix.imsdk.ui.presentation.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ChatScreenViewModelExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // A null message prints as the text null, and no stack trace is printed.
        println("coroutineExceptionHandler --->> Unhandled exception: ${exception.message}")
    }
}
