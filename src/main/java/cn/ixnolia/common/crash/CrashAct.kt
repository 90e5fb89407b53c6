/*
 * Screen shown after a crash. It takes the exception text from the intent extra "Exception" and
 * keeps it in exceptionText. The details view opens a dialog showing that text, with a button that
 * copies it to the clipboard. The other button ends the process. onClick dispatches on the clicked
 * view's id.
 */
package cn.ixnolia.common.crash

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Process
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import cn.ixnolia.services.system.R
import kotlin.system.exitProcess
import util.ClipboardUtils

@SuppressLint("NonConstantResourceId")
class CrashAct : AppCompatActivity() {
    var exceptionText = ""

    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_restart -> {
                // Kills the app's own process. exitProcess below only runs if the kill has not
                // already taken effect.
                Process.killProcess(Process.myPid())
                exitProcess(10)
            }
            R.id.tv_details -> {
                showErrorDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crash_services_sdk)

        intent.getStringExtra("Exception").also {
            // A missing extra gives null here, and null.toString() stores the text "null".
            exceptionText = it.toString()
        }
    }

    fun showErrorDialog() {
        // The close button has no listener, so it only dismisses. The neutral button copies the
        // log.
        AlertDialog.Builder(this)
            .setTitle("错误信息")
            .setMessage(exceptionText)
            .setPositiveButton("关闭", null)
            .setNeutralButton("拷贝日志") { dialog, which -> copyLog(this, dialog, which) }
            .show()
    }

    companion object {
        /**
         * Copies the same exceptionText the dialog shows.
         */
        private fun copyLog(activity: CrashAct, dialog: DialogInterface, which: Int) {
            ClipboardUtils.copy(activity, activity.exceptionText)
            Toast.makeText(activity, "拷贝日志", Toast.LENGTH_LONG).show()
        }
    }
}
