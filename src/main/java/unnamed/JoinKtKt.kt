/*
 * Builds IMMsg.Join messages from a DSL block. join starts from an empty builder, and copy starts
 * from an existing message's builder.
 */
package unnamed

import com.zenralix.imsdk.model.proto.IMMsg

@JvmName("-initializejoin")
inline fun join(block: JoinKt.Dsl.() -> Unit): IMMsg.Join =
  JoinKt.Dsl._create(IMMsg.Join.newBuilder()).apply { block() }._build()
public inline fun IMMsg.Join.copy(block: JoinKt.Dsl.() -> Unit): IMMsg.Join =
  JoinKt.Dsl._create(this.toBuilder()).apply { block() }._build()
