/*
 * Pairs a numeric FAQ type with a string id in one request body.
 */
package com.zenralix.imsdk.model.req

data class FaqReqBody(val faqType: Long, val id: String)
