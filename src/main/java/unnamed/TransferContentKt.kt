/*
 * Kotlin DSL over IMMsg.TransferContent.Builder with one Long field, transferTime, whose get, set
 * and clear forward straight to the wrapped builder. _create and _build are @PublishedApi internal
 * so that public inline functions may call them, and @JvmSynthetic hides them from Java callers.
 */
package unnamed

object TransferContentKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.zenralix.imsdk.model.proto.IMMsg.TransferContent.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder:
          com.zenralix.imsdk.model.proto.IMMsg.TransferContent.Builder):
          TransferContentKt.Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.zenralix.imsdk.model.proto.IMMsg.TransferContent = _builder.build()

    public var transferTime: kotlin.Long
      @JvmName("getTransferTime")
      get() = _builder.getTransferTime()
      @JvmName("setTransferTime")
      set(value) {
        _builder.setTransferTime(value)
      }
    public fun clearTransferTime() {
      _builder.clearTransferTime()
    }
  }
}
