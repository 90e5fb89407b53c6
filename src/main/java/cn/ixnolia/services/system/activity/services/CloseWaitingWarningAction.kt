/*
 * Dismisses the waiting dialog and then finishes the activity, so the user leaves the page.
 */
package cn.ixnolia.services.system.activity.services

import cn.ixnolia.services.system.dialog.WaitingForServingDialog

/**
 * <p> 关闭弹框并退出页面 </p>
 */

internal class CloseWaitingWarningAction(
    private val dialog: WaitingForServingDialog,
    private val act: ServicesAct):()->Unit {
    override fun invoke() {
        dialog.dismiss()
        act.finish()
    }

}
