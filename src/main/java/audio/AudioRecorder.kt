/*
 * Records microphone audio as AAC in an ADTS stream to a file in the app's external Downloads
 * directory. The file name gets the extension held in extension, which is ".mp3" by default.
 * startRecording builds the path, then configures, prepares and starts a MediaRecorder.
 * stopRecording stops and releases it and returns the path. The recording flag makes a second
 * start while recording do nothing, and makes stop do nothing unless a start succeeded.
 */
package audio

import android.content.Context
import android.media.MediaRecorder
import android.os.Environment
import java.io.File

class AudioRecorder(var context: Context) {
    /**
     * 录音
     */
    var recorder: MediaRecorder? = null
    var recording = false
    var filePath = ""
    var extension = ".mp3"

    /**
     * 结束录音
     *
     * @return 录音文件路径
     */
    fun stopRecording(): String {
        if (recording) {
            try {
                // stop() can throw, so it is caught here, and release below still runs and the
                // flag still resets.
                recorder?.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            recorder?.release()
            recorder = null
            recording = false
        }
        return filePath
    }

    /**
     * 开始录音
     */
    fun startRecording(fileName: String) {
        if (!recording) {
            // Example: fileName "memo" gives "<Downloads dir>/memo.mp3".
            filePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path + File.separator + fileName + extension

            recorder = MediaRecorder()?.apply {
                reset()
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(filePath)
                try {
                    prepare()
                    start()
                    // Set only after start() succeeds, so after a failed start stopRecording()
                    // does nothing and returns no path.
                    recording = true
                } catch (e: Exception) {
                    e.printStackTrace()
                    release()
                    // Clearing the path after a failure means stopRecording returns "" rather than
                    // a file that was never written.
                    filePath = ""
                }
            }
        }
    }

}
