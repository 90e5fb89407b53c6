/*
 * Dismisses the given dialog when invoked and changes no activity state.
 */
package cn.ixnolia.services.system.activity.services

import cn.ixnolia.services.system.dialog.WaitingForServingDialog

/**
 * <p> 关闭提示弹框 </p>
 */

internal class DismissWarningDialogAction(
    private val dialog: WaitingForServingDialog):()->Unit {

    override fun invoke() {
        dialog.dismiss()
    }

}
