/*
 * Shows a full-screen dialog that records audio while it is open and hands the string returned by
 * the recorder to OnVoiceCallBack when it closes. show starts recording under voiceName before the
 * dialog appears, and dismiss stops it and reports the result. A tap on the root and a 31-second
 * timer both close it through dismiss.
 */
package cn.ixnolia.services.system.dialog

import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import audio.AudioRecorder
import cn.ixnolia.common.base.BaseDialog
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.databinding.DialogChatVoiceServicesSdkBinding

class VoiceDialog(
    mActivity: AppCompatActivity,
    var voiceCallBack: OnVoiceCallBack
) : BaseDialog<DialogChatVoiceServicesSdkBinding>(
    mActivity,
    R.style.Voice_Dialog_ServicesSDK,
    BaseDialog.DialogConfig().apply {
        gravity = Gravity.CENTER
        animations = android.R.style.Animation_Toast
        fullHeight = true
    }
) {
    // Created on first use, which is the startRecording call in show.
    private val audioRecordHelper by lazy {
        AudioRecorder(mActivity)
    }

    // Must be set before show, since show reads it when recording starts.
    var voiceName: String = ""

    init {
        mActivity.lifecycle.addObserver(this)
    }

    override val layoutId: Int
        get() = R.layout.dialog_chat_voice_services_sdk

    override fun initView() {

        if (binding.imgVoiceAnimation.background is AnimationDrawable) {
            (binding.imgVoiceAnimation.background as AnimationDrawable).start()
        }

        binding.clRoot.setOnClickListener {
            dismiss()
        }
        // Returning false leaves the long press unconsumed.
        binding.imgBottom.setOnLongClickListener {
            false
        }
        // Caps a recording at 31 seconds by closing the dialog.
        binding.root.postDelayed(timeout, 31 * 1000L)
    }

    private val timeout = Runnable { dismiss() }

    // Every close path (a tap on the root, the timeout) stops the recorder and hands its result to
    // the callback before the dialog closes; the timeout no longer waits once it has closed.
    override fun dismiss() {
        binding.root.removeCallbacks(timeout)
        voiceCallBack.voice(audioRecordHelper.stopRecording())
        super.dismiss()
    }

    override fun show() {
        audioRecordHelper.startRecording(voiceName)
        super.show()
    }

    interface OnVoiceCallBack {
        fun voice(voiceFilePath: String)
    }

}
