/*
 * Only dismisses the given dialog; the activity's waiting state is left untouched.
 */
package cn.ixnolia.services.system.activity.services

import cn.ixnolia.services.system.dialog.WaitingForServingDialog

/**
 * <p> 关闭等待弹框 </p>
 */

internal class DismissWaitingDialogAction(
    private val dialog: WaitingForServingDialog):()->Unit {
    override fun invoke() {
        dialog.dismiss()
    }

}
