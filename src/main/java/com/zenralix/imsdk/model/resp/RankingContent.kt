package com.zenralix.imsdk.model.resp

/**
 * Body of a queue message (type 7): the place in the queue.
 */
data class RankingContent(val number: Int)
