/*
 * Pairs a part number with its etag; CompleteMultiPartUploadReq lists these.
 */
package com.zenralix.imsdk.model.req

data class Part(val partNumber: Int,val etag : String)
