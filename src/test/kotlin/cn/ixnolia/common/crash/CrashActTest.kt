/*
 * Drives CrashAct in Robolectric with a fixed stack trace in its Exception extra. One test opens
 * the details dialog, checks that it shows the trace, and checks that its neutral button copies
 * the trace to the clipboard. The other presses restart and expects the process to be killed and
 * System.exit to be called with status 10.
 */
package cn.ixnolia.common.crash

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.ixnolia.services.system.R
import java.security.Permission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowProcess

@RunWith(AndroidJUnit4::class)
class CrashActTest {
    private val trace = "java.lang.IllegalStateException: boom\n\tat a.B.c(B.kt:1)"

    private fun start(): CrashAct {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CrashAct::class.java)
            .putExtra("Exception", trace)
        return Robolectric.buildActivity(CrashAct::class.java, intent).setup().get()
    }

    @Test
    fun detailsShowTheExceptionAndCopyIt() {
        val act = start()
        act.findViewById<View>(R.id.tv_details)!!.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(trace, shadowOf(dialog).message)

        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        // Idling the main looper runs anything the click posted before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle()
        val clipboard = act.getSystemService(ClipboardManager::class.java)!!
        assertEquals(trace, clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun restartKillsTheProcessAndExits() {
        val act = start()
        var exitStatus: Int? = null
        // The security manager is the hook that sees System.exit. It records the status and
        // throws, so the JVM running the tests keeps going, and checkPermission is overridden to
        // allow everything else.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                exitStatus = status
                throw SecurityException("exit")
            }
        })
        try {
            act.findViewById<View>(R.id.btn_restart)!!.performClick()
        } catch (e: Exception) {
            // the blocked exit surfaces through the layout's android:onClick
        } finally {
            // Removing it in finally means later code can exit normally even when the click
            // throws.
            System.setSecurityManager(null)
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertEquals(10, exitStatus)
    }
}
