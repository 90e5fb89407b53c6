package com.zenralix.imsdk.model.resp

/**
 * One question of a FAQ list message (type 9, a JSON array of these).
 */
data class FaqDetail(val id: String, val question: String)
