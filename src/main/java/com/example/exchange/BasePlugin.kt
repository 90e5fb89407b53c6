/*
 * Shared base for the two method-channel plugins. Attaching to an engine opens a MethodChannel
 * under the subclass's channelName with this object as the handler, and the activity callbacks
 * keep activityBinding current. Subclasses send calls on to popAbPay, which broadcasts a close
 * action limited to this app's package. They also send calls to openChatService, which configures
 * ServicesSDK from the call arguments, logs in and opens chat on the attached activity. That reply
 * is sent later from the login callback, so openChatService returns before the Result is answered.
 */
package com.example.exchange

import android.content.Context
import android.content.Intent
import cn.ixnolia.services.system.ServicesSDK
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodChannel

abstract class BasePlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    companion object {
        const val ACTION_CLOSE_AB_PAY = "com.example.exchange.CLOSE_AB_PAY"
        const val ACTION_ON_THIRD_EVENT = "com.example.exchange.ON_THIRD_EVENT"
    }

    /**
     * Read once in onAttachedToEngine; changing it afterwards does not rename the channel already
     * opened.
     */
    abstract val channelName: String

    /**
     * Null before attach and after detach, and callers use safe calls, so a detached plugin
     * quietly skips sends.
     */
    var channel: MethodChannel? = null
        private set
    var pluginBinding: FlutterPlugin.FlutterPluginBinding? = null
        private set
    /**
     * Also cleared during a config-change detach, so requests arriving mid-rotation find no
     * activity.
     */
    var activityBinding: ActivityPluginBinding? = null
        private set

    override fun onAttachedToEngine(pluginBinding: FlutterPlugin.FlutterPluginBinding) {
        this.pluginBinding = pluginBinding
        channel = MethodChannel(pluginBinding.binaryMessenger, channelName).apply {
            setMethodCallHandler(this@BasePlugin)
        }
    }

    override fun onDetachedFromEngine(pluginBinding: FlutterPlugin.FlutterPluginBinding) {
        this.pluginBinding = null
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityBinding = binding
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activityBinding = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activityBinding = binding
    }

    override fun onDetachedFromActivity() {
        activityBinding = null
    }

    fun getContext(): Context? = pluginBinding?.applicationContext

    fun popAbPay() {
        // setPackage keeps the broadcast inside this app, matching InnerPlugin's not-exported
        // receiver.
        getContext()?.let { it.sendBroadcast(Intent(ACTION_CLOSE_AB_PAY).setPackage(it.packageName)) }
    }

    fun openChatService(arguments: Map<*, *>, result: MethodChannel.Result) {
        // Missing or wrongly typed arguments fall back to empty strings or false rather than
        // failing the call.
        val nickname = arguments["nickname"] as? String ?: ""
        val openId = arguments["openId"] as? String ?: ""
        val userImage = arguments["userImage"] as? String ?: ""
        val domains = arguments["domains"] as? String ?: ""
        val evnNo = arguments["evnNo"] as? String ?: ""
        val visitor = arguments["visitor"] as? Boolean ?: false
        val deviceCode = arguments["deviceCode"] as? String ?: ""
        val language = arguments["language"] as? String ?: ""
        val mode = arguments["mode"] as? String ?: ""
        val secret = arguments["secret"] as? String ?: ""

        ServicesSDK.setLanguageCode(language)
        // domains is comma-separated, so "a,b" becomes two entries, while an empty string yields a
        // list holding one empty entry.
        ServicesSDK.setIP(domains.split(","), evnNo, null, mode, secret)
        ServicesSDK.setDeviceId(deviceCode)
        val loginBack = object : ServicesSDK.LoginBack {
            override fun success() {
                // The activity is checked when login succeeds, not when the call arrives, so a
                // detach in between produces the error reply.
                activityBinding?.also {
                    ServicesSDK.startChat(it.activity)
                    result.success(null)
                } ?: result.error("ERROR_CODE", "no activity to open the chat from", null)
            }

            override fun failure(msg: String?) {
                result.error("ERROR_CODE", msg, null)
            }
        }
        // visitor picks the visitor login, which takes no userImage.
        if (visitor) {
            ServicesSDK.loginVisitor(nickname, openId, loginBack, 0)
        } else {
            ServicesSDK.login(nickname, openId, userImage, 0, loginBack, 0)
        }
    }
}
