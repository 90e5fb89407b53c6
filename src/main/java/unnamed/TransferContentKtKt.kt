/*
 * Builds new TransferContent messages, or edited copies of existing ones, by running a caller's
 * block on a TransferContentKt.Dsl builder and then building the result.
 */
@file:kotlin.jvm.JvmName("TransferContentKtKt")

package unnamed

@kotlin.jvm.JvmName("-initializetransferContent")
public inline fun transferContent(block: unnamed.TransferContentKt.Dsl.() -> kotlin.Unit): com.zenralix.imsdk.model.proto.IMMsg.TransferContent =
  unnamed.TransferContentKt.Dsl._create(com.zenralix.imsdk.model.proto.IMMsg.TransferContent.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder(), so fields the block leaves alone keep this message's values, and this
 * message itself is not changed.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.zenralix.imsdk.model.proto.IMMsg.TransferContent.copy(block: unnamed.TransferContentKt.Dsl.() -> kotlin.Unit): com.zenralix.imsdk.model.proto.IMMsg.TransferContent =
  unnamed.TransferContentKt.Dsl._create(this.toBuilder()).apply { block() }._build()
