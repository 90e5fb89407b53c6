/*
 * Shows a centred, fading dialog with a message, an optional title, and confirm and cancel buttons
 * whose actions the caller supplies. initView turns off closing by back press and by an outside
 * tap, so the dialog closes only when the caller's own code dismisses it, for example from the
 * button callbacks.
 */
package cn.ixnolia.services.system.dialog

import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import anim.DialogDefaults
import cn.ixnolia.common.base.BaseDialog
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.databinding.CsSdkDialogWaitingForServingBinding

class WaitingForServingDialog(activity: AppCompatActivity) :
    BaseDialog<CsSdkDialogWaitingForServingBinding>(
        activity, R.style.Server_End_Dialog_ServicesSDK, BaseDialog.DialogConfig().apply {
            gravity = Gravity.CENTER
            animations = DialogDefaults.ALPHA_ANIMATION
            fullHeight = false
        }
    ) {

    override val layoutId: Int
        get() = R.layout.cs_sdk_dialog_waiting_for_serving

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    // The click handlers only invoke the given lambdas; neither closes the dialog, so a lambda
    // must dismiss it if the dialog should close.
    fun setupButtonEvents(
        confirmButtonClicked: () -> Unit,
        cancelButtonClicked: () -> Unit,
    ) {
        binding.confirmButton.setOnClickListener {
            confirmButtonClicked.invoke()
        }
        binding.cancelButton.setOnClickListener {
            cancelButtonClicked.invoke()
        }
    }

    fun setupButtonText(confirmButtonText: String, cancelButtonText: String) {
        binding.confirmButton.text = confirmButtonText
        binding.cancelButton.text = cancelButtonText
    }

    fun setupContent(content: String) {
        binding.tipsView.text = content
    }

    // This class makes the title view visible only here, so setting a title also reveals it.
    fun setupTitle(title: String) {
        binding.titleView.visibility = View.VISIBLE
        binding.titleView.text = title
    }
}
