/*
 * Captures an audio message's path, duration and client id so that invoking it later repeats
 * sendAudioMessage on the view model.
 */
package cn.ixnolia.services.system.activity.viewmodel

internal class SendAudioTokenExpired(
    private val viewModel: ServicesViewModel,
    private val audioPath: String,
    private val audioDuration: String,
    private val clientMessageId: String
) : () -> Unit {
    override fun invoke() {
        viewModel.sendAudioMessage(audioPath, audioDuration, clientMessageId)
    }
}
