/*
 * Wraps an IMMsg.MsgEntityToFrontEnd.Builder so a front-end message entity can be assembled inside
 * a lambda. The entity holds an enum message type, a state and several nested message payloads. As
 * with the body wrapper, Dsl forwards every property and clear call to the builder it was created
 * with, and _build turns that builder's current values into a message. For the state and payload
 * fields, the has functions and OrNull properties report presence, because the plain getters
 * cannot tell an unset field from one holding its default.
 */
package unnamed

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
public object MsgEntityToFrontEndKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.zenralix.imsdk.model.proto.IMMsg.MsgEntityToFrontEnd.Builder
  ) {
    public companion object {
      /**
       * PublishedApi makes this internal factory callable from the inlined bodies of
       * msgEntityToFrontEnd and copy.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.zenralix.imsdk.model.proto.IMMsg.MsgEntityToFrontEnd.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.zenralix.imsdk.model.proto.IMMsg.MsgEntityToFrontEnd = _builder.build()

    /**
     * msgType and msgTypeValue are two views of one field. The enum getter maps a number with no
     * matching constant to UNRECOGNIZED, while msgTypeValue reads or writes the raw number, so an
     * unknown number set there is kept.
     */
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
     * There is no separate clear for the raw number; clearMsgType resets both views.
     */
    public var msgTypeValue: kotlin.Int
      @JvmName("getMsgTypeValue")
      get() = _builder.getMsgTypeValue()
      @JvmName("setMsgTypeValue")
      set(value) {
        _builder.setMsgTypeValue(value)
      }
    /**
     * Unlike msgType, this field tracks presence, so setting it to its default constant still
     * counts as set until clearState is called.
     */
    public var state: com.zenralix.imsdk.model.proto.IMMsg.State
      @JvmName("getState")
      get() = _builder.getState()
      @JvmName("setState")
      set(value) {
        _builder.setState(value)
      }
    public fun clearState() {
      _builder.clearState()
    }
    /**
     * @return Whether the state field is set.
     */
    public fun hasState(): kotlin.Boolean {
      return _builder.hasState()
    }
    /**
     * Declared as a member extension on Dsl, so it is usable only where a Dsl receiver is in
     * scope, such as inside a build or copy block. It defers to the builder-level stateOrNull,
     * which gives null while the field is unset.
     */
    public val MsgEntityToFrontEndKt.Dsl.stateOrNull: com.zenralix.imsdk.model.proto.IMMsg.State?
      get() {
      return this@stateOrNull._builder.stateOrNull
    }

    /**
     * The getter never returns null: when unset it returns the type's default instance. Use
     * hasMsgBody or msgBodyOrNull to tell whether a body was supplied.
     */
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
    /**
     * Example: before any assignment this reads null; after msgBody = someBody it returns that
     * body.
     */
    public val MsgEntityToFrontEndKt.Dsl.msgBodyOrNull: com.zenralix.imsdk.model.proto.IMMsg.MsgBody?
      get() {
      return this@msgBodyOrNull._builder.msgBodyOrNull
    }

    public var createSessionMsg: com.zenralix.imsdk.model.proto.IMMsg.CreateSessionMsg
      @JvmName("getCreateSessionMsg")
      get() = _builder.getCreateSessionMsg()
      @JvmName("setCreateSessionMsg")
      set(value) {
        _builder.setCreateSessionMsg(value)
      }
    public fun clearCreateSessionMsg() {
      _builder.clearCreateSessionMsg()
    }
    /**
     * @return Whether the createSessionMsg field is set.
     */
    public fun hasCreateSessionMsg(): kotlin.Boolean {
      return _builder.hasCreateSessionMsg()
    }
    public val MsgEntityToFrontEndKt.Dsl.createSessionMsgOrNull: com.zenralix.imsdk.model.proto.IMMsg.CreateSessionMsg?
      get() {
      return this@createSessionMsgOrNull._builder.createSessionMsgOrNull
    }

    /**
     * This and the remaining payload fields follow the same get, set, clear, has and OrNull
     * pattern as msgBody.
     */
    public var agentUserJoinSessionMsg: com.zenralix.imsdk.model.proto.IMMsg.AgentUserJoinSessionMsg
      @JvmName("getAgentUserJoinSessionMsg")
      get() = _builder.getAgentUserJoinSessionMsg()
      @JvmName("setAgentUserJoinSessionMsg")
      set(value) {
        _builder.setAgentUserJoinSessionMsg(value)
      }
    public fun clearAgentUserJoinSessionMsg() {
      _builder.clearAgentUserJoinSessionMsg()
    }
    /**
     * @return Whether the agentUserJoinSessionMsg field is set.
     */
    public fun hasAgentUserJoinSessionMsg(): kotlin.Boolean {
      return _builder.hasAgentUserJoinSessionMsg()
    }
    public val MsgEntityToFrontEndKt.Dsl.agentUserJoinSessionMsgOrNull: com.zenralix.imsdk.model.proto.IMMsg.AgentUserJoinSessionMsg?
      get() {
      return this@agentUserJoinSessionMsgOrNull._builder.agentUserJoinSessionMsgOrNull
    }

    public var hasReadReceiptMsg: com.zenralix.imsdk.model.proto.IMMsg.HasReadReceiptMsg
      @JvmName("getHasReadReceiptMsg")
      get() = _builder.getHasReadReceiptMsg()
      @JvmName("setHasReadReceiptMsg")
      set(value) {
        _builder.setHasReadReceiptMsg(value)
      }
    public fun clearHasReadReceiptMsg() {
      _builder.clearHasReadReceiptMsg()
    }
    /**
     * @return Whether the hasReadReceiptMsg field is set.
     */
    public fun hasHasReadReceiptMsg(): kotlin.Boolean {
      return _builder.hasHasReadReceiptMsg()
    }
    public val MsgEntityToFrontEndKt.Dsl.hasReadReceiptMsgOrNull: com.zenralix.imsdk.model.proto.IMMsg.HasReadReceiptMsg?
      get() {
      return this@hasReadReceiptMsgOrNull._builder.hasReadReceiptMsgOrNull
    }

    public var endSessionMsg: com.zenralix.imsdk.model.proto.IMMsg.EndSessionMsg
      @JvmName("getEndSessionMsg")
      get() = _builder.getEndSessionMsg()
      @JvmName("setEndSessionMsg")
      set(value) {
        _builder.setEndSessionMsg(value)
      }
    public fun clearEndSessionMsg() {
      _builder.clearEndSessionMsg()
    }
    /**
     * @return Whether the endSessionMsg field is set.
     */
    public fun hasEndSessionMsg(): kotlin.Boolean {
      return _builder.hasEndSessionMsg()
    }
    /**
     * Reads the builder's current value, so it reflects assignments made earlier in the same block
     * but not later ones.
     */
    public val MsgEntityToFrontEndKt.Dsl.endSessionMsgOrNull: com.zenralix.imsdk.model.proto.IMMsg.EndSessionMsg?
      get() {
      return this@endSessionMsgOrNull._builder.endSessionMsgOrNull
    }

  }
}
