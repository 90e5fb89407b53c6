/*
 * Channel plugin for the cached wallet engine that bridges it to the app's OpenPlugin instances.
 * Requests for auth info and the language code go on to the first registered OpenPlugin, which
 * asks its own Dart side and hands the reply back through the same Result. A package-only
 * broadcast receiver is registered on attach and removed on detach. It finishes the wallet
 * activity on a close request and passes third-party events from OpenPlugin on to Dart as
 * onThirdEvent calls.
 */
package com.example.exchange

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import cn.ixnolia.services.system.ServicesSDK
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class InnerPlugin : BasePlugin() {
    companion object {
        /**
         * Process-wide, so ServicesSDK.init runs once across all InnerPlugin instances; OpenPlugin
         * still calls init on its own attach.
         */
        private var chatInitialized = false
        private val openPlugins: MutableList<OpenPlugin> = mutableListOf()
        /**
         * A plugin already in the list is skipped, so a repeated attach adds no duplicate; the
         * earliest registered one receives forwarded requests.
         */
        fun registerOpenPlugin(openPlugin: OpenPlugin) {
            if (openPlugins.contains(openPlugin)) {
                return
            }
            openPlugins.add(openPlugin)
        }
        fun unregisterOpenPlugin(openPlugin: OpenPlugin) {
            openPlugins.removeAll { it == openPlugin }
        }
    }

    override val channelName = "app.exchange"

    override fun onAttachedToEngine(pluginBinding: FlutterPlugin.FlutterPluginBinding) {
        super.onAttachedToEngine(pluginBinding)
        if (!chatInitialized) {
            ServicesSDK.init(pluginBinding.applicationContext as Application)
            chatInitialized = true
        }
        // Both actions come from this app's own plugins only.
        ContextCompat.registerReceiver(pluginBinding.applicationContext, broadcastReceiver, IntentFilter().apply {
            addAction(ACTION_CLOSE_AB_PAY)
            addAction(ACTION_ON_THIRD_EVENT)
        }, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDetachedFromEngine(pluginBinding: FlutterPlugin.FlutterPluginBinding) {
        super.onDetachedFromEngine(pluginBinding)
        pluginBinding.applicationContext.unregisterReceiver(broadcastReceiver)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // With no OpenPlugin registered, the forwarded requests answer notImplemented;
        // openChatService expects a map argument.
        when (call.method) {
            "getAuthInfo" -> { openPlugins.firstOrNull()?.getAuthInfo(result) ?: result.notImplemented() }
            "getLanguageCode" -> { openPlugins.firstOrNull()?.getLanguageCode(result) ?: result.notImplemented() }
            "popABPay" -> { popAbPay(); result.success(null) }
            "openChatService" -> { openChatService(call.arguments<Map<*,*>>()!!, result) }
            else -> result.notImplemented()
        }
    }

    /**
     * Covers the untyped getSerializableExtra used below API 33.
     */
    @Suppress("DEPRECATION")
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                ACTION_CLOSE_AB_PAY -> { finishActivity() }
                ACTION_ON_THIRD_EVENT -> {
                    // Intents with no event extra are dropped.
                    val event = intent.getStringExtra("event")
                    if (event != null) {
                        // Android 13 added the typed lookup; older releases need the untyped
                        // overload and a cast.
                        val eventData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            intent.getSerializableExtra("data", EventData::class.java)
                        else
                            intent.getSerializableExtra("data") as EventData?
                        onThirdEvent(event, eventData?.data)
                    }
                }
            }
        }
    }

    private fun onThirdEvent(event: String, data: Any?) {
        // Does nothing when the channel is detached; data is passed as received, so it must be a
        // type the standard method codec can encode.
        channel?.invokeMethod("onThirdEvent", mapOf(
            "event" to event,
            "data" to data
        ))
    }

    /**
     * Closes the activity hosting this engine, if one is attached.
     */
    fun finishActivity() {
        activityBinding?.activity?.finish()
    }
}
