/*
 * RecyclerView adapter for an emoji list that mixes section headers and emoji items in one flat
 * list. getItemViewType maps each ChatEmojiListHeader to TYPE_HEADER and everything else to
 * TYPE_ITEM. onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the
 * holder and the entry to match. Tapping an item passes its text to the itemClicked lambda given
 * at construction.
 */
package cn.ixnolia.services.system.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.ixnolia.services.system.R

class ChatEmojiListAdapter(private val itemClicked: (text:String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_ITEM = 2
    }

    private val dataList: MutableList<Any> by lazy {
        mutableListOf()
    }

    override fun getItemCount(): Int = dataList.size


    override fun getItemViewType(position: Int): Int {
        // Every entry that is not a header must be a ChatEmojiListItem, because onBindViewHolder
        // casts all such entries to that type.
        return when (dataList[position]) {
            is ChatEmojiListHeader -> {
                TYPE_HEADER
            }
            else -> {
                TYPE_ITEM
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_HEADER) {
            val viewHolder = holder as ChatEmojiListHeaderViewHolder
            viewHolder.setupData(dataList[position] as ChatEmojiListHeader)
        } else {
            val viewHolder = holder as ChatEmojiListItemViewHolder
            viewHolder.setupData(dataList[position] as ChatEmojiListItem, itemClicked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            ChatEmojiListHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cs_sdk_layout_chat_emoji_list_header,
                parent, false))
        } else {
            ChatEmojiListItemViewHolder(LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.cs_sdk_layout_chat_emoji_list_item,
                    parent,
                    false
                ))
        }
    }

    /**
     * 更新数据
     */
    fun setupDataList(list: List<Any>) {
        // Entries are copied into the adapter's own list, so later edits to the passed list show
        // only after another setupDataList call; notifyDataSetChanged then rebinds every row.
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }
}
