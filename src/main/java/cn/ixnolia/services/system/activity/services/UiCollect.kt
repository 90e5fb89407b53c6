/*
 * Collects the view model's UI state flow and applies each ServicesStatus to the screen; other
 * state types are ignored. Each state either reloads the whole chat list or notifies single rows,
 * may scroll to the bottom, then picks the head image and title button from the server code,
 * toggles the complaint entry and may open an evaluation dialog. It suspends until the flow
 * completes or the coroutine is cancelled.
 */
package cn.ixnolia.services.system.activity.services

import android.view.View
import app.ui.RecyclerScroller
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.activity.uistatus.ServicesStatus
import cn.ixnolia.services.system.dialog.ServreEvaDialog
import cn.ixnolia.services.system.helper.ServerEvaType
import kotlinx.coroutines.flow.collect

/**
 * <p> 收集UI状态并刷新页面 </p>
 */
suspend fun ServicesAct.collectUiState() {
    viewModel.uiState.collect { uiState ->
        if (uiState is ServicesStatus) {
            // A full refresh replaces the adapter's list with the view model's data, so the
            // row-level notifications are skipped.
            if (uiState.isRefirshData) {
                chatAdapter?.setList(viewModel.dataList)
            } else {
                // -1 means no row was removed or changed.
                if (uiState.delAdapterPosition != -1) {
                    chatAdapter?.notifyItemRemoved(uiState.delAdapterPosition)
                }
                if (uiState.changeAdapterPosition != -1) {
                    chatAdapter?.notifyItemChanged(uiState.changeAdapterPosition)
                    // Every row from the changed position to the end is rebound too; with 10 items
                    // and position 7 that is 3 rows.
                    chatAdapter?.notifyItemRangeChanged(
                        uiState.changeAdapterPosition,
                        viewModel.dataList.size - uiState.changeAdapterPosition
                    )
                }
            }
            if (uiState.isScrollEnd) {
                RecyclerScroller.scrollToBottom(binding.rvData)
            }
            //根据服务状态切换头像与标题栏按钮
            currentShowHeadUrl = when (uiState.server) {
                // Code 1 shows the title's right button and uses the serving agent's head.
                1 -> {
                    titleView?.getRightRootView()?.visibility = View.VISIBLE
                    viewModel.servingCustomerHead
                }
                2 -> {
                    titleView?.getRightRootView()?.visibility = View.GONE
                    if (exclusiveLogoLogoUrl.isNullOrBlank()) {
                        platformLogoUrl
                    } else {
                        exclusiveLogoLogoUrl
                    }
                }
                // Code 3 toasts the serving-now message and keeps the agent's head, leaving the
                // button's visibility unchanged.
                3 -> {
                    val content = getString(R.string.sdk_services_server_now_server)
                    toastLong(content)
                    viewModel.servingCustomerHead
                }
                else -> {
                    if (exclusiveLogoLogoUrl.isNullOrBlank()) {
                        platformLogoUrl
                    } else {
                        exclusiveLogoLogoUrl
                    }
                }
            }
            if (uiState.server == 2) {
                //结束服务时隐藏底部投诉入口
                bottomView.hideComplaintView()
            } else if (uiState.server == 1) {
                //显示底部投诉入口
                bottomView.showComplaintView()
                // This runs for every emitted state with code 1, so repeated states call it again.
                startCustomerServing()
            }
            // Each non-null autoServerWind opens a new evaluation dialog; the chosen type and
            // result are sent with that message's ID.
            uiState.autoServerWind?.let { autoServerWind ->
                ServreEvaDialog(
                    activity,
                    autoServerWind.name,
                    autoServerWind.head
                ).apply {
                    setOnSelectEva(object : ServreEvaDialog.OnSelectEva {
                        override fun eva(type: ServerEvaType, isOk: Boolean) {
                            viewModel.messageComment(type.type, isOk, autoServerWind.messageId)
                        }
                    })
                }.show()
            }
        }
    }
}
