/*
 * Wraps the CreateSessionContent protobuf builder in a Kotlin builder-style class whose only field
 * is join_time. Dsl can only be made through _create. Setting joinTime writes straight to the
 * builder, and _build produces the finished message.
 */
package unnamed

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
object CreateSessionContentKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private constructor(
        private val _builder: com.zenralix.imsdk.model.proto.IMMsg.CreateSessionContent.Builder
    ) {
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: com.zenralix.imsdk.model.proto.IMMsg.CreateSessionContent.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): com.zenralix.imsdk.model.proto.IMMsg.CreateSessionContent = _builder.build()

        /**
         * <code>int64 join_time</code>
         */
        var joinTime: kotlin.Long
          @JvmName("getJoinTime")
          get() = _builder.getJoinTime()
          @JvmName("setJoinTime")
          set(value) {
            _builder.setJoinTime(value)
          }
        /**
         * <code>int64 join_time</code>
         */
        fun clearJoinTime() {
          // Resets join_time to the int64 default of 0.
          _builder.clearJoinTime()
        }
    }
}
