package unnamed

/**
 * Wraps an IMMsg.JoinResp builder so DSL blocks can read, set and clear sessionId and serverId.
 * _create binds a builder, each property access goes straight to it, and _build returns the
 * finished immutable message.
 */
public object JoinRespKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.zenralix.imsdk.model.proto.IMMsg.JoinResp.Builder
  ) {
    /**
     * These are PublishedApi so the inline joinResp and copy functions can call them even though
     * they are internal.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.zenralix.imsdk.model.proto.IMMsg.JoinResp.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.zenralix.imsdk.model.proto.IMMsg.JoinResp = _builder.build()

    public var sessionId: kotlin.String
      @JvmName("getSessionId")
      get() = _builder.getSessionId()
      @JvmName("setSessionId")
      set(value) {
        _builder.setSessionId(value)
      }
    /**
     * Resets sessionId to its default, so a later read returns that default and never null.
     */
    public fun clearSessionId() {
      _builder.clearSessionId()
    }

    public var serverId: kotlin.String
      @JvmName("getServerId")
      get() = _builder.getServerId()
      @JvmName("setServerId")
      set(value) {
        _builder.setServerId(value)
      }
    public fun clearServerId() {
      _builder.clearServerId()
    }
  }
}
