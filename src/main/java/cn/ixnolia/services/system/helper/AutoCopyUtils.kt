/*
 * Installs custom text-selection action modes on a chat message TextView, replacing the system
 * selection menu with the app's own copy, recall and delete items. copyOption offers copy alone,
 * while moreOption also hides items based on the message type, a shared preference flag and the
 * message age compared with AppConfig.withdrawTime. Copy writes only the selected substring to the
 * clipboard. Recall and delete call HttpCenter.messageRecallOrDel and, on success, post the result
 * over EventBus. In moreOption each action runs only when the caller's performClicked lambda
 * returns true, and the action mode is finished afterwards either way.
 */
package cn.ixnolia.services.system.helper

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import cn.ixnolia.common.network.HttpResult
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.adapter.ChatAdapter
import cn.ixnolia.services.system.bean.BaseMessageBean
import cn.ixnolia.services.system.http.HttpCenter
import app.config.AppConfig
import app.event.EventBus
import io.reactivex.disposables.Disposable
import network.HttpResultObserver
import app.ui.AppSettings
import util.ClipboardUtils

object AutoCopyUtils {

    /**
     * 直接复制
     */
    fun copyOption(mContext: Context, rootView: View, tvMessage: TextView, showAtCenter: Boolean) {
        // Replaces any callback already set on this TextView, so calling either method again, or
        // the other one, overrides the earlier menu.
        tvMessage.customSelectionActionModeCallback = object : ActionMode.Callback2() {
            // Returning true lets the selection action mode start; returning false would abort it.
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                // The system's own selection items are cleared first, so only the entries from the
                // inflated menu resource remain.
                menu?.clear()
                mode?.menuInflater?.inflate(R.menu.cs_sdk_bg_select_copy, menu)
                return false
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                val menuId = item?.itemId
                if (menuId == R.id.menu_copy) {
                    // Copies only the selected range, not the whole message; a backwards selection
                    // starts after it ends.
                    val content = tvMessage.text.subSequence(minOf(tvMessage.selectionStart, tvMessage.selectionEnd),
                        maxOf(tvMessage.selectionStart, tvMessage.selectionEnd)).toString()
                    ClipboardUtils.copy(mContext, content)
                    mode?.finish()
                }
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode?) {
            }
        }
    }

    /**
     * 更多的复制
     */
    fun moreOption(
        mContext: Context,
        tvMessage: TextView,
        itemType: Int,
        message: BaseMessageBean,
        performClicked: () -> Boolean
    ) {
        // Follows the same callback pattern as copyOption, but the menu is filtered per message in
        // onPrepareActionMode and each item click is gated by performClicked.
        tvMessage.customSelectionActionModeCallback = object : ActionMode.Callback2() {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                menu?.clear()
                mode?.menuInflater?.inflate(R.menu.cs_sdk_bg_select_more, menu)
                // Recall is offered only when this preference is true; a missing key counts as
                // false.
                val sendWithdrawStatus = AppSettings.getAppSp().prefs.getBoolean("CS_SEND_WITHDRAW_STATUS", false)
                menu?.run {
                    if (size() > 0) {
                        for (position in 0 until size()) {
                            val item = getItem(position)
                            when (item.itemId) {
                                R.id.menu_recall -> {
                                    // 设置撤回按钮
                                    item.isVisible = sendWithdrawStatus
                                    // 超过撤回时限，那么就不显示撤回
                                    var messageTime = message.time.toString().let {
                                        // Timestamps shorter than 13 digits are treated as seconds
                                        // and padded to milliseconds, so a 10-digit value gains
                                        // three zeros.
                                        if (it.length < 13) {
                                            "${it}000".toLong()
                                        } else
                                            it.toLong()
                                    }
                                    val currentTime: Long = System.currentTimeMillis()
                                    // The padding runs a second time, so a value that still has
                                    // fewer than 13 digits grows again: a 9-digit input becomes 12
                                    // digits, then 15.
                                    messageTime = "${messageTime}".let {
                                        if (it.length < 13) {
                                            "${it}000".toLong()
                                        } else
                                            it.toLong()
                                    }
                                    val elapsedTime: Long = currentTime - messageTime
                                    // Converts milliseconds to minutes, so 150000 ms elapsed gives
                                    // 2.5.
                                    var elapsedMinutes: Double = elapsedTime.toDouble() / (1000 * 60) // 分钟
                                    // The age check can only hide the item, never show it, so a
                                    // false preference flag still wins. If withdrawTime were 2, a
                                    // message that is 2.5 minutes old would lose its recall item.
                                    if (elapsedMinutes >= AppConfig.withdrawTime) {
                                        item.isVisible = false
                                    }
                                }

                                R.id.menu_copy -> {
                                    if (ChatAdapter.MESSAGE_VOICE == itemType) {
                                        // 如果是语音类型，那么久不显示复制
                                        item.isVisible = false
                                    }
                                    // Photo messages and MESSAGE_VIDEO_MINE items also lose copy;
                                    // other types keep it.
                                    if (ChatAdapter.MESSAGE_PHOTO == itemType ||
                                        ChatAdapter.MESSAGE_VIDEO_MINE == itemType
                                    ) {
                                        item.isVisible = false
                                    }
                                }
                            }
                        }
                    }
                }


                return false
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                // A null item matches no branch, so the mode is left open.
                when (item?.itemId) {
                    R.id.menu_copy -> {
                        // Copy happens only when performClicked returns true, but the mode is
                        // finished in both cases.
                        if (performClicked()) {
                            val content = tvMessage.text.subSequence(minOf(tvMessage.selectionStart, tvMessage.selectionEnd),
                                maxOf(tvMessage.selectionStart, tvMessage.selectionEnd)).toString()
                            ClipboardUtils.copy(mContext, content)
                        }
                        mode?.finish()
                    }

                    R.id.menu_recall -> {
                        if (performClicked()) {
                            // The age is recomputed at click time, because the menu may have been
                            // shown before the recall window closed; the normalisation is the same
                            // as in onPrepareActionMode.
                            var messageTime = message.time.toString().let {
                                if (it.length < 13) {
                                    "${it}000".toLong()
                                } else
                                    it.toLong()
                            }
                            val currentTime = System.currentTimeMillis()
                            messageTime = "${messageTime}".let {
                                if (it.length < 13) {
                                    "${it}000".toLong()
                                } else
                                    it.toLong()
                            }
                            val elapsedTime = currentTime - messageTime
                            var elapsedMinutes = elapsedTime.toDouble() / (1000 * 60) // 分钟
                            // Uses the same threshold as the menu filter, written the other way
                            // round: once the message reaches withdrawTime minutes, the expiry
                            // toast is shown instead of calling the server.
                            if (AppConfig.withdrawTime <= elapsedMinutes) {
                                Toast.makeText(
                                    mContext,
                                    mContext.getString(R.string.sdk_services_server_recall_msg_desc),
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                // The first argument true selects recall; the delete branch passes
                                // false for the same message id.
                                HttpCenter.messageRecallOrDel(true, message.id, object :
                                    HttpResultObserver<HttpResult>() {
                                    override fun onSubscribe(d: Disposable) {
                                    }

                                    override fun success(result: HttpResult) {
                                        // On success the result is reported only through EventBus;
                                        // the TextView and the menu are not touched here.
                                        EventBus.instance.post(RecallOrDel(message.id, true))
                                        if (ChatAdapter.MESSAGE_VOICE == itemType) {
                                            // For voice messages a VoicePlay(true) event is posted
                                            // as well, after the RecallOrDel event.
                                            EventBus.instance.post(VoicePlay(true))
                                        }
                                    }

                                    override fun failure(msg: String?) {

                                    }
                                })
                            }
                        }
                        mode?.finish()
                    }

                    // Unlike recall, delete has neither a time limit nor a preference check.
                    R.id.menu_del -> {
                        if (performClicked()) {
                            HttpCenter.messageRecallOrDel(false, message.id, object :
                                HttpResultObserver<HttpResult>() {
                                override fun onSubscribe(d: Disposable) {
                                }

                                override fun success(result: HttpResult) {
                                    EventBus.instance.post(RecallOrDel(message.id, false))
                                    if (ChatAdapter.MESSAGE_VOICE == itemType) {
                                        EventBus.instance.post(VoicePlay(true))
                                    }
                                }

                                override fun failure(msg: String?) {

                                }
                            })
                        }
                        // The mode is finished whether or not performClicked allowed the delete,
                        // and before the request completes.
                        mode?.finish()
                    }
                }
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode?) {

            }


        }
    }

}
