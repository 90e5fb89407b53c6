/*
 * Wraps a mutable IMMsg.MsgBody.Builder so a message body can be filled with property assignments
 * inside a lambda. A Dsl is created only through _create, which takes an existing builder. Every
 * getter, setter and clear call goes straight to that builder, so Dsl holds no state of its own.
 * _build comes last and turns the builder's current values into an immutable MsgBody.
 */
package unnamed

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
object MsgBodyKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.zenralix.imsdk.model.proto.IMMsg.MsgBody.Builder
  ) {
    companion object {
      /**
       * JvmSynthetic hides this from Java callers. PublishedApi lets the public inline msgBody and
       * copy functions call this internal factory from code inlined at their call sites.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.zenralix.imsdk.model.proto.IMMsg.MsgBody.Builder): Dsl = Dsl(builder)
    }

    /**
     * The returned message keeps the values the builder had at this call. Assignments made later
     * through this Dsl change only the builder.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.zenralix.imsdk.model.proto.IMMsg.MsgBody = _builder.build()

    /**
     * Each property reads and writes the builder directly. The types are non-null, so a field is
     * reset with its clear function rather than by assigning null, and a cleared field then reads
     * back as its default.
     */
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

    var senderUid: kotlin.String
      @JvmName("getSenderUid")
      get() = _builder.getSenderUid()
      @JvmName("setSenderUid")
      set(value) {
        _builder.setSenderUid(value)
      }
    fun clearSenderUid() {
      _builder.clearSenderUid()
    }

    var msgSeq: kotlin.Int
      @JvmName("getMsgSeq")
      get() = _builder.getMsgSeq()
      @JvmName("setMsgSeq")
      set(value) {
        _builder.setMsgSeq(value)
      }
    fun clearMsgSeq() {
      _builder.clearMsgSeq()
    }

    var msgType: kotlin.Int
      @JvmName("getMsgType")
      get() = _builder.getMsgType()
      @JvmName("setMsgType")
      set(value) {
        _builder.setMsgType(value)
      }
    fun clearMsgType() {
      _builder.clearMsgType()
    }

    var msgBody: kotlin.String
      @JvmName("getMsgBody")
      get() = _builder.getMsgBody()
      @JvmName("setMsgBody")
      set(value) {
        _builder.setMsgBody(value)
      }
    fun clearMsgBody() {
      _builder.clearMsgBody()
    }

    var clientMsgId: kotlin.String
      @JvmName("getClientMsgId")
      get() = _builder.getClientMsgId()
      @JvmName("setClientMsgId")
      set(value) {
        _builder.setClientMsgId(value)
      }
    fun clearClientMsgId() {
      _builder.clearClientMsgId()
    }

    var sendTime: kotlin.Long
      @JvmName("getSendTime")
      get() = _builder.getSendTime()
      @JvmName("setSendTime")
      set(value) {
        _builder.setSendTime(value)
      }
    fun clearSendTime() {
      _builder.clearSendTime()
    }

    var senderNickname: kotlin.String
      @JvmName("getSenderNickname")
      get() = _builder.getSenderNickname()
      @JvmName("setSenderNickname")
      set(value) {
        _builder.setSenderNickname(value)
      }
    fun clearSenderNickname() {
      _builder.clearSenderNickname()
    }

    var senderFaceUrl: kotlin.String
      @JvmName("getSenderFaceUrl")
      get() = _builder.getSenderFaceUrl()
      @JvmName("setSenderFaceUrl")
      set(value) {
        _builder.setSenderFaceUrl(value)
      }
    fun clearSenderFaceUrl() {
      _builder.clearSenderFaceUrl()
    }

    var faqListTile: kotlin.String
      @JvmName("getFaqListTile")
      get() = _builder.getFaqListTile()
      @JvmName("setFaqListTile")
      set(value) {
        _builder.setFaqListTile(value)
      }
    fun clearFaqListTile() {
      _builder.clearFaqListTile()
    }
  }
}
