/*
 * sessionBasic and copy run a SessionBasicKt.Dsl block on a new or copied SessionBasic builder and
 * then build the result. latestMsgOrNull checks hasLatestMsg first, because getLatestMsg on an
 * unset field returns the default MsgBody rather than null.
 */
package unnamed

@kotlin.jvm.JvmName("_initializesessionBasic")
@kotlin.jvm.JvmSynthetic
inline fun sessionBasic(block: SessionBasicKt.Dsl.() -> kotlin.Unit): com.zenralix.imsdk.model.proto.IMMsg.SessionBasic =
  SessionBasicKt.Dsl._create(com.zenralix.imsdk.model.proto.IMMsg.SessionBasic.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
inline fun com.zenralix.imsdk.model.proto.IMMsg.SessionBasic.copy(block: SessionBasicKt.Dsl.() -> kotlin.Unit): com.zenralix.imsdk.model.proto.IMMsg.SessionBasic =
  SessionBasicKt.Dsl._create(this.toBuilder()).apply { block() }._build()
val com.zenralix.imsdk.model.proto.IMMsg.SessionBasicOrBuilder.latestMsgOrNull: com.zenralix.imsdk.model.proto.IMMsg.MsgBody?
  get() = if (hasLatestMsg()) getLatestMsg() else null
