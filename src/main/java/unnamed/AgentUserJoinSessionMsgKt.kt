/*
 * Wraps the AgentUserJoinSessionMsg protobuf builder in a Kotlin builder-style class whose only
 * field is username. Dsl can only be made through _create, and the block's changes go straight to
 * the wrapped builder until _build produces the message.
 */
package unnamed

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
object AgentUserJoinSessionMsgKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private constructor(
        private val _builder: com.zenralix.imsdk.model.proto.IMMsg.AgentUserJoinSessionMsg.Builder
    ) {
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: com.zenralix.imsdk.model.proto.IMMsg.AgentUserJoinSessionMsg.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): com.zenralix.imsdk.model.proto.IMMsg.AgentUserJoinSessionMsg = _builder.build()

        /**
         * <code>string username</code>
         */
        var username: kotlin.String
          @JvmName("getUsername")
          get() = _builder.getUsername()
          @JvmName("setUsername")
          set(value) {
            _builder.setUsername(value)
          }
        /**
         * <code>string username</code>
         */
        fun clearUsername() {
          // Resets username to the proto3 string default, the empty string.
          _builder.clearUsername()
        }
    }
}
