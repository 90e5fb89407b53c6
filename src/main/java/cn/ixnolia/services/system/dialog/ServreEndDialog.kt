/*
 * Shows a centered confirmation dialog with a yes and a no button. The no button is throttled,
 * closes the dialog itself and then notifies the optional cancel listener. The yes handler is
 * attached directly to tvYes, so whether the dialog closes is left to that handler.
 */
package cn.ixnolia.services.system.dialog

import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.ixnolia.common.base.BaseDialog
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.databinding.DialogServerEndServicesSdkBinding
import app.ui.ClickThrottle
import anim.DialogDefaults

class ServreEndDialog(mActivity: AppCompatActivity) :
    BaseDialog<DialogServerEndServicesSdkBinding>(
        mActivity,
        R.style.Server_End_Dialog_ServicesSDK,
        BaseDialog.DialogConfig().apply {
            gravity = Gravity.CENTER
            animations = DialogDefaults.dialogAnimation
            fullHeight = false
        },
    ) {

    private var cancelClickListener: CancelClickLister? = null

    override val layoutId: Int
        get() = R.layout.dialog_server_end_services_sdk

    init {
        // Registers the dialog with the activity's lifecycle.
        mActivity.lifecycle.addObserver(this)
    }

    override fun initView() {
        // The dialog is dismissed before the cancel callback runs. If no listener was set, the
        // button only closes the dialog.
        ClickThrottle.setThrottledClickListener(binding.tvNo, {
            dismiss()
            cancelClickListener?.onClick()
        }, 1)
    }

    /**
     * 点击取消
     */
    fun interface CancelClickLister {
        fun onClick()
    }

    // Later calls replace the earlier listener; only one is kept.
    fun setCancelOnClick(onClick: CancelClickLister) {
        cancelClickListener = onClick
    }

    fun setConfirmOnClick(onClick: View.OnClickListener) {
        // Setting a new confirm handler replaces the previous listener on tvYes.
        binding.tvYes.setOnClickListener(onClick)
    }

    override fun show() {
        super.show()
    }
    
}
