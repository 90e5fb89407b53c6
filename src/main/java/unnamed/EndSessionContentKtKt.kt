/*
 * Builds EndSessionContent messages by running a DSL block against a wrapped builder and then
 * building the result.
 */
@file:JvmName("EndSessionContentKtKt")

package unnamed

import com.zenralix.imsdk.model.proto.IMMsg

/**
 * Protobuf type `EndSessionContent`
 */
@kotlin.jvm.JvmName("_initializeendSessionContent")
inline fun endSessionContent(block: EndSessionContentKt.Dsl.() -> Unit): IMMsg.EndSessionContent =
  EndSessionContentKt.Dsl._create(IMMsg.EndSessionContent.newBuilder()).apply { block() }._build()
/**
 * Starts from this message's builder, so fields the block leaves alone carry over and the original
 * stays unchanged.
 */
inline fun IMMsg.EndSessionContent.copy(block: EndSessionContentKt.Dsl.() -> Unit): IMMsg.EndSessionContent =
  EndSessionContentKt.Dsl._create(this.toBuilder()).apply { block() }._build()
