/*
 * Builds an explanation dialog that the user cannot cancel, from a data-bound layout, sized to its
 * content and pinned to the top of the screen. onAttach stores the host Activity, and
 * onCreateDialog later uses it to inflate the layout and build the AlertDialog, so the fragment
 * must be attached before the dialog is created. Callers obtain instances through newInstance and
 * may register an OnClickListener.
 */
package cn.ixnolia.services.system.dialog

import android.annotation.SuppressLint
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
import cn.ixnolia.services.system.databinding.CsSdkDialogPermissionExplainBinding

class PermissionExplainDialog : DialogFragment() {

    /**
     * Assigned only in onAttach; because it is lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Activity
    private var clickListener: OnClickListener? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mBinding = DataBindingUtil.inflate<CsSdkDialogPermissionExplainBinding>(LayoutInflater.from(mContext), R.layout.cs_sdk_dialog_permission_explain, null, true)
        val mBuilder: AlertDialog.Builder = AlertDialog.Builder(mContext).setView(mBinding.root)
        val dialog = mBuilder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Together with the key listener below, these flags leave a dismiss() call from code as
        // the only way to close the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Swallow the back key so the dialog cannot be dismissed with it
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }

        val metrics = DisplayMetrics()
        mContext.windowManager.defaultDisplay.getMetrics(metrics)
        val dialogWindow = dialog.window
        // A transparent window background lets the inflated layout draw its own shape in place of
        // the default dialog frame.
        dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // setPadding takes raw pixels, so the side margins look wider or narrower depending on
        // screen density.
        dialogWindow?.decorView?.setPadding(52, 0, 52, 0)

        val layoutParams: WindowManager.LayoutParams? = dialogWindow?.attributes
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        // WRAP_CONTENT sizes the window to the layout, and TOP places it at the top edge instead
        // of the default centre.
        layoutParams?.gravity = Gravity.TOP

        // Assigning attributes back is what applies the changed width, height and gravity to the
        // window.
        dialogWindow?.attributes = layoutParams
        return dialog
    }

    interface OnClickListener {
        fun onClick(isAgree: Boolean)
    }

    /**
     * Keeps only the latest listener; a second call replaces the first.
     */
    fun setOnClickListener(clickListener: OnClickListener) {
        this.clickListener = clickListener
    }

    companion object {
        fun newInstance() = PermissionExplainDialog()
    }
}
