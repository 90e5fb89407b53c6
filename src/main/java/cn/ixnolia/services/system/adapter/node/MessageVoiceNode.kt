/*
 * Renders a voice-message row in the chat list, sourcing the audio either from the item's local
 * file or from a download into the app's external Downloads directory. charConvert binds the send
 * and read indicators, then wires a tap that toggles playback and a long press that opens a
 * ChatWindow. The tap, the player status callback and an EventBus observer share one
 * mediaPlayerUtils variable created for each bind. Each tap posts a VoicePlay carrying this
 * message id, and every other bound voice row drops its player when it receives an id that is not
 * its own.
 */
package cn.ixnolia.services.system.adapter.node

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.download.FileDownloader
import app.event.EventBus
import app.event.EventObserver
import app.util.DimenUtils
import app.util.Logger2
import cn.ixnolia.common.utils.MediaPlayerUtils
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.adapter.ChatAdapter
import cn.ixnolia.services.system.adapter.ChatProvider
import cn.ixnolia.services.system.bean.BaseMessageBean
import cn.ixnolia.services.system.bean.MessageReadStatus
import cn.ixnolia.services.system.bean.MessageSendStatus
import cn.ixnolia.services.system.bean.MessageVoiceBean
import cn.ixnolia.services.system.databinding.ItemNodeMessageVoiceServicesSdkBinding
import cn.ixnolia.services.system.dialog.ChatWindow
import cn.ixnolia.services.system.helper.AttrHelper
import cn.ixnolia.services.system.helper.VoicePlay
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.reactivex.disposables.Disposable
import java.io.File

