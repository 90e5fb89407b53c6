/*
 * Cancels queued waiting: dismisses the dialog, clears the activity's dialog reference and waiting
 * flag, then sends the cancel-waiting message.
 */
package cn.ixnolia.services.system.activity.services

import cn.ixnolia.services.system.dialog.WaitingForServingDialog

/**
 * <p> 取消排队等待：关闭弹框并发送取消等待的消息 </p>
 */
internal class CancelWaitingAction(
    private val dialog: WaitingForServingDialog,
    private val act: ServicesAct) : ()->Unit{
    override fun invoke() {
        dialog.dismiss()
        act.waitingForServingDialog = null
        act.isWaitingForServing = false
        act.sendCancelWaitingServingMessage()
    }
}
