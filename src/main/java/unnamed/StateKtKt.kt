/*
 * state and copy build an IMMsg.State by applying a StateKt.Dsl block either to a fresh builder or
 * to a toBuilder() copy, so copy never mutates its receiver.
 */
package unnamed

@kotlin.jvm.JvmName("_initializestate")
@kotlin.jvm.JvmSynthetic
inline fun state(block: StateKt.Dsl.() -> kotlin.Unit): com.zenralix.imsdk.model.proto.IMMsg.State =
  StateKt.Dsl._create(com.zenralix.imsdk.model.proto.IMMsg.State.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
inline fun com.zenralix.imsdk.model.proto.IMMsg.State.copy(block: StateKt.Dsl.() -> kotlin.Unit): com.zenralix.imsdk.model.proto.IMMsg.State =
  StateKt.Dsl._create(this.toBuilder()).apply { block() }._build()
