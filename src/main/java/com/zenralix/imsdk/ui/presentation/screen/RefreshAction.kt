/*
 * Runs a pull-to-refresh. If currentPage is above 1, it steps back one page and refilters local
 * messages, for example from page 3 to 2. Otherwise it loads remote history. The refreshing flag
 * clears after 500 ms.
 */
package com.zenralix.imsdk.ui.presentation.screen

import androidx.compose.runtime.MutableState
import com.zenralix.imsdk.ui.presentation.viewmodel.ChatScreenViewModel
import kotlinx.coroutines.delay

internal class RefreshAction(
    private val isRefreshing: MutableState<Boolean>,
    private val viewModel: ChatScreenViewModel
): suspend () -> Unit {
    override suspend fun invoke() {
        isRefreshing.value = true
        //此处可接口历史消息
        if (viewModel.currentPage > 1) {
            viewModel.currentPage -= 1
            viewModel.filterLocalMessages()
        } else {
            // 向远端请求历史
            viewModel.loadHistory()
        }
        delay(500)
        isRefreshing.value = false
    }
}
