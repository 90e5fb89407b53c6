/*
 * copy turns an existing message into a builder with toBuilder, applies the block and builds a new
 * message, leaving the receiver unchanged. For example, copy { username = "a" } keeps faceUrl and
 * joinTime. agentUserJoinSessionContent starts from an empty builder instead.
 */
@file:kotlin.jvm.JvmName("AgentUserJoinSessionContentKtKt")

package unnamed

@kotlin.jvm.JvmSynthetic
inline fun com.zenralix.imsdk.model.proto.IMMsg.AgentUserJoinSessionContent.copy(block: AgentUserJoinSessionContentKt.Dsl.() -> kotlin.Unit): com.zenralix.imsdk.model.proto.IMMsg.AgentUserJoinSessionContent =
  AgentUserJoinSessionContentKt.Dsl._create(this.toBuilder()).apply { block() }._build()
@kotlin.jvm.JvmName("_initializeagentUserJoinSessionContent")
@kotlin.jvm.JvmSynthetic
inline fun agentUserJoinSessionContent(block: AgentUserJoinSessionContentKt.Dsl.() -> kotlin.Unit): com.zenralix.imsdk.model.proto.IMMsg.AgentUserJoinSessionContent =
  AgentUserJoinSessionContentKt.Dsl._create(com.zenralix.imsdk.model.proto.IMMsg.AgentUserJoinSessionContent.newBuilder()).apply { block() }._build()
