/*
 * Embedded in MessageEntity, so it is stored and replaced only through its message.
 */
package com.zenralix.imsdk.model

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Upload state of a media message: progress 0..1 and, for a multipart upload, the JSON of its
 * CompleteMultiPartUploadReq (upload id and the parts done so far).
 */
class UploadTask : EmbeddedRealmObject {
    var progress: Float = 0f
    var reqBodyJson: String = ""
}
