/*
 * Gives DSL entry points for IMMsg.KickOffLineMsg. The block runs against a wrapped builder and
 * the built message is returned.
 */
package unnamed

import com.zenralix.imsdk.model.proto.IMMsg

/**
 * A hyphen is not valid in a Java identifier, so Java code cannot call this function by its JVM
 * name.
 */
@kotlin.jvm.JvmName("-initializekickOffLineMsg")
public inline fun kickOffLineMsg(block: KickOffLineMsgKt.Dsl.() -> kotlin.Unit): com.zenralix.imsdk.model.proto.IMMsg.KickOffLineMsg =
  KickOffLineMsgKt.Dsl._create(com.zenralix.imsdk.model.proto.IMMsg.KickOffLineMsg.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder, so fields the block leaves alone keep the original message's values.
 */
public inline fun IMMsg.KickOffLineMsg.copy(block: KickOffLineMsgKt.Dsl.() -> kotlin.Unit): IMMsg.KickOffLineMsg =
  KickOffLineMsgKt.Dsl._create(this.toBuilder()).apply { block() }._build()
