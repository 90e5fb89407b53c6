/*
 * copy rebuilds from the receiver's fields with the block applied and leaves the original message
 * unchanged. createSessionContent starts empty, so joinTime stays 0 unless the block sets it.
 */
@file:kotlin.jvm.JvmName("CreateSessionContentKtKt")

package unnamed

@kotlin.jvm.JvmSynthetic
inline fun com.zenralix.imsdk.model.proto.IMMsg.CreateSessionContent.copy(block: CreateSessionContentKt.Dsl.() -> kotlin.Unit): com.zenralix.imsdk.model.proto.IMMsg.CreateSessionContent =
  CreateSessionContentKt.Dsl._create(this.toBuilder()).apply { block() }._build()
@kotlin.jvm.JvmName("_initializecreateSessionContent")
@kotlin.jvm.JvmSynthetic
inline fun createSessionContent(block: CreateSessionContentKt.Dsl.() -> kotlin.Unit): com.zenralix.imsdk.model.proto.IMMsg.CreateSessionContent =
  CreateSessionContentKt.Dsl._create(com.zenralix.imsdk.model.proto.IMMsg.CreateSessionContent.newBuilder()).apply { block() }._build()
