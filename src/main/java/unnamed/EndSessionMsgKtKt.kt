/*
 * Builds EndSessionMsg messages by applying a DSL block to a wrapped fresh builder and then
 * building it.
 */
@file:JvmName("EndSessionMsgKtKt")

package unnamed

import com.zenralix.imsdk.model.proto.IMMsg

/**
 * Protobuf type `EndSessionMsg`
 */
@kotlin.jvm.JvmName("_initializeendSessionMsg")
inline fun endSessionMsg(block: EndSessionMsgKt.Dsl.() -> Unit): IMMsg.EndSessionMsg =
  EndSessionMsgKt.Dsl._create(IMMsg.EndSessionMsg.newBuilder()).apply { block() }._build()
/**
 * Edits a builder made from this message, so the receiver itself is left untouched.
 */
inline fun IMMsg.EndSessionMsg.copy(block: EndSessionMsgKt.Dsl.() -> Unit): IMMsg.EndSessionMsg =
  EndSessionMsgKt.Dsl._create(this.toBuilder()).apply { block() }._build()
