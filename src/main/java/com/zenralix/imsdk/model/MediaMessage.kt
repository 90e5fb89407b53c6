/*
 * Describes one media file to send: the file, its name, image flag, MIME type, dimensions, size
 * and optional source.
 */
package com.zenralix.imsdk.model

import com.zenralix.imsdk.model.resp.MediaSource

import java.io.File

data class MediaMessage(
    //本地视图的大小在上什么地方获取
    val file: File,
    val fileName: String,
    val isImage: Boolean = false,
    val mime: String = "",
    val width: Int,
    val height: Int,
    val path: String = "",
    var mediaSource: MediaSource? = null,
    var fileSize: Long,//byte
)
