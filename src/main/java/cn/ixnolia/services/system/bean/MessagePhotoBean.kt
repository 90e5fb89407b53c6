/*
 * A photo row with remote file, size, local path, upload progress and isEnd.
 */
package cn.ixnolia.services.system.bean

class MessagePhotoBean : BaseMessageBean() {
    var photoFile: String? = null
    var width: Int = 0
    var height: Int = 0
    var localFilePath: String? = null
    var isEnd: Boolean = false
    var uploadingProgress: Int = 0
}
