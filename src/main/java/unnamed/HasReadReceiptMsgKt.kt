/*
 * Protobuf Kotlin DSL wrapper over an IMMsg.HasReadReceiptMsg builder. _create wraps a builder and
 * _build produces the message. Every property and call reads or writes that builder directly. It
 * covers a sessionID string with its clear call and a repeated list of Long sequence numbers.
 */
package unnamed

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
object HasReadReceiptMsgKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.zenralix.imsdk.model.proto.IMMsg.HasReadReceiptMsg.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.zenralix.imsdk.model.proto.IMMsg.HasReadReceiptMsg.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.zenralix.imsdk.model.proto.IMMsg.HasReadReceiptMsg = _builder.build()

    var sessionID: kotlin.String
      @JvmName("getSessionID")
      get() = _builder.getSessionID()
      @JvmName("setSessionID")
      set(value) {
        _builder.setSessionID(value)
      }
    fun clearSessionID() {
      _builder.clearSessionID()
    }

    /**
     * The proxy type only tags the list, so the add extension below applies to this field's
     * DslList and to no other.
     */
    class HasReadSeqsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * Each read wraps the builder's current list in a new DslList. That list cannot be changed
     * through the view itself; new numbers go through add, which appends to the builder.
     */
    val hasReadSeqs: com.google.protobuf.kotlin.DslList<kotlin.Long, HasReadSeqsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(_builder.getHasReadSeqsList())
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addHasReadSeqs")
    fun com.google.protobuf.kotlin.DslList<kotlin.Long, HasReadSeqsProxy>.add(value: kotlin.Long) {
      _builder.addHasReadSeqs(value)
    }
  }
}
