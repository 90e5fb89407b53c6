/*
 * Captures every argument of a video send, including the thumbnail path, duration and dimensions,
 * so that invoking it repeats the send without the caller keeping any of them.
 */
package cn.ixnolia.services.system.activity.viewmodel

internal class SendVideoTokenExpired(
    private val viewModel: ServicesViewModel,
    private val videoPath: String,
    private val thumbnailImgPath: String,
    private val duration: String,
    private val imageWidth: Int,
    private val imageHeight: Int,
    private val isEnd: Int,
    private val clientMessageId: String
) : () -> Unit {
    override fun invoke() {
        // The arguments go through unchanged and in constructor order, so a new parameter must be
        // added in both places.
        viewModel.sendVideoMessage(
            videoPath,
            thumbnailImgPath,
            duration,
            imageWidth,
            imageHeight,
            isEnd,
            clientMessageId
        )
    }
}
