/*
 * Groups an upload id, a file name and the list of Part entries.
 */
package com.zenralix.imsdk.model.req

data class CompleteMultiPartUploadReq(
    val uploadId: String,
    val name: String,
    val part: List<Part>
)
