/*
 * Builds CreateSessionMsg values from a DSL block, starting from an empty builder or, in copy,
 * from the receiver's own builder so untouched fields keep their values.
 */
@file:JvmName("CreateSessionMsgKtKt")

package unnamed

import com.zenralix.imsdk.model.proto.IMMsg

/**
 * Protobuf type `CreateSessionMsg`
 */
@kotlin.jvm.JvmName("_initializecreateSessionMsg")
inline fun createSessionMsg(block: CreateSessionMsgKt.Dsl.() -> Unit): IMMsg.CreateSessionMsg =
  CreateSessionMsgKt.Dsl._create(IMMsg.CreateSessionMsg.newBuilder()).apply { block() }._build()
inline fun IMMsg.CreateSessionMsg.copy(block: CreateSessionMsgKt.Dsl.() -> Unit): IMMsg.CreateSessionMsg =
  CreateSessionMsgKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null rather than the default instance when sessionBasic is unset.
 */
val IMMsg.CreateSessionMsgOrBuilder.sessionBasicOrNull: IMMsg.SessionBasic?
  get() = if (hasSessionBasic()) getSessionBasic() else null
