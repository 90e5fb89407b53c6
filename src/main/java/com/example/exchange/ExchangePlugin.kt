/*
 * Chooses per engine which channel plugin to install. The engine cached under "abpay_wallet" gets
 * InnerPlugin, and any other engine gets OpenPlugin; detaching does nothing here.
 */
package com.example.exchange

import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.plugins.FlutterPlugin

class ExchangePlugin: FlutterPlugin {
  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
      val plugin = if (FlutterEngineCache.getInstance().get("abpay_wallet") == flutterPluginBinding.flutterEngine) {
          InnerPlugin()
      } else {
          OpenPlugin()
      }
      flutterPluginBinding.flutterEngine.plugins.add(plugin)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
  }
}
