/*
 * Creates or copies UnsupportedContent messages by running a DSL block against a new or prefilled
 * builder, then building it.
 */
@file:kotlin.jvm.JvmName("UnsupportedContentKtKt")

package unnamed

/**
 * The builder starts empty, so the result holds only what the block sets.
 */
@kotlin.jvm.JvmName("-initializeunsupportedContent")
public inline fun unsupportedContent(block: unnamed.UnsupportedContentKt.Dsl.() -> kotlin.Unit): com.zenralix.imsdk.model.proto.IMMsg.UnsupportedContent =
  unnamed.UnsupportedContentKt.Dsl._create(com.zenralix.imsdk.model.proto.IMMsg.UnsupportedContent.newBuilder()).apply { block() }._build()
/**
 * Prefills from toBuilder(), so the copy keeps every field of this message unless the block
 * changes it.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.zenralix.imsdk.model.proto.IMMsg.UnsupportedContent.copy(block: unnamed.UnsupportedContentKt.Dsl.() -> kotlin.Unit): com.zenralix.imsdk.model.proto.IMMsg.UnsupportedContent =
  unnamed.UnsupportedContentKt.Dsl._create(this.toBuilder()).apply { block() }._build()
