package example

import com.zenralix.imsdk.flutter.ImsdkPigeon
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodChannel

/**
 * Plays the part of the app's Dart code on [engine]: answers what the platform asks Dart and
 * makes the calls the Dart UI makes, printing both.
 */
class DartExample(private val engine: FlutterEngine) {
    private val messenger get() = engine.dartExecutor.dartMessenger

    init {
        MethodChannel(messenger, "com.seltarel.im.app_channel").setMethodCallHandler { call, result ->
            println("Dart <- ${call.method}(${call.arguments})")
            when (call.method) {
                "canShareScreenShot" -> result.success(true)
                else -> result.success(null)
            }
        }
    }

    /** Sends [method] with [args] the way the Dart UI does; [done] gets the answer. */
    fun call(method: String, args: Map<String, Any?>, done: (Any?) -> Unit = {}) {
        val print = object : MethodChannel.Result {
            override fun success(result: Any?) = done(result).also { println("Dart: $method -> $result") }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
                done(errorMessage).also { println("Dart: $method -> error $errorCode $errorMessage") }
            override fun notImplemented() = done(null).also { println("Dart: $method -> not implemented") }
        }
        println("Dart -> $method($args)")
        when (method) {
            "setupSDK", "getPlatformVersion" -> {
                val name = "dev.flutter.pigeon.imchat_sdk_platform_interface.IMPluginApi.$method"
                val param = if (method == "getPlatformVersion") null else arrayListOf(imParam(args))
                BasicMessageChannel(messenger, name, ImsdkPigeon.IMPluginApi.getCodec()).send(param) {
                    val reply = it as List<*>
                    if (reply.size == 1) print.success(reply[0]) else print.error("${reply[0]}", "${reply[1]}", reply.getOrNull(2))
                }
            }
            else -> throw IllegalArgumentException("The example makes no call '$method'")
        }
    }

    private fun imParam(args: Map<String, Any?>): ImsdkPigeon.IMInitSDKParam {
        val text = { key: String, default: String -> args[key]?.toString() ?: default }
        return ImsdkPigeon.IMInitSDKParam.Builder()
            .setDomain(text("domain", "")).setIdentityID(text("identityID", "user-100")).setSign(text("sign", "sig"))
            .setNickName(text("nickName", "Ann")).setNickId(text("nickId", "7")).setDevice(text("device", "pixel"))
            .setSource(text("source", "2")).setLangType(text("langType", "1").toLong()).setGroupID(text("groupID", "g1"))
            .setHeadIcon(text("headIcon", "")).setPhone(text("phone", "")).setEmail(text("email", "")).build()
    }

    companion object {
        /** "a=1;b=x" → {a=1, b=x}; true / false become booleans. */
        fun parseArgs(text: String?): Map<String, Any?> = text.orEmpty().split(';').filter { '=' in it }
            .associate { it.substringBefore('=') to it.substringAfter('=').let { v -> v.toBooleanStrictOrNull() ?: v } }

        fun cachedEngine(id: String): FlutterEngine? = FlutterEngineCache.getInstance().get(id)
    }
}
