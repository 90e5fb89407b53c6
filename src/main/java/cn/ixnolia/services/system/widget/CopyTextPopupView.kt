/*
 * A small popup shown just above a text view; tapping it copies that view's text to the clipboard
 * and closes the popup. Its content is measured once, unconstrained, during construction, and both
 * show methods use that width and height to work out their offsets. Each show call binds the click
 * handler again to its own anchor, so the text copied is the anchor's text at the time of the tap.
 */
package cn.ixnolia.services.system.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import cn.ixnolia.services.system.databinding.CsSdkLayoutCopyTextPopupViewBinding
import util.ClipboardUtils

class CopyTextPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    PopupWindow(context, attrs) {

    private val binding = CsSdkLayoutCopyTextPopupViewBinding.inflate(LayoutInflater.from(context))
    /**
     * Natural size of llRoot from the measure in init; nothing here updates it afterwards.
     */
    private var contentWidth: Int = 0
    private var contentHeight: Int = 0

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isTouchable = true
        isFocusable = true
        // Transparent background; together with outside-touchable and focusable, it lets a tap
        // outside dismiss the popup.
        setBackgroundDrawable(ColorDrawable(0x00000000))
        // UNSPECIFIED specs let the layout report its full wrap-content size before the popup is
        // shown.
        binding.llRoot.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        contentWidth = binding.llRoot.measuredWidth
        contentHeight = binding.llRoot.measuredHeight
    }

    fun show(anchor: TextView) {
        binding.root.setOnClickListener {
            ClipboardUtils.copyText(it.context, anchor.text.toString())
            dismiss()
        }
        // Drop-down sits below the anchor, its x offset from the anchor's own left; moving up by
        // anchor height plus popup height places it directly above.
        showAsDropDown(anchor, 0, -anchor.height - contentHeight)
    }

    /**
     * Like show, but centers the popup horizontally over the anchor.
     */
    fun showAtCenter(anchor: TextView) {
        binding.root.setOnClickListener {
            ClipboardUtils.copyText(it.context, anchor.text.toString())
            dismiss()
        }
        showAsDropDown(
            anchor,
            anchor.run {
                // The offset is from the anchor's own left: e.g. left 100, right 300, contentWidth
                // 80 gives 100 - 40 = 60.
                (right - left) / 2 - contentWidth / 2
            },
            -anchor.height - contentHeight
        )
    }

}
