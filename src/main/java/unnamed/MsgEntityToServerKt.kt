/*
 * Wraps an IMMsg.MsgEntityToServer builder in a Kotlin DSL scope whose properties read and write
 * straight through to that builder, so all state lives in the builder. A Dsl is made only by
 * _create, the caller's block runs on it, and _build then returns the built message. Each field
 * has get, set and clear, and the message fields also have presence checks.
 */
package unnamed

object MsgEntityToServerKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.zenralix.imsdk.model.proto.IMMsg.MsgEntityToServer.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.zenralix.imsdk.model.proto.IMMsg.MsgEntityToServer.Builder): MsgEntityToServerKt.Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.zenralix.imsdk.model.proto.IMMsg.MsgEntityToServer = _builder.build()

    public var msgType: com.zenralix.imsdk.model.proto.IMMsg.MsgType
      @JvmName("getMsgType")
      get() = _builder.getMsgType()
      @JvmName("setMsgType")
      set(value) {
        _builder.setMsgType(value)
      }
    public fun clearMsgType() {
      _builder.clearMsgType()
    }

    /**
     * Reads and writes the same field as msgType, but as its raw enum number, so it can hold
     * numbers that have no matching constant; msgType then reads such a number back as
     * UNRECOGNIZED.
     */
    public var msgTypeValue: kotlin.Int
      @JvmName("getMsgTypeValue")
      get() = _builder.getMsgTypeValue()
      @JvmName("setMsgTypeValue")
      set(value) {
        _builder.setMsgTypeValue(value)
      }

    public var seq: kotlin.Long
      @JvmName("getSeq")
      get() = _builder.getSeq()
      @JvmName("setSeq")
      set(value) {
        _builder.setSeq(value)
      }
    public fun clearSeq() {
      _builder.clearSeq()
    }

    /**
     * An unset join reads as the default Join instance, not null, so use hasJoin or joinOrNull to
     * tell an absent join from an empty one.
     */
    public var join: com.zenralix.imsdk.model.proto.IMMsg.Join
      @JvmName("getJoin")
      get() = _builder.getJoin()
      @JvmName("setJoin")
      set(value) {
        _builder.setJoin(value)
      }
    public fun clearJoin() {
      _builder.clearJoin()
    }
    /**
     * @return Whether the join field is set.
     */
    public fun hasJoin(): kotlin.Boolean {
      return _builder.hasJoin()
    }
    /**
     * Delegates to the top-level joinOrNull extension on MsgEntityToServerOrBuilder, which the
     * builder implements.
     */
    public val MsgEntityToServerKt.Dsl.joinOrNull: com.zenralix.imsdk.model.proto.IMMsg.Join?
      get() = _builder.joinOrNull

    public var msgBody: com.zenralix.imsdk.model.proto.IMMsg.MsgBody
      @JvmName("getMsgBody")
      get() = _builder.getMsgBody()
      @JvmName("setMsgBody")
      set(value) {
        _builder.setMsgBody(value)
      }
    public fun clearMsgBody() {
      _builder.clearMsgBody()
    }
    /**
     * @return Whether the msgBody field is set.
     */
    public fun hasMsgBody(): kotlin.Boolean {
      return _builder.hasMsgBody()
    }
    public val MsgEntityToServerKt.Dsl.msgBodyOrNull: com.zenralix.imsdk.model.proto.IMMsg.MsgBody?
      get() = _builder.msgBodyOrNull
  }
}
