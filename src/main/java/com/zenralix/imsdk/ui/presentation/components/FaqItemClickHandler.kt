/*
 * Click handler typed () -> Unit so it can be passed straight to a click callback; it holds a
 * State rather than a Boolean, so each click reads the current kick-offline flag.
 */
package com.zenralix.imsdk.ui.presentation.components

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import com.zenralix.imsdk.model.req.FaqReqBody
import com.zenralix.imsdk.model.resp.KnowledgeBaseList
import com.zenralix.imsdk.ui.presentation.viewmodel.ChatScreenViewModel

/**
 * FAQ 条目点击回调。
 * 已被踢下线时 Toast 提示；否则调用 [ChatScreenViewModel.faq]（带条目 id）。
 */
internal class FaqItemClickHandler(
    private val context: Context,
    private val kickOfflineMessage: String,
    private val viewModel: ChatScreenViewModel,
    private val item: KnowledgeBaseList,
    private val kickOffLine: State<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (kickOffLine.value) {
            Toast.makeText(context, kickOfflineMessage, Toast.LENGTH_SHORT).show()
        } else {
            // The first FaqReqBody argument is always 1L; only the item id varies between entries.
            viewModel.faq(FaqReqBody(1L, item.id))
        }
    }
}
