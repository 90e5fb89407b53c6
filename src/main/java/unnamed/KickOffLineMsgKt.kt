/*
 * Protobuf Kotlin DSL wrapper over an IMMsg.KickOffLineMsg builder with one string field, reason.
 * _create wraps a builder, reason reads and writes straight through to it, clearReason resets the
 * field, and _build produces the message. Nothing is stored apart from the builder.
 */
package unnamed

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
object KickOffLineMsgKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.zenralix.imsdk.model.proto.IMMsg.KickOffLineMsg.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.zenralix.imsdk.model.proto.IMMsg.KickOffLineMsg.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.zenralix.imsdk.model.proto.IMMsg.KickOffLineMsg = _builder.build()

    var reason: kotlin.String
      @JvmName("getReason")
      get() = _builder.getReason()
      @JvmName("setReason")
      set(value) {
        _builder.setReason(value)
      }
    fun clearReason() {
      _builder.clearReason()
    }
  }
}
