/*
 * msgBody fills a fresh builder, and copy fills a builder seeded from an existing message. Each
 * then runs the block on a Dsl and builds the result.
 */
package unnamed

@kotlin.jvm.JvmName("-initializemsgBody")
public inline fun msgBody(block: MsgBodyKt.Dsl.() -> kotlin.Unit): com.zenralix.imsdk.model.proto.IMMsg.MsgBody =
  MsgBodyKt.Dsl._create(com.zenralix.imsdk.model.proto.IMMsg.MsgBody.newBuilder()).apply { block() }._build()
/**
 * Example: a message with msgSeq 5, copied with { msgType = 2 }, gives msgSeq 5 and msgType 2,
 * while the receiver itself stays unchanged.
 */
public inline fun com.zenralix.imsdk.model.proto.IMMsg.MsgBody.copy(block: MsgBodyKt.Dsl.() -> kotlin.Unit): com.zenralix.imsdk.model.proto.IMMsg.MsgBody =
  MsgBodyKt.Dsl._create(this.toBuilder()).apply { block() }._build()
