/*
 * Wraps an UnsupportedContent protobuf builder in a DSL class. The inline factory functions reach
 * that builder only through _create and _build.
 */
package unnamed

public object UnsupportedContentKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.zenralix.imsdk.model.proto.IMMsg.UnsupportedContent.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.zenralix.imsdk.model.proto.IMMsg.UnsupportedContent.Builder): Dsl = Dsl(builder)
    }

    /**
     * Each call builds a new, unchangeable message from the builder's current state.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.zenralix.imsdk.model.proto.IMMsg.UnsupportedContent = _builder.build()
  }
}
