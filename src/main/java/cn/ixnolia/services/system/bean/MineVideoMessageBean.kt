/*
 * A video row tracked both ways: remote and local video and thumbnail paths, size, duration,
 * isEnd, and separate upload and download progress.
 */
package cn.ixnolia.services.system.bean

class MineVideoMessageBean : BaseMessageBean() {
    var videoUrl: String? = null
    var thumbnailImgUrl: String? = null
    var width: Int = 0
    var height: Int = 0
    var duration: Int = 0
    var localVideoPath: String? = null
    var localThumbnailImgPath: String? = null
    var isEnd: Boolean = false
    var uploadingProgress: Int = 0
    var downloadingProgress: Int = 0
}
