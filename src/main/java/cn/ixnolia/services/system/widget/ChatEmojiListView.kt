/*
 * Shows an emoji picker: a grid with a recently used section followed by every emoji, plus delete
 * and send buttons. The recent list is kept in preferences under KEY as emoji keys joined by "|",
 * newest first, at most eight entries, and the constructor seeds it when it is blank. Nothing is
 * listed until setupClickEvents runs, because it creates the adapter. The adapter's tap handler
 * moves the tapped key to the front of the saved list, rebuilds the list through setupDataList and
 * then calls the caller's callback. notifyTextChanged switches the delete icon and send button
 * styling between empty and non-empty input.
 */
package cn.ixnolia.services.system.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.databinding.CsSdkLayoutChatEmojiListBinding
import cn.ixnolia.services.system.helper.EmojiIcons
import cn.ixnolia.services.system.helper.ThemeHelper

import app.util.SpUtils

class ChatEmojiListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding: CsSdkLayoutChatEmojiListBinding
    /**
     * Stays null until setupClickEvents runs, so setupDataList does nothing before then.
     */
    private var listAdapter: ChatEmojiListAdapter? = null

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.cs_sdk_layout_chat_emoji_list,
            this,
            true
        )
        // Built as keys joined by "|" with no trailing separator, the same format that
        // setupDataList and the tap handler split and write.
        var defaultValue = ""
        val listValue = SpUtils.getDefaultInstance().getString(KEY, "")
        if (listValue.isNullOrBlank()) {
            // Seed the recently used list with the last 8 emojis, newest first
            val iconListMap = EmojiIcons.getIconListMap(context)
            val keys = iconListMap.keys.toList()
            // Needs at least eight entries in the icon map, otherwise subList throws
            // IndexOutOfBoundsException; with keys k1..k10 this takes k3..k10 and reverses them to
            // k10..k3.
            val defaultKeys = keys.subList(keys.size - 8, keys.size).reversed()
            defaultKeys.forEachIndexed { index, data ->
                defaultValue += data
                if (index != defaultKeys.size - 1) {
                    defaultValue += "|"
                }
            }
            // Only runs when nothing was stored, so an existing recent list is never overwritten
            // here.
            SpUtils.getDefaultInstance().putString(KEY, defaultValue)
        }
    }

    /**
     * Builds a flat list of headers and items; the adapter tells them apart by view type for the
     * grid's span lookup.
     */
    private fun setupDataList() {
        val listValue = SpUtils.getInstance("").prefs.getString(KEY, "")
        val objects = mutableListOf<Any>()
        val dataList = if (listValue.isNullOrBlank()) {
            mutableListOf<String>()
        } else {
            listValue.split("|").toMutableList()
        }
        // An empty or blank stored value gives no recent header at all, so only the all emojis
        // section appears.
        if (dataList.isNotEmpty()) {
            val common = context.getString(R.string.sdk_services_server_recently_used_emojis)
            objects.add(ChatEmojiListHeader(common))
            objects.addAll(
                dataList.map {
                    val iconListMap = EmojiIcons.getIconListMap(context)
                    // Every stored key must still exist in the icon map, otherwise the !! throws
                    // NullPointerException.
                    ChatEmojiListItem(it, iconListMap[it]!!)
                }
            )
        }
        val all = context.getString(R.string.sdk_services_server_all_emojis)
        objects.add(ChatEmojiListHeader(all))
        // This section lists every emoji, including those already shown as recent, in the map's
        // iteration order.
        objects.addAll(EmojiIcons.getIconListMap(context).map {
            ChatEmojiListItem(it.key, it.value)
        })
        this.listAdapter?.setupDataList(objects)
    }

    /**
     * Empty text gives the normal send button and grey text; otherwise the highlighted ones. The
     * delete icon resources swap between the two cases depending on dark mode.
     */
    fun notifyTextChanged(text: String) {
        if (text.isEmpty()) {
            binding.deleteIcon.setImageResource(
                if (ThemeHelper.isDarkMode(context)) {
                    R.mipmap.cs_sdk_ic_delete_button_highlight
                } else {
                    R.mipmap.cs_sdk_ic_delete_button_default
                }
            )
            binding.sendButton.setBackgroundResource(R.drawable.cs_sdk_bg_send_button_normal)
            binding.sendButton.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.cs_sdk_color_666666
                )
            )
        } else {
            binding.deleteIcon.setImageResource(
                if (ThemeHelper.isDarkMode(context)) {
                    R.mipmap.cs_sdk_ic_delete_button_default
                } else {
                    R.mipmap.cs_sdk_ic_delete_button_highlight
                }
            )
            binding.sendButton.setBackgroundResource(R.drawable.cs_sdk_bg_send_button_highlight)
            binding.sendButton.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.cs_sdk_color_e5e5e5
                )
            )
        }
    }

    fun setupClickEvents(
        itemClicked: (String) -> Unit,
        deleteButtonClicked: () -> Unit,
        sendButtonClicked: () -> Unit
    ) {
        // Runs on each emoji tap with the tapped key, and rewrites the stored recent list before
        // anything else.
        this.listAdapter = ChatEmojiListAdapter {
            var listValue = ""
            val savedValue = SpUtils.getInstance("").prefs.getString(KEY, "")
            val dataList = if (savedValue.isNullOrBlank()) {
                mutableListOf<String>()
            } else {
                savedValue.split("|").toMutableList()
            }
            // Removing first keeps keys unique, so a repeat tap moves a key to the front: stored
            // "a|b|c" and a tap on b gives "b|a|c".
            if (dataList.contains(it)) {
                dataList.remove(it)
            }
            dataList.add(0, it)
            // Caps the list at eight. With eight stored keys, a new key z keeps z plus the first
            // seven old keys, so the oldest is dropped.
            val safeValue = if (dataList.size > 8) {
                dataList.subList(0, 8)
            } else {
                dataList
            }
            safeValue.forEachIndexed { index, data ->
                listValue += data
                if (index != safeValue.size - 1) {
                    listValue += "|"
                }
            }
            SpUtils.getInstance("").prefs.edit().putString(KEY, listValue).apply()
            // Rebuilds the grid from the saved string before the caller is told about the tap.
            this.setupDataList()
            itemClicked.invoke(it)
        }
        // Eight columns. Headers take all eight spans so each header sits on its own row; each
        // emoji takes one.
        val gridLayoutManager = GridLayoutManager(context, 8)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Safe to unwrap here because the adapter is assigned before this layout manager
                // is attached.
                return if (this@ChatEmojiListView.listAdapter!!.getItemViewType(position) == ChatEmojiListAdapter.TYPE_HEADER) {
                    8
                } else {
                    1
                }
            }
        }
        this.binding.recyclerView.layoutManager = gridLayoutManager
        this.binding.recyclerView.adapter = this.listAdapter
        this.setupDataList()

        this.binding.deleteButton.setOnClickListener {
            deleteButtonClicked.invoke()
        }
        this.binding.sendButton.setOnClickListener {
            sendButtonClicked.invoke()
        }
        this.binding.maskSection.setOnClickListener {
            // Consumes clicks so they don't reach the views underneath
        }
        // Starts in the empty-input state; callers call notifyTextChanged again as the text
        // changes.
        this.notifyTextChanged("")
    }

    companion object {
        private const val KEY = "cs_sdk_emoji_list"
    }
}
