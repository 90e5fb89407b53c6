/*
 * Watches the chat screen's lifecycle. On each resume it logs, and if viewModel.sdkInit is true it
 * launches a check on the given scope for changes in the remote message list. On destroy it only
 * logs.
 */
package com.zenralix.imsdk.ui.presentation.screen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zenralix.imsdk.ui.presentation.viewmodel.ChatScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 用于 [ChatScreen] 的生命周期事件监听。
 */
class ChatScreenLifecycleObserver(
  private val viewModel: ChatScreenViewModel,
  private val coroutineScope: CoroutineScope,
) : LifecycleEventObserver {
  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    if (event == Lifecycle.Event.ON_RESUME) {
      println("LbeChat Lifecycle --->> ChatScreen ON_RESUME: ${viewModel.sdkInit}")
      // When the flag is false, a resume only produces the log line and starts no sync.
      if (viewModel.sdkInit) {
        coroutineScope.launch {
          // 检查远程消息列表是否有变动
          viewModel.checkNeedSyncRemote()
        }
      }
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      println("LbeChat Lifecycle --->> ChatScreen ON_DESTROY")
    }
  }
}
