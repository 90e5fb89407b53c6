/*
 * Builds HasReadReceiptMsg messages by running a DSL block on a wrapped builder, which is then
 * built.
 */
@file:JvmName("HasReadReceiptMsgKtKt")

package unnamed

import com.zenralix.imsdk.model.proto.IMMsg

/**
 * Protobuf type `HasReadReceiptMsg`
 */
@kotlin.jvm.JvmName("_initializehasReadReceiptMsg")
inline fun hasReadReceiptMsg(block: HasReadReceiptMsgKt.Dsl.() -> Unit): IMMsg.HasReadReceiptMsg =
  HasReadReceiptMsgKt.Dsl._create(IMMsg.HasReadReceiptMsg.newBuilder()).apply { block() }._build()
/**
 * Copies start from this message's builder, so only fields the block changes differ from the
 * original.
 */
inline fun IMMsg.HasReadReceiptMsg.copy(block: HasReadReceiptMsgKt.Dsl.() -> Unit): IMMsg.HasReadReceiptMsg =
  HasReadReceiptMsgKt.Dsl._create(this.toBuilder()).apply { block() }._build()
