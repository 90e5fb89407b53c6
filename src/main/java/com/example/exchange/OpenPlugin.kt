/*
 * Channel plugin for ordinary app engines that launches the wallet UI on a separate cached Flutter
 * engine and supplies the wallet with auth and language data. On attach it registers with
 * InnerPlugin so the wallet engine can forward requests here. openABPay creates that engine once
 * under cacheEngineId and starts AbPayMainActivity on it. Third-party events from Dart are
 * broadcast within the package for InnerPlugin to relay. Detaching unregisters the plugin and
 * destroys the cached engine, so the next openABPay builds a fresh one.
 */
package com.example.exchange

import android.app.Application
import android.content.Intent
import cn.ixnolia.services.system.ServicesSDK
import io.flutter.FlutterInjector
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.util.GeneratedPluginRegister
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class OpenPlugin : BasePlugin() {
    companion object {
        /**
         * Must equal the key ExchangePlugin checks when it picks InnerPlugin for the wallet
         * engine.
         */
        const val cacheEngineId = "abpay_wallet"
    }

    override val channelName = "app.exchange.open"
    private var flutterEngineGroup: FlutterEngineGroup? = null

    override fun onAttachedToEngine(pluginBinding: FlutterPlugin.FlutterPluginBinding) {
        super.onAttachedToEngine(pluginBinding)
        // Reuses the engine's own group when there is one, so the wallet engine is spawned from
        // it; otherwise a new group is made.
        flutterEngineGroup = pluginBinding.engineGroup ?: FlutterEngineGroup(pluginBinding.applicationContext)
        InnerPlugin.registerOpenPlugin(this)
        ServicesSDK.init(pluginBinding.applicationContext as Application)
    }

    override fun onDetachedFromEngine(pluginBinding: FlutterPlugin.FlutterPluginBinding) {
        InnerPlugin.unregisterOpenPlugin(this)
        super.onDetachedFromEngine(pluginBinding)
        flutterEngineGroup = null
        // Destroys the wallet engine along with this one; removing the cache entry afterwards lets
        // createAndCacheEngin build a new one.
        FlutterEngineCache.getInstance().get(cacheEngineId)?.destroy()
        FlutterEngineCache.getInstance().remove(cacheEngineId)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "openABPay" -> { openABPay(); result.success(null) }
            "popABPay" -> { popAbPay(); result.success(null) }
            "openChatService" -> { openChatService(call.arguments<Map<*,*>>()!!, result) }
            "sendThirdEvent" -> {
                // event is required; data may be null and is wrapped in EventData so any value
                // fits in one serializable extra.
                val event = call.argument<String>("event")!!
                val data = call.argument<Any>("data")
                getContext()?.also { context ->
                    context.sendBroadcast(Intent(ACTION_ON_THIRD_EVENT).apply {
                        setPackage(context.packageName)
                        putExtra("event", event)
                        putExtra("data", EventData(data))
                    })
                }
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    fun getAuthInfo(callback: MethodChannel.Result) {
        // The Dart reply goes straight to callback, which is the Result of InnerPlugin's forwarded
        // call.
        channel?.invokeMethod("getOriginAuthInfo", null, callback)
    }

    fun getLanguageCode(callback: MethodChannel.Result) {
        channel?.invokeMethod("getLanguageCode", null, callback)
    }

    private fun openABPay() {
        createAndCacheEngin()
        // With no attached activity the engine is still created and cached, but nothing is
        // launched.
        activityBinding?.also {
            val intent = FlutterFragmentActivity.CachedEngineIntentBuilder(AbPayMainActivity::class.java, cacheEngineId).build(it.activity)
            it.activity.startActivity(intent)
        }
    }

    private fun createAndCacheEngin() {
        // An existing cached engine is reused, so repeated opens keep the wallet's Dart state.
        if (null != FlutterEngineCache.getInstance().get(cacheEngineId)) { return }
        val entrypoint = DartExecutor.DartEntrypoint(
            FlutterInjector.instance().flutterLoader().findAppBundlePath(), "package:exchange/main.dart", "main"
        )
        // Automatic registration is off and plugins are registered only after caching, so
        // ExchangePlugin already finds this engine under cacheEngineId and installs InnerPlugin,
        // not OpenPlugin.
        val engine = flutterEngineGroup!!.createAndRunEngine(
            FlutterEngineGroup.Options(getContext()!!).setAutomaticallyRegisterPlugins(false).setDartEntrypoint(entrypoint)
        )
        FlutterEngineCache.getInstance().put(cacheEngineId, engine)
        GeneratedPluginRegister.registerGeneratedPlugins(engine)
    }
}
