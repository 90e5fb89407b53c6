/*
 * View holder for an emoji list section header. It looks up headerView once at construction, and
 * setupData writes the header's text into it.
 */
package cn.ixnolia.services.system.widget

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.ixnolia.services.system.R

class ChatEmojiListHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val headerView: TextView = itemView.findViewById(R.id.headerView)!!

    fun setupData(data: ChatEmojiListHeader) {
        headerView.apply {
            text = data.text
        }
    }
}
