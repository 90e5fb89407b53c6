/*
 * Wraps a CreateSessionMsg builder as a DSL receiver for reading, setting, clearing and testing
 * sessionBasic. The builder functions create it through _create, run the caller's block on it,
 * then call _build to get the immutable message.
 */
package unnamed

import com.zenralix.imsdk.model.proto.IMMsg

object CreateSessionMsgKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private constructor(
        private val _builder: IMMsg.CreateSessionMsg.Builder
    ) {
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: IMMsg.CreateSessionMsg.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): IMMsg.CreateSessionMsg = _builder.build()

         /**
          * While the field is unset, the getter returns the default SessionBasic and never null,
          * so use hasSessionBasic or sessionBasicOrNull to tell an unset field apart.
          */
         var sessionBasic: IMMsg.SessionBasic
          @JvmName("getSessionBasic")
          get() = _builder.getSessionBasic()
          @JvmName("setSessionBasic")
          set(value) {
            _builder.setSessionBasic(value)
          }
        fun clearSessionBasic() {
          _builder.clearSessionBasic()
        }
        /**
         * @return Whether the sessionBasic field is set.
         */
        fun hasSessionBasic(): Boolean {
          return _builder.hasSessionBasic()
        }
      val CreateSessionMsgKt.Dsl.sessionBasicOrNull: IMMsg.SessionBasic?
        get() = _builder.sessionBasicOrNull
    }
}
