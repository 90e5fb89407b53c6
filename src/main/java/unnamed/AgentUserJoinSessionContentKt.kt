/*
 * Gives a Kotlin builder-style wrapper over the AgentUserJoinSessionContent protobuf builder. Dsl
 * holds one builder. Its properties read and write the username, face_url and join_time fields
 * directly on that builder, and its clear functions reset them. The private constructor means a
 * Dsl is only made through _create. _build turns the accumulated state into a message, and the
 * inline functions in the companion file use both.
 */
package unnamed

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
object AgentUserJoinSessionContentKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private constructor(
        private val _builder: com.zenralix.imsdk.model.proto.IMMsg.AgentUserJoinSessionContent.Builder
    ) {
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: com.zenralix.imsdk.model.proto.IMMsg.AgentUserJoinSessionContent.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): com.zenralix.imsdk.model.proto.IMMsg.AgentUserJoinSessionContent = _builder.build()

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
          // Under proto3 rules, clearing leaves the string field at its default, the empty string.
          _builder.clearUsername()
        }

        /**
         * <code>string face_url</code>
         */
        var faceUrl: kotlin.String
          @JvmName("getFaceUrl")
          get() = _builder.getFaceUrl()
          @JvmName("setFaceUrl")
          set(value) {
            _builder.setFaceUrl(value)
          }
        /**
         * <code>string face_url</code>
         */
        fun clearFaceUrl() {
          _builder.clearFaceUrl()
        }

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
          // Clearing leaves the int64 field at its default of 0.
          _builder.clearJoinTime()
        }
    }
}
