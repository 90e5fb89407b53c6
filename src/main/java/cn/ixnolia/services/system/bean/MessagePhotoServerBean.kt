/*
 * A photo row with only a remote file and its size.
 */
package cn.ixnolia.services.system.bean

class MessagePhotoServerBean : BaseMessageBean() {
    var photoFile: String? = null
    var width: Int = 0
    var height: Int = 0
}
