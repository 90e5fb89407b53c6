/*
 * Builds the long-press action popup for one chat message, offering recall, copy and delete
 * depending on the message type, a stored preference and the message's age. Everything is wired in
 * initView, which the init block runs once at construction. Recall and delete both call
 * HttpCenter.messageRecallOrDel, and only on success do they close the popup and post a
 * RecallOrDel event carrying the message id. Each action first asks performClicked and does
 * nothing when it returns false.
 */
package cn.ixnolia.services.system.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Toast
import app.base.BasePopupWindow
import util.ClipboardUtils
import app.config.AppConfig
import app.event.EventBus
import app.ui.AppSettings
import ui.setThrottledClickListener
import cn.ixnolia.common.network.HttpResult
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.adapter.ChatAdapter
import cn.ixnolia.services.system.bean.BaseMessageBean
import cn.ixnolia.services.system.databinding.WindowChatServicesSdkBinding
import cn.ixnolia.services.system.helper.RecallOrDel
import cn.ixnolia.services.system.helper.VoicePlay
import cn.ixnolia.services.system.http.HttpCenter
import io.reactivex.disposables.Disposable
import network.HttpResultObserver

/**
 * itemType is compared against ChatAdapter constants to choose which actions are visible, and
 * messge supplies the id, text and send time.
 */
class ChatWindow(
    mContext: Context,
    var itemType: Int,
    var messge: BaseMessageBean,
    private val performClicked: () -> Boolean
) : BasePopupWindow<WindowChatServicesSdkBinding>(mContext, BasePopupWindow.PopupBuilder().apply {
    /**
     * The popup uses the platform toast animation and is placed at the end edge.
     */
    setAnimationStyle(android.R.style.Animation_Toast)
    setGravity(Gravity.END)
}) {

    init {
        initView()
    }
    /** 初始化界面 */
    override fun initView() {
        // Recall is offered only when this preference is true, and an unset preference counts as
        // false.
        val hasSupportRightClickRecall = AppSettings.getAppSp().prefs.getBoolean("CS_SEND_WITHDRAW_STATUS", false)
        bindingView.tvRecall.visibility = if (hasSupportRightClickRecall) View.VISIBLE else View.GONE
        bindingView.viewLineRecall.visibility = if (hasSupportRightClickRecall) View.VISIBLE else View.GONE

        var createTime = messge.time
        // A time with fewer than 13 digits is treated as seconds and scaled to milliseconds by
        // appending "000", so a 10-digit value like 1700000000 becomes 1700000000000.
        if (createTime.toString().length < 13) {
            createTime = (createTime.toString() + "000").toLong()
        }
        val diffInMillis: Long =
            System.currentTimeMillis() - if ((createTime.toString().length < 13)) ((createTime.toString() + "000").toLong()) else createTime
        // Converts the age from milliseconds to minutes, so 90000 ms gives 1.5.
        val differenceInMinutes: Double = (diffInMillis.toDouble() / 1000 / 60)
        // Once the message is at least AppConfig.withdrawTime minutes old, recall is hidden along
        // with its divider, even when the preference allows it.
        if (differenceInMinutes >= AppConfig.withdrawTime) {
            bindingView.tvRecall.visibility = View.GONE
            bindingView.viewLineRecall.visibility = View.GONE
        }
        // Voice, photo and own-video items have no text to copy, so the copy row is hidden for
        // them.
        if (ChatAdapter.MESSAGE_VOICE == itemType) {
            bindingView.tvCopy.visibility = View.GONE
            bindingView.viewLineCopy.visibility = View.GONE
        }
        if (ChatAdapter.MESSAGE_PHOTO == itemType || ChatAdapter.MESSAGE_VIDEO_MINE == itemType) {
            bindingView.tvCopy.visibility = View.GONE
            bindingView.viewLineCopy.visibility = View.GONE
        }

        // The age is checked again at tap time because the popup can stay open past the limit, in
        // which case a toast explains this and no request is sent.
        bindingView.tvRecall.setThrottledClickListener({
            if (performClicked()) {
                var createTime = messge.time
                if (createTime.toString().length < 13) {
                    createTime = (createTime.toString() + "000").toLong()
                }
                val diffInMillis: Long =
                    System.currentTimeMillis() - if ((createTime.toString().length < 13)) ((createTime.toString() + "000").toLong()) else createTime
                val differenceInMinutes: Double = (diffInMillis.toDouble() / 1000 / 60)
                if (differenceInMinutes >= AppConfig.withdrawTime) {
                    Toast.makeText(
                        mContext,
                        mContext.getString(R.string.sdk_services_server_recall_msg_desc),
                        Toast.LENGTH_LONG
                    ).show()
                    return@setThrottledClickListener
                }
                // Here the first argument is true and in the delete handler it is false, and the
                // same value is passed into the RecallOrDel event.
                HttpCenter.messageRecallOrDel(
                    true,
                    messge.id,
                    object : HttpResultObserver<HttpResult>() {
                        override fun onSubscribe(d: Disposable) {
                        }

                        // For voice messages a VoicePlay(true) event is also posted after the
                        // RecallOrDel event.
                        override fun success(result: HttpResult) {
                            dismiss()
                            EventBus.instance.post(RecallOrDel(messge.id, true))
                            if (ChatAdapter.MESSAGE_VOICE == itemType) {
                                EventBus.instance.post(VoicePlay(true))
                            }
                        }

                        // On failure nothing is shown and the popup stays open.
                        override fun failure(msg: String?) {
                        }

                    })
            }
        })

        // Copies the message text and closes the popup, using a plain listener rather than the
        // throttled one the other actions use.
        bindingView.tvCopy.setOnClickListener {
            if (performClicked()) {
                ClipboardUtils.copyToClipboard(mContext, messge.message)
                dismiss()
            }
        }
        bindingView.tvDel.setThrottledClickListener({
            if (performClicked()) {
                HttpCenter.messageRecallOrDel(
                    false,
                    messge.id,
                    object : HttpResultObserver<HttpResult>() {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun success(result: HttpResult) {
                            dismiss()
                            EventBus.instance.post(RecallOrDel(messge.id, false))
                            if (ChatAdapter.MESSAGE_VOICE == itemType) {
                                EventBus.instance.post(VoicePlay(true))
                            }
                        }

                        override fun failure(msg: String?) {
                        }

                    })
            }
        })
    }

    override val layoutId: Int
        get() = R.layout.window_chat_services_sdk
}
