/*
 * Acts as the app's Dart side on a Flutter engine: it answers the method calls the platform sends
 * to Dart on two channels and sends the calls the Dart UI makes, printing every exchange. call
 * routes each method either to a Pigeon message channel or to a method channel, and onWallet first
 * makes sure the separately cached WALLET engine exists. The handlers are registered in init, so
 * they answer as soon as the instance is built.
 */
package example

import com.zenralix.imsdk.flutter.ImsdkPigeon
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import android.os.Handler
import android.os.Looper

/**
 * Plays the part of the app's Dart code on [engine]: answers what the platform asks Dart and
 * makes the calls the Dart UI makes, printing both.
 */
class DartExample(private val engine: FlutterEngine) {
    private val messenger get() = engine.dartExecutor.dartMessenger

    init {
        // Every platform call other than canShareScreenShot gets a null success rather than
        // notImplemented.
        MethodChannel(messenger, "com.seltarel.im.app_channel").setMethodCallHandler { call, result ->
            println("Dart <- ${call.method}(${call.arguments})")
            when (call.method) {
                "canShareScreenShot" -> result.success(true)
                else -> result.success(null)
            }
        }
        // What the AB Pay screen's calls are proxied to (getAuthInfo, getLanguageCode on app.exchange).
        MethodChannel(messenger, "app.exchange.open").setMethodCallHandler { call, result ->
            println("Dart <- ${call.method}(${call.arguments})")
            when (call.method) {
                "getOriginAuthInfo" -> result.success(mapOf("token" to "example-token", "userId" to "u1"))
                "getLanguageCode" -> result.success("en")
                else -> result.notImplemented()
            }
        }
    }

    /** Sends [method] with [args] the way the Dart UI does; [done] gets the answer. */
    fun call(method: String, args: Map<String, Any?>, done: (Any?) -> Unit = {}) {
        // Each outcome calls done once and prints it; errors pass only their message and
        // notImplemented passes null, so done cannot tell that from a null success.
        val print = object : MethodChannel.Result {
            override fun success(result: Any?) = done(result).also { println("Dart: $method -> $result") }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
                done(errorMessage).also { println("Dart: $method -> error $errorCode $errorMessage") }
            override fun notImplemented() = done(null).also { println("Dart: $method -> not implemented") }
        }
        println("Dart -> $method($args)")
        // A method not listed below throws IllegalArgumentException before anything is sent.
        when (method) {
            "setupSDK", "getPlatformVersion" -> {
                val name = "dev.flutter.pigeon.imchat_sdk_platform_interface.IMPluginApi.$method"
                // getPlatformVersion takes no argument; setupSDK takes a one-element list holding
                // the built init parameter.
                val param = if (method == "getPlatformVersion") null else arrayListOf(imParam(args))
                BasicMessageChannel(messenger, name, ImsdkPigeon.IMPluginApi.getCodec()).send(param) {
                    // A one-element reply is the success value; otherwise the elements are code,
                    // message and optional details, so ["E", "bad"] reports error E with message
                    // bad.
                    val reply = it as List<*>
                    if (reply.size == 1) print.success(reply[0]) else print.error("${reply[0]}", "${reply[1]}", reply.getOrNull(2))
                }
            }
            "openABPay", "popABPay", "openChatService" ->
                MethodChannel(messenger, "app.exchange.open").invokeMethod(method, args, print)
            // Reaches the AB Pay screen's engine as onThirdEvent.
            "sendThirdEvent" -> onWallet { MethodChannel(messenger, "app.exchange.open").invokeMethod(method, args, print) }
            // The AB Pay screen's own engine asks these (it is opened first when it is not yet).
            "getAuthInfo", "getLanguageCode" -> onWallet { MethodChannel(it, "app.exchange").invokeMethod(method, null, print) }
            else -> throw IllegalArgumentException("The example makes no call '$method'")
        }
    }

    /** Runs [block] with the Dart side of the cached AB Pay engine, listening there for onThirdEvent. */
    fun onWallet(block: (BinaryMessenger) -> Unit = {}) {
        // With nothing cached under WALLET, openABPay is sent first.
        if (cachedEngine(WALLET) == null) call("openABPay", emptyMap())
        // The lookup runs in a later main-looper task, and the !! throws if the engine is still
        // not cached then; every call on its app.exchange channel gets a null success.
        Handler(Looper.getMainLooper()).post {
            val wallet = cachedEngine(WALLET)!!.dartExecutor.dartMessenger
            MethodChannel(wallet, "app.exchange").setMethodCallHandler { call, result ->
                println("Dart (AB Pay) <- ${call.method}(${call.arguments})")
                result.success(null)
            }
            block(wallet)
        }
    }

    private fun imParam(args: Map<String, Any?>): ImsdkPigeon.IMInitSDKParam {
        // A missing or null key takes the default; langType must parse as a Long, so "x" throws
        // NumberFormatException.
        val text = { key: String, default: String -> args[key]?.toString() ?: default }
        return ImsdkPigeon.IMInitSDKParam.Builder()
            .setDomain(text("domain", "")).setIdentityID(text("identityID", "user-100")).setSign(text("sign", "sig"))
            .setNickName(text("nickName", "Ann")).setNickId(text("nickId", "7")).setDevice(text("device", "pixel"))
            .setSource(text("source", "2")).setLangType(text("langType", "1").toLong()).setGroupID(text("groupID", "g1"))
            .setHeadIcon(text("headIcon", "")).setPhone(text("phone", "")).setEmail(text("email", "")).build()
    }

    /**
     * parseArgs turns null or empty text into an empty map, drops parts without '=' and keeps
     * everything after the first '=', so "a=1;b=true;c;d=x=y" gives {a="1", b=true, d="x=y"}; only
     * exact true and false become booleans.
     */
    companion object {
        const val WALLET = "abpay_wallet"

        /** "a=1;b=x" → {a=1, b=x}; true / false become booleans. */
        fun parseArgs(text: String?): Map<String, Any?> = text.orEmpty().split(';').filter { '=' in it }
            .associate { it.substringBefore('=') to it.substringAfter('=').let { v -> v.toBooleanStrictOrNull() ?: v } }

        /**
         * Null when nothing is cached under id.
         */
        fun cachedEngine(id: String): FlutterEngine? = FlutterEngineCache.getInstance().get(id)
    }
}
