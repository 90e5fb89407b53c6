/*
 * Entry points for the MsgEntityToServer DSL: msgEntityToServer starts from an empty builder,
 * while copy starts from this.toBuilder(), so the original message is left unchanged. Both run the
 * block on a Dsl and then build. The OrNull properties check presence first and return null
 * instead of a default instance.
 */
package unnamed

@kotlin.jvm.JvmName("_initializemsgEntityToServer")
@kotlin.jvm.JvmSynthetic
inline fun msgEntityToServer(block: MsgEntityToServerKt.Dsl.() -> kotlin.Unit): com.zenralix.imsdk.model.proto.IMMsg.MsgEntityToServer =
  MsgEntityToServerKt.Dsl._create(com.zenralix.imsdk.model.proto.IMMsg.MsgEntityToServer.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
inline fun com.zenralix.imsdk.model.proto.IMMsg.MsgEntityToServer.copy(block: MsgEntityToServerKt.Dsl.() -> kotlin.Unit): com.zenralix.imsdk.model.proto.IMMsg.MsgEntityToServer =
  MsgEntityToServerKt.Dsl._create(this.toBuilder()).apply { block() }._build()
val com.zenralix.imsdk.model.proto.IMMsg.MsgEntityToServerOrBuilder.joinOrNull: com.zenralix.imsdk.model.proto.IMMsg.Join?
  get() = if (hasJoin()) getJoin() else null
val com.zenralix.imsdk.model.proto.IMMsg.MsgEntityToServerOrBuilder.msgBodyOrNull: com.zenralix.imsdk.model.proto.IMMsg.MsgBody?
  get() = if (hasMsgBody()) getMsgBody() else null
