/*
 * Wraps one method channel on the given engine, used to ask the Dart side whether a screenshot may
 * be shared and then to pass it the file path.
 */
package com.seltarel.im

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class AppChannel(private val flutterEngine: FlutterEngine) {
    private val channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "com.seltarel.im.app_channel")

    fun canShareScreenShot(callBack: (Boolean) -> Unit) {
        channel.invokeMethod("canShareScreenShot", null, object : MethodChannel.Result {
            override fun success(result: Any?) {
                // Any successful reply counts as yes, whatever value Dart returns; an error or a
                // missing handler counts as no.
                callBack(true)
            }

            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                callBack(false)
            }

            override fun notImplemented() {
                callBack(false)
            }
        })
    }

    fun shareScreenShot(path: String) {
        channel.invokeMethod("shareScreenShot", path)
    }
}
