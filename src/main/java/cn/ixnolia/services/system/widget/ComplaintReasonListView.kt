/*
 * Shows complaint reasons as a vertical list of row views and keeps at most one row checked.
 * setupItemList rebuilds the rows and takes the first checked item as the selection. Each row's
 * callback goes through notifyItemCheckChanged, which unchecks the old row and records the new
 * one, and then tells the listener whether anything is selected. checkedId and checkedIndex are
 * always set or cleared together.
 */
package cn.ixnolia.services.system.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import cn.ixnolia.services.system.activity.viewmodel.ComplaintReasonItem

class ComplaintReasonListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs) {

    private var itemCheckChangedListener: ItemCheckChangedListener? = null

    /**
     * 没有选定的id为null
     */
    var checkedId: Long? = null
    /**
     * Child position of the selected row, used to find the row to uncheck.
     */
    private var checkedIndex: Int? = null

    fun interface ItemCheckChangedListener {
        fun onItemCheckChanged(anyChecked: Boolean)
    }

    fun setItemCheckChangedListener(listener: ItemCheckChangedListener) {
        itemCheckChangedListener = listener
    }

    fun setupItemList(itemList: List<ComplaintReasonItem>) {
        orientation = VERTICAL
        removeAllViews()
        // The selection is the new list's own: its checked item, or none.
        checkedIndex = itemList.indexOfFirst { it.isChecked }.takeIf { it != -1 }
        checkedId = checkedIndex?.let { itemList[it].id }
        itemList.forEachIndexed { index, complaintReasonItem ->
            val reasonItemView = ComplaintReasonItemView(context)
            reasonItemView.setupItem(complaintReasonItem, index) { item, i ->
                notifyItemCheckChanged(item, i)
                // Runs after notifyItemCheckChanged, so the listener sees the updated selection.
                itemCheckChangedListener?.onItemCheckChanged(checkedId != null)
            }
            addView(reasonItemView)
        }
    }

    /**
     * Treats item.isChecked as the row's new state; e.g. with row 1 checked, checking row 3
     * unchecks child 1, then records row 3.
     */
    private fun notifyItemCheckChanged(item: ComplaintReasonItem, index: Int) {
        if (item.isChecked) {
            if (checkedId != null) {
                // Not null here, because checkedIndex is set whenever checkedId is.
                val oldItem = getChildAt(checkedIndex!!)
                (oldItem as ComplaintReasonItemView).notifyCheckChanged(false)
            }
            checkedId = item.id
            checkedIndex = index
        } else {
            // Unchecking a row clears the selection outright.
            checkedIndex = null
            checkedId = null
        }
    }


}