class MessageVoiceNode(activity: AppCompatActivity,
                       private val reSendMessageClicked: (BaseMessageBean) -> Unit,
                       private val performClicked: () -> Boolean) :
    ChatProvider(activity, performClicked) {

    /**
     * Resolves the drawable resource id from the theme attribute ani_playing, sets it as the
     * background and starts it only if it is an AnimationDrawable.
     */
    private fun startAni(group: ViewGroup) {
        val playingDrawable = ContextCompat.getDrawable(
            context,
            AttrHelper.getDrawable(context, R.attr.ani_playing)
        )
        group.background = playingDrawable
        (playingDrawable as? AnimationDrawable)?.start()
    }

    /**
     * Stops any running background animation first, then restores the drawable referenced by the
     * theme attribute bg_audio.
     */
    private fun stopAni(group: ViewGroup) {
        (group.background as? AnimationDrawable)?.stop()
        group.background = ContextCompat.getDrawable(group.context,
            AttrHelper.getDrawable(group.context, R.attr.bg_audio)
        )
    }

    override val itemViewType: Int get() {
        return ChatAdapter.MESSAGE_VOICE
    }

    override val layoutId: Int get() {
        return R.layout.item_node_message_voice_services_sdk
    }

    override fun charConvert(helper: BaseViewHolder, item: BaseNode) {
        val binding: ItemNodeMessageVoiceServicesSdkBinding? = DataBindingUtil.bind(helper.itemView)
        // Both locals are captured by the listeners below, so each bind gets its own player
        // reference and audio path.
        var mediaPlayerUtils: MediaPlayerUtils? = null
        var localPublickPath = ""
        if (binding != null && item is MessageVoiceBean) {
            try {
                var suffixdir = ""
                // With no local file, the path is rebuilt from the part of voiceFile that starts
                // at "admin/", e.g. ".../files/admin/v/1.mp3" gives "admin/v/1.mp3" under the
                // Downloads directory. If the marker is missing, suffixdir stays empty. A null
                // voiceFile throws here and is caught below, so the rest of the binding still
                // runs.
                if (item.localFilePath.isNullOrEmpty() || item.localFilePath?.isBlank() == true) {
                    val index = item.voiceFile!!.indexOf("admin/")
                    if (index != -1) {
                        suffixdir = item.voiceFile?.substring(index, item.voiceFile?.length ?: 0) ?: ""
                    }
                    localPublickPath =
                        context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path + File.separator + suffixdir
                } else {
                    localPublickPath = item.localFilePath ?: ""
                }
                // The download is started only when no local file is recorded.
                if (item.localFilePath.isNullOrEmpty() || item.localFilePath?.isBlank() == true) {
                    FileDownloader.download(context, item.voiceFile!!, suffixdir,
                        object : FileDownloader.DownloadListener {
                            override fun downloadComplete(uri: Uri?, path: String?) {
                                Logger2.error("mp3 lownload: downloadComplete$path")
                                // Recording the path on the item means later binds of the same
                                // item skip the download.
                                item.localFilePath = localPublickPath
                            }

                            override fun progress(downloaded: Int, total: Int, status: Int) {

                            }

                            override fun failure() {
                            }

                        })

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            //消息发送失败
            binding.sentFailedICon.visibility =
                if (item.messageSendStatus == MessageSendStatus.SENT_FAILED) View.VISIBLE else View.INVISIBLE
            binding.sentFailedICon.setOnClickListener {
                reSendMessageClicked(item)
            }
            //发送中
            if (item.messageSendStatus == MessageSendStatus.SENDING) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
            }
            //已读未读
            if (item.messageReadStatus != MessageReadStatus.NONE) {
                binding.readStatusView.visibility = View.VISIBLE
                if (item.messageReadStatus == MessageReadStatus.READ) {
                    binding.readStatusView.text = context.getString(R.string.sdk_services_server_read)
                    binding.readStatusView.setTextColor(Color.parseColor("#999999"))

                } else {
                    binding.readStatusView.text =
                        context.getString(R.string.sdk_services_server_unread)
                    binding.readStatusView.setTextColor(Color.parseColor("#4C9EEA"))

                }
            } else {
                binding.readStatusView.visibility = View.GONE
            }
            val time = item.voiceTime
            // Duration is shown with a trailing apostrophe, e.g. a voiceTime of 12 reads 12'.
            binding.tvDuration.text = "$time'"
            binding.llMessage.setOnClickListener {
                // 通知其他node不在播放
                val voicePlay = VoicePlay(true)
                voicePlay.messageId = item.id
                EventBus.instance.post(voicePlay)
                // A second tap while playing releases the player and clears it, so the row acts as
                // a play/stop toggle.
                when {
                    mediaPlayerUtils?.isPlaying() == true -> {
                        mediaPlayerUtils?.release()
                        mediaPlayerUtils = null
                    }
                    else -> {
                        // 处理延迟
                        binding.root.postDelayed({
                            mediaPlayerUtils =
                                MediaPlayerUtils(
                                    mActivity,
                                    localPublickPath
                                ) { status, mep ->
                                    // 播放状态回调
                                    if (status == 1) {
                                        stopAni(binding.llMessage)
                                        mediaPlayerUtils?.release()
                                    } else if (status == 2) {
                                        startAni(binding.llMessage)
                                    } else if (status == 3 || status == 4) {
                                        stopAni(binding.llMessage)
                                    } else if (status == 5) {
                                        if (mep.isPrepared) {
                                            mep.player.start()
                                            mep.onPayStatus.onStatusChanged(
                                                2,
                                                mep
                                            )
                                        } else {
                                            mep.onPayStatus.onStatusChanged(
                                                4,
                                                mep
                                            )
                                        }
                                    }
                                }
                        }, 100)
                    }
                }
            }
            binding.llMessage.setOnLongClickListener {
                val chatWindow = ChatWindow(
                    context,
                    itemViewType,
                    item,
                    performClicked
                )
                // Offsets the popup left by its own width and up by the row height plus 30 dp,
                // converted to pixels, then anchors it with Gravity.END.
                val windowShowX: Int =
                    -chatWindow.windowWidth
                val windowShowY = -(it.height + (DimenUtils.dpToPx(30f)))
                chatWindow.show(it, windowShowX, windowShowY, Gravity.END)
                // Consumed, so release does not also toggle playback.
                true
            }

            // This row's own VoicePlay carries a matching id and is ignored, so only the other
            // rows release their players.
            EventBus.instance.observe(VoicePlay::class.java).subscribe(object :
                EventObserver<VoicePlay>() {
                override fun event(voicePlay: VoicePlay) {
                    if (voicePlay.messageId != item.id) {
                        mediaPlayerUtils?.release()
                        mediaPlayerUtils = null
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    // The subscription is handed to addDisposable, which receives it as soon as
                    // the subscription is made.
                    addDisposable(d);
                }

            })
        }
    }


}
