/*
 * A voice row: remote file, voiceTime text and an optional local path.
 */
package cn.ixnolia.services.system.bean

class MessageVoiceBean : BaseMessageBean() {
    var voiceFile: String? = null
    var voiceTime: String = ""
    var localFilePath: String? = null
}
