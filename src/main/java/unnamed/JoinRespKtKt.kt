/*
 * Creates or modifies IMMsg.JoinResp messages by running a DSL block over a builder.
 */
package unnamed

import com.zenralix.imsdk.model.proto.IMMsg

@JvmName("-initializejoinResp")
inline fun joinResp(block: JoinRespKt.Dsl.() -> Unit): IMMsg.JoinResp =
  JoinRespKt.Dsl._create(IMMsg.JoinResp.newBuilder()).apply { block() }._build()
/**
 * Edits a builder made from this message, so the receiver stays unchanged and a new message is
 * returned.
 */
public inline fun IMMsg.JoinResp.copy(block: JoinRespKt.Dsl.() -> Unit): IMMsg.JoinResp =
  JoinRespKt.Dsl._create(this.toBuilder()).apply { block() }._build()
