/*
 * Holds an image message's path, width, height, isEnd value and client id; invoking it calls
 * sendImageMessage on the view model again with exactly those values.
 */
package cn.ixnolia.services.system.activity.viewmodel

internal class SendImageTokenExpired(
    private val viewModel: ServicesViewModel,
    private val imagePath: String,
    private val imageWidth: Int,
    private val imageHeight: Int,
    private val isEnd: Int,
    private val clientMessageId: String
) : () -> Unit {
    override fun invoke() {
        viewModel.sendImageMessage(imagePath, imageWidth, imageHeight, isEnd, clientMessageId)
    }
}
