/*
 * Keeps the Application in a static field and hands out its application context; application must
 * be set before getContext is called.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

object AppContext {

    @JvmStatic
    fun getContext(): Context = contextHolder.getContext()

    private val contextHolder = ContextHolder();

    @SuppressLint("StaticFieldLeak")
    var application: Application? = null


    class ContextHolder {
        fun getContext(): Context = application!!.applicationContext
    }
}
