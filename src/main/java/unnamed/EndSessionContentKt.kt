/*
 * Protobuf Kotlin DSL wrapper over an IMMsg.EndSessionContent builder. _create wraps a builder,
 * the endTime property reads and writes straight through to it, clearEndTime resets the field, and
 * _build produces the message. The Dsl holds nothing but the builder, so every change lands on
 * that builder at once.
 */
package unnamed

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
object EndSessionContentKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.zenralix.imsdk.model.proto.IMMsg.EndSessionContent.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.zenralix.imsdk.model.proto.IMMsg.EndSessionContent.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.zenralix.imsdk.model.proto.IMMsg.EndSessionContent = _builder.build()

    var endTime: kotlin.Long
      @JvmName("getEndTime")
      get() = _builder.getEndTime()
      @JvmName("setEndTime")
      set(value) {
        _builder.setEndTime(value)
      }
    fun clearEndTime() {
      _builder.clearEndTime()
    }
  }
}
