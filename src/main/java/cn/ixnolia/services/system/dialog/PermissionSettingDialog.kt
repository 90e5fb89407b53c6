/*
 * Shows a centred dialog that the user cannot cancel, with two buttons that report the user's
 * choice to an ISettingClickListener and then close the dialog. onAttach captures the host
 * Activity, which onCreateDialog uses for inflation and building, so attachment must come first.
 * Register the listener with setSettingClickListener before the user taps a button; a tap with no
 * listener only dismisses.
 */
package cn.ixnolia.services.system.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.databinding.CsSdkDialogPermissionOpenSettingBinding

class PermissionSettingDialog : DialogFragment() {

    /**
     * Null until setSettingClickListener runs; the button handlers use safe calls, so a missing
     * listener is skipped without error.
     */
    private var listener: ISettingClickListener? = null

    /**
     * Assigned only in onAttach; reading it earlier throws because it is lateinit.
     */
    private lateinit var mContext: Activity

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mBinding = DataBindingUtil.inflate<CsSdkDialogPermissionOpenSettingBinding>(LayoutInflater.from(mContext), R.layout.cs_sdk_dialog_permission_open_setting, null, true)
        val mBuilder: AlertDialog.Builder = AlertDialog.Builder(mContext)
                .setView(mBinding.root)
        val dialog = mBuilder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Together with the key listener, this makes the two buttons the user's only way out of
        // the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Swallow the back key so the dialog cannot be dismissed with it
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }

        val metrics = DisplayMetrics()
        mContext.windowManager.defaultDisplay.getMetrics(metrics)
        val dialogWindow = dialog.window
        dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The padding is in raw pixels, so the visible side margin changes with screen density.
        dialogWindow?.decorView?.setPadding(52, 0, 52, 0)

        val layoutParams: WindowManager.LayoutParams? = dialogWindow?.attributes
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        // CENTER places this dialog mid-screen and WRAP_CONTENT sizes it to the layout.
        layoutParams?.gravity = Gravity.CENTER
        dialogWindow?.attributes = layoutParams

        // Exit reports false before dismissing, so the listener runs while the dialog is still
        // showing.
        mBinding.tvExit.setOnClickListener {
            listener?.onClick(false)
            dialog.dismiss()
        }

        // Agree reports true and then dismisses; each button both notifies the listener and closes
        // the dialog, so one tap delivers one choice.
        mBinding.tvAgree.setOnClickListener {
            listener?.onClick(true)
            dialog.dismiss()
        }
        return dialog
    }

    interface ISettingClickListener {
        fun onClick(isAgree: Boolean)
    }

    /**
     * Replaces any earlier listener; only the most recent one receives clicks.
     */
    fun setSettingClickListener(clickListener: ISettingClickListener) {
        listener = clickListener
    }

    companion object {
        fun newInstance() = PermissionSettingDialog()
    }
}
