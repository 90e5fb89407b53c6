/*
 * Bundles a MsgBody with its MediaMessage. The thumbnail width and height are mutable and default
 * to 100 each.
 */
package com.zenralix.imsdk.model

import com.zenralix.imsdk.model.req.MsgBody

data class TempUploadInfo(
    var sendBody: MsgBody,
    var mediaMessage: MediaMessage,
    var thumbWidth: Int = 100,
    var thumbHeight: Int = 100
)
