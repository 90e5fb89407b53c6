/*
 * Bridges Flutter calls to the native SDK: attaching to an engine stores the application context
 * and registers this object as the Pigeon IMPluginApi handler, and detaching removes it. setupSDK
 * forwards the Dart init parameters, together with that context, to LbeSdk.init, so it relies on
 * onAttachedToEngine having run first. The activity reference is set and cleared by the activity
 * lifecycle callbacks, including around configuration changes.
 */
package com.zenralix.imsdk.flutter

import android.app.Activity
import android.content.Context

import com.zenralix.imsdk.LbeSdk

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

class ImsdkPlugin : FlutterPlugin, ImsdkPigeon.IMPluginApi, ActivityAware {
    /**
     * Assigned only in onAttachedToEngine; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private var activity: Activity? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        this.context = flutterPluginBinding.applicationContext
        ImsdkPigeon.IMPluginApi.setUp(flutterPluginBinding.binaryMessenger, this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Passing null unregisters the handler, so later Dart calls no longer reach this instance.
        ImsdkPigeon.IMPluginApi.setUp(binding.binaryMessenger, null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        this.activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        this.activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        this.activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        this.activity = null
    }

    override fun getPlatformVersion(): String {
        return "Not impl."
    }

    override fun setupSDK(param: ImsdkPigeon.IMInitSDKParam): Boolean {
        println("LbeIMSdk android plugin initSdk args --->> $param")
        LbeSdk.init(
            context,
            param.nickId,
            param.nickName,
            param.identityID,
            param.sign,
            param.phone,
            param.email,
            param.langType.toString(),
            param.device,
            param.source,
            param.headIcon,
            param.groupID,
            param.domain
        )
        // Returns true once LbeSdk.init returns; any exception from init propagates instead.
        return true
    }
}
