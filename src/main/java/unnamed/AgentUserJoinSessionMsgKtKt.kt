/*
 * copy starts from the receiver's current fields through toBuilder and returns a new message with
 * the block's changes. agentUserJoinSessionMsg starts from a fresh builder, so any field the block
 * leaves unset keeps its default.
 */
@file:kotlin.jvm.JvmName("AgentUserJoinSessionMsgKtKt")

package unnamed

@kotlin.jvm.JvmSynthetic
inline fun com.zenralix.imsdk.model.proto.IMMsg.AgentUserJoinSessionMsg.copy(block: AgentUserJoinSessionMsgKt.Dsl.() -> kotlin.Unit): com.zenralix.imsdk.model.proto.IMMsg.AgentUserJoinSessionMsg =
  AgentUserJoinSessionMsgKt.Dsl._create(this.toBuilder()).apply { block() }._build()
@kotlin.jvm.JvmName("_initializeagentUserJoinSessionMsg")
@kotlin.jvm.JvmSynthetic
inline fun agentUserJoinSessionMsg(block: AgentUserJoinSessionMsgKt.Dsl.() -> kotlin.Unit): com.zenralix.imsdk.model.proto.IMMsg.AgentUserJoinSessionMsg =
  AgentUserJoinSessionMsgKt.Dsl._create(com.zenralix.imsdk.model.proto.IMMsg.AgentUserJoinSessionMsg.newBuilder()).apply { block() }._build()
