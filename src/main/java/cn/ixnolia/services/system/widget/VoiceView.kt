/*
 * Shows a full-screen overlay that records voice while it is attached to a window and reports the
 * recording when it is removed. Attaching calls show(), which posts a VoicePlay event, starts
 * recording and schedules a 30-second timeout. Detaching stops recording and, unless the finger
 * was last over the close image, passes the file path and whole seconds to OnVoiceCallBack. The
 * host forwards touches through addMotionEvent, which highlights the close and voice images and
 * removes the view on release.
 */
package cn.ixnolia.services.system.widget

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.event.EventBus
import app.util.Logger2
import app.util.TouchUtil
import audio.AudioRecorder
import cn.ixnolia.common.utils.ScreenStatusUtils
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.databinding.ViewChatVoiceServicesSdkBinding
import cn.ixnolia.services.system.helper.VoicePlay
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Timer

class VoiceView(var mContext: AppCompatActivity, var voiceCallBack: OnVoiceCallBack) : LinearLayout(mContext) {
    var isShow = false
    /**
     * True while the finger is over the close image; onDetachedFromWindow reads it to treat the
     * gesture as cancelled.
     */
    private var isColoseSelect = false
    private var isVoiceSelect = false

    private var timer: Timer? = null
    /**
     * Inflating with attachToRoot true adds the layout as a child of this view, and initView's
     * first access triggers it.
     */
    private val mBinding: ViewChatVoiceServicesSdkBinding by lazy {
        return@lazy DataBindingUtil.inflate<ViewChatVoiceServicesSdkBinding>(
            LayoutInflater.from(mContext),
            R.layout.view_chat_voice_services_sdk,
            this,
            true
        )
    }
    private var recordTime = 0L
    private val audioRecordHelper: AudioRecorder by lazy {
        AudioRecorder(mContext)
    }

    init {
        // Turning the screen off removes the view, which reports the recording the same way as a
        // release.
        ScreenStatusUtils(mContext) { isScreenOn ->
            if (!isScreenOn) {
                dismiss()
            }
        }
        initView()
    }

    /**
     * Only detaches the view; all stopping and reporting happens in onDetachedFromWindow. Nothing
     * happens when there is no parent.
     */
    private fun dismiss() {
        parent.let {
            if (it is ViewGroup) {
                it.removeView(this)
            }
        }
    }

    private fun initView() {
        val animationDrawable: Drawable = mBinding.imgVoiceAnimation.background
        if (animationDrawable is AnimationDrawable) {
            animationDrawable.start()
        }
        mBinding.clRoot.setOnClickListener {
            dismiss()
        }
        mBinding.imgBottom.setOnLongClickListener {

            return@setOnLongClickListener false
        }
        mBinding.tvBusy.text = "${mContext.getString(R.string.sdk_services_release)} ${mContext.getString(R.string.sdk_services_send)}"
    }

    fun interface OnVoiceCallBack {
        fun voice(fileUrl: String, second: String)

    }

    fun addMotionEvent(ev: MotionEvent) {
        // Removal detaches the view at once, so the cancel choice made on detach uses the state
        // left by earlier events, not by this release.
        if (ev.action == MotionEvent.ACTION_UP) {

            dismiss()
        }
        // Images and hint text change only when the finger crosses into or out of a target, not on
        // every move.
        if (TouchUtil.isTouchInView(mBinding.imgClose, ev)) {
            if (!isColoseSelect) {
                mBinding.imgClose.setImageResource(R.mipmap.sdk_services_ic_closure_white)
                isColoseSelect = true
                mBinding.tvBusy.text = "${mContext.getString(R.string.sdk_services_release)} ${mContext.getString(R.string.sdk_services_cancel)}"
            }
        } else {
            if (isColoseSelect) {
                mBinding.imgClose.setImageResource(R.mipmap.sdk_services_ic_closure_black)
                isColoseSelect = false
                mBinding.tvBusy.text = "${mContext.getString(R.string.sdk_services_release)} ${mContext.getString(R.string.sdk_services_send)}"
            }
        }
        // This highlight is visual only; isVoiceSelect is not read anywhere else.
        if (TouchUtil.isTouchInView(mBinding.imgVoice, ev)) {
            if (!isVoiceSelect) {
                mBinding.imgVoice.setImageResource(R.mipmap.sdk_services_ic_voice_white)
                isVoiceSelect = true

            }
        } else {
            if (isVoiceSelect) {
                mBinding.imgVoice.setImageResource(R.mipmap.sdk_services_ic_voice_black)
                isVoiceSelect = false

            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        show()
        isShow = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        isShow = false
        val savedFilePath: String = audioRecordHelper.stopRecording()
        // A cancelled recording reports nothing; one shorter than a second is reported as empty
        if (!isColoseSelect) {
            if (System.currentTimeMillis() - recordTime < 1000) {
                voiceCallBack.voice("", "0")
            } else {
                // Integer division already truncates. For example, 3,750 ms gives 3, and setScale
                // DOWN keeps it as "3".
                val second = (System.currentTimeMillis() - recordTime) / 1000
                val voiceSecond = BigDecimal(second).setScale(0, RoundingMode.DOWN).toPlainString()
                voiceCallBack.voice(savedFilePath, voiceSecond)
            }
        }
        timer?.cancel()
        // Drops the pending timeout so it cannot fire after detach; it uses the same rootView it
        // was posted on.
        rootView.removeCallbacks(runnable)
    }

    fun show() {
        EventBus.instance.post(VoicePlay(true))
        audioRecordHelper.startRecording(voiceName)
        recordTime = System.currentTimeMillis()
        // 30 * 1000 = 30,000 ms before the runnable dismisses the view.
        rootView.postDelayed(runnable, 30 * 1000)

    }

    /**
     * Passed to startRecording in show(), so it must be set before the view is attached.
     */
    var voiceName = ""


    // Closes the view once the maximum recording time has elapsed
    private val runnable: Runnable = Runnable {
        // Detaching reports the clip as sent unless the finger is over the close image.
        dismiss()
        Logger2.error("Runnable")
    }
}
