/*
 * Protobuf Kotlin DSL wrapper over an IMMsg.SessionBasic builder, with a sessionId string and a
 * latestMsg message field. _create wraps a builder, each property and clear call works directly on
 * it, and _build produces the message.
 */
package unnamed

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
object SessionBasicKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.zenralix.imsdk.model.proto.IMMsg.SessionBasic.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.zenralix.imsdk.model.proto.IMMsg.SessionBasic.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.zenralix.imsdk.model.proto.IMMsg.SessionBasic = _builder.build()

    var sessionId: kotlin.String
      @JvmName("getSessionId")
      get() = _builder.getSessionId()
      @JvmName("setSessionId")
      set(value) {
        _builder.setSessionId(value)
      }
    fun clearSessionId() {
      _builder.clearSessionId()
    }

    /**
     * Reading latestMsg when it was never set gives the MsgBody default instance rather than null,
     * as protobuf getters do for unset message fields.
     */
    var latestMsg: com.zenralix.imsdk.model.proto.IMMsg.MsgBody
      @JvmName("getLatestMsg")
      get() = _builder.getLatestMsg()
      @JvmName("setLatestMsg")
      set(value) {
        _builder.setLatestMsg(value)
      }
    fun clearLatestMsg() {
      _builder.clearLatestMsg()
    }
  }
}
