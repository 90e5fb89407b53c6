/*
 * Bounds a sequence range; the constructor takes endSeq before startSeq, so positional arguments
 * must follow that order.
 */
package com.zenralix.imsdk.model.req

data class SeqCondition(val endSeq: Int, val startSeq: Int)
