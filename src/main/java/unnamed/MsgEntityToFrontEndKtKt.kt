/*
 * Provides entry points and null-returning accessors for MsgEntityToFrontEnd. msgEntityToFrontEnd
 * starts from an empty builder, and copy starts from an existing message's values; each runs the
 * block on a Dsl and then builds. The OrNull properties extend the OrBuilder interface, so they
 * work on built messages and on builders alike.
 */
package unnamed

/**
 * The hyphen is not legal in a Java identifier, so Java code cannot call this function by name,
 * while Kotlin callers use msgEntityToFrontEnd.
 */
@kotlin.jvm.JvmName("-initializemsgEntityToFrontEnd")
public inline fun msgEntityToFrontEnd(block: MsgEntityToFrontEndKt.Dsl.() -> kotlin.Unit): com.zenralix.imsdk.model.proto.IMMsg.MsgEntityToFrontEnd =
  MsgEntityToFrontEndKt.Dsl._create(com.zenralix.imsdk.model.proto.IMMsg.MsgEntityToFrontEnd.newBuilder()).apply { block() }._build()
public inline fun com.zenralix.imsdk.model.proto.IMMsg.MsgEntityToFrontEnd.copy(block: MsgEntityToFrontEndKt.Dsl.() -> kotlin.Unit): com.zenralix.imsdk.model.proto.IMMsg.MsgEntityToFrontEnd =
  MsgEntityToFrontEndKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Checks presence first, so an unset state gives null instead of the default constant the plain
 * getter returns.
 */
public val com.zenralix.imsdk.model.proto.IMMsg.MsgEntityToFrontEndOrBuilder.stateOrNull: com.zenralix.imsdk.model.proto.IMMsg.State?
  get() = if (hasState()) getState() else null
public val com.zenralix.imsdk.model.proto.IMMsg.MsgEntityToFrontEndOrBuilder.msgBodyOrNull: com.zenralix.imsdk.model.proto.IMMsg.MsgBody?
  get() = if (hasMsgBody()) getMsgBody() else null
public val com.zenralix.imsdk.model.proto.IMMsg.MsgEntityToFrontEndOrBuilder.createSessionMsgOrNull: com.zenralix.imsdk.model.proto.IMMsg.CreateSessionMsg?
  get() = if (hasCreateSessionMsg()) getCreateSessionMsg() else null
public val com.zenralix.imsdk.model.proto.IMMsg.MsgEntityToFrontEndOrBuilder.agentUserJoinSessionMsgOrNull: com.zenralix.imsdk.model.proto.IMMsg.AgentUserJoinSessionMsg?
  get() = if (hasAgentUserJoinSessionMsg()) getAgentUserJoinSessionMsg() else null
public val com.zenralix.imsdk.model.proto.IMMsg.MsgEntityToFrontEndOrBuilder.hasReadReceiptMsgOrNull: com.zenralix.imsdk.model.proto.IMMsg.HasReadReceiptMsg?
  get() = if (hasHasReadReceiptMsg()) getHasReadReceiptMsg() else null
/**
 * Gives null when unset, where getEndSessionMsg would return the default instance.
 */
public val com.zenralix.imsdk.model.proto.IMMsg.MsgEntityToFrontEndOrBuilder.endSessionMsgOrNull: com.zenralix.imsdk.model.proto.IMMsg.EndSessionMsg?
  get() = if (hasEndSessionMsg()) getEndSessionMsg() else null
