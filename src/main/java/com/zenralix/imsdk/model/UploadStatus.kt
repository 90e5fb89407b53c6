/*
 * Five upload stages, in order from INIT to CHUNKS_MERGE_COMPLETED.
 */
package com.zenralix.imsdk.model

enum class UploadStatus {
    INIT,                // 初始状态
    THUMBNAIL_UPLOADED,  // 缩略图已上传
    CHUNKS_INIT,         // 分片上传初始化完成
    UPLOADING,           // 上传中
    CHUNKS_MERGE_COMPLETED
}
