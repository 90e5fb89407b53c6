/*
 * View holder for one emoji cell; setupData shows the item's drawable.
 */
package cn.ixnolia.services.system.widget

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.ixnolia.services.system.R

class ChatEmojiListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val imageView: ImageView = itemView.findViewById(R.id.imageView)!!

    fun setupData(data: ChatEmojiListItem, itemClicked: (text: String) -> Unit) {
        imageView.apply {
            setImageResource(data.iconId)
        }
        // This listener is set on each bind and replaces the previous one, so a recycled row
        // reports the text of the item now bound.
        itemView.setOnClickListener {
            itemClicked.invoke(data.text)
        }
    }
}
