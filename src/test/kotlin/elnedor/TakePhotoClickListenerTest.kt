/*
 * Runs TakePhotoClickListener on a Robolectric-built OcrTakePhotoActivity and checks what one
 * click does. The shutter view is disabled, and the activity finishes with RESULT_OK. The result
 * intent's data path names a file that exists.
 */
package elnedor

import android.app.Activity
import android.widget.ImageView
import com.dtf.face.ocr.ui.OcrTakePhotoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TakePhotoClickListenerTest {
    @Test
    fun shutterIsDisabledAndThePhotoReturned() {
        val activity = Robolectric.setupActivity(OcrTakePhotoActivity::class.java)
        val shutter = ImageView(activity)
        TakePhotoClickListener(activity, shutter).onClick(shutter)
        assertFalse(shutter.isEnabled)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(File(shadowOf(activity).resultIntent.data!!.path!!).exists())
    }
}
