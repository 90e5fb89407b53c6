/*
 * Writes log lines under the package name as tag, each prefixed with the file and line of the
 * first stack frame outside this object plus a running counter. debug and error go through
 * logChunked, which splits long text into pieces of at most 3000 characters and prints nothing
 * unless the app is debuggable. printLog then picks the android.util.Log method for the level.
 * AppContext.application must be set before first use.
 */
package app.util

import android.content.pm.ApplicationInfo
import android.util.Log

object Logger2 {
    /**
     * Shared counter, incremented once for each caller line written and never reset.
     */
    private var logCount = 0
    private val debuggable: Boolean

    init {
        val context = AppContext.application!!.applicationContext
        // Evaluated once at object initialization; any exception while reading the flags turns off
        // logging through logChunked.
        debuggable = try {
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } catch (e: Exception) {
            false
        }
    }

    val tag: String by lazy {
        AppContext.application!!.getApplicationContext().getPackageName()
    }

    fun printLog(logLevel: Int, message: String) {
        // Levels other than these five, such as Log.ASSERT, print nothing. printLog does not check
        // debuggable itself.
        when (logLevel) {
            Log.VERBOSE -> {
                Log.v(tag, getCallerInfo() + message)
            }

            Log.INFO -> {
                Log.i(tag, getCallerInfo() + message)
            }

            Log.DEBUG -> {
                Log.d(tag, getCallerInfo() + message)
            }

            Log.ERROR -> {
                Log.e(tag, getCallerInfo() + message)
            }

            Log.WARN -> {
                Log.w(tag, getCallerInfo() + message)
            }
        }
    }

    fun debug(message: String) {
        logChunked(Log.DEBUG, message)
    }

    fun getCallerInfo(): String {
        val buffer = StringBuffer("\n")
        val callStack = Thread.currentThread().stackTrace
        if (callStack.isEmpty()) {
            return buffer.toString()
        }
        // Skips native frames, the Thread frames that built the trace and this object's own
        // frames, then reports only the first remaining frame.
        for (stackItem in callStack) {
            if (stackItem.isNativeMethod) continue
            if (stackItem.className == Thread::class.java.getName()) continue
            if (stackItem.className == Logger2::class.qualifiedName) continue
            buffer.append("(").append(stackItem.fileName).append(":").append(stackItem.lineNumber)
                .append(")").append("\n " + logCount++ + "->log:\t")
            return buffer.toString()
        }
        return buffer.toString()
    }

    // 按每段3000个字符分段打印
    fun logChunked(
        logLevel: Int,
        message: String
    ) {
        if (debuggable) {
            val max = 3000
            var i = 0
            // For a 7000-character message the loop prints [0,3000) and [3000,6000), leaving i at
            // 2, and the remainder [6000,7000) is printed below; an empty message prints nothing.
            for (end in max..message.length step max) {
                printLog(logLevel, message.substring(i * max, end))
                i++
            }
            if (i * max < message.length) {
                printLog(logLevel, message.substring(i * max, message.length))
            }
        }
    }

    fun error(message: String) {
        logChunked(Log.ERROR, message)
    }
}
