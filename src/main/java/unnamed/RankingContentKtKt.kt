/*
 * rankingContent builds a RankingContent by running the DSL block on a fresh builder. copy does
 * the same on toBuilder() of an existing message, so it returns a new message and leaves the
 * receiver unchanged.
 */
package unnamed

@kotlin.jvm.JvmName("_initializerankingContent")
@kotlin.jvm.JvmSynthetic
inline fun rankingContent(block: RankingContentKt.Dsl.() -> kotlin.Unit): com.zenralix.imsdk.model.proto.IMMsg.RankingContent =
  RankingContentKt.Dsl._create(com.zenralix.imsdk.model.proto.IMMsg.RankingContent.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
inline fun com.zenralix.imsdk.model.proto.IMMsg.RankingContent.copy(block: RankingContentKt.Dsl.() -> kotlin.Unit): com.zenralix.imsdk.model.proto.IMMsg.RankingContent =
  RankingContentKt.Dsl._create(this.toBuilder()).apply { block() }._build()
