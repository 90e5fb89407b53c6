package com.zenralix.imsdk.model.resp

/**
 * The id of a started multipart upload.
 */
data class MultiPartInitResp(val uploadId: String)
