/*
 * Shows one selectable complaint reason row. setupItem binds a ComplaintReasonItem, shows its text
 * and sets the check icon from its state. A tap flips that state through notifyCheckChanged, which
 * writes isChecked into the item object itself, so the item holds the selection and the view only
 * mirrors it. The caller's callback then receives the same item and its index.
 */
package cn.ixnolia.services.system.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.activity.viewmodel.ComplaintReasonItem
import cn.ixnolia.services.system.databinding.CsSdkLayoutComplaintReasonItemViewBinding

class ComplaintReasonItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private val binding: CsSdkLayoutComplaintReasonItemViewBinding
    private var item: ComplaintReasonItem? = null

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.cs_sdk_layout_complaint_reason_item_view, this, true
        )
    }

    fun notifyCheckChanged(isChecked: Boolean) {
        // Before setupItem has bound an item, calls are ignored and the icon is left unchanged.
        val item = this.item ?: return
        // Mutates the shared item, so any list that holds it sees the new value without a separate
        // update.
        item.isChecked = isChecked
        binding.checkView.setImageResource(
            if (isChecked) {
                R.mipmap.cs_sdk_ic_complaint_reason_checked
            } else {
                R.mipmap.cs_sdk_ic_complaint_reason_unchecked
            }
        )
    }

    fun setupItem(
        reasonItem: ComplaintReasonItem,
        index: Int,
        itemClicked: (ComplaintReasonItem, Int) -> Unit
    ) {
        this.item = reasonItem
        // The icon starts from the item's own state and follows it after each tap.
        notifyCheckChanged(reasonItem.isChecked)
        val textView: TextView = binding.textView
        textView.text = this.item!!.text
        binding.root.setOnClickListener {
            // Flips the state before calling back, so itemClicked already sees the updated
            // isChecked on the item.
            this.notifyCheckChanged(!item!!.isChecked)
            itemClicked(item!!, index)
        }
    }
}
