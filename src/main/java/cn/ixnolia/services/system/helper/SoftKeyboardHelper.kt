/*
 * Reports the soft keyboard appearing and disappearing through the OnSoftKeyboard callback by
 * watching global layout passes on the activity's decor view. Construction stores the real screen
 * height and registers the layout listener. The destroy event removes the listener, but only once
 * the helper has been added as an observer of the activity's lifecycle. Each pass compares the
 * visible frame height with the stored height: a difference counts as shown and equality counts as
 * hidden. The isHide flag limits callbacks to changes of that state.
 */
package cn.ixnolia.services.system.helper

import android.content.res.Resources
import android.graphics.Rect
import android.view.ViewTreeObserver

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import app.util.DisplayUtil

class SoftKeyboardHelper(var mActivity: AppCompatActivity) : LifecycleObserver {
    /**
     * Set once in init and never updated, so rotation or window resizing is not reflected.
     */
    private var mWindowHeight: Int = 0
    /**
     * Last state reported; because it starts false, the first equal-height pass reports hidden,
     * and a shown state is reported only after a hidden one.
     */
    private var isHide: Boolean = false
    var onSoftKeyboard: OnSoftKeyboard? = null

    private fun removeListener() {
        mActivity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(
            mGlobalLayoutListener
        )
    }

    fun addListener() {
        mActivity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(
            mGlobalLayoutListener
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        removeListener()
    }

    /**
     * Declared before init so the listener exists when init registers it.
     */
    private val mGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        mActivity.window.decorView.getWindowVisibleDisplayFrame(r)
        val newHeight = r.height()
        if (mWindowHeight != newHeight) {
            // Example: screen 2400, visible frame 1500 and status bar 80 give 900 - 80 = 820 as
            // the reported keyboard height.
            val softKeyboardHeight: Int = mWindowHeight - newHeight
            val statusBarHeight = getStatusBarHeight()
            val trueSoftKeyboardHeight = softKeyboardHeight - statusBarHeight
            if (isHide) {
                onSoftKeyboard?.isHide(false, trueSoftKeyboardHeight)
                isHide = false
            }
        } else {
            if (!isHide) {
                onSoftKeyboard?.isHide(true, 0)
                isHide = true
            }
        }
    }

    init {
        mWindowHeight = DisplayUtil.realScreenHeight
        addListener()
    }


    /**
     * Reads the framework status_bar_height dimension and returns 0 when the resource id is
     * missing or cannot be resolved.
     */
    private fun getStatusBarHeight(): Int {
        try {
            val resourceId = Resources.getSystem()
                .getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                val activitySize = mActivity.resources.getDimensionPixelSize(resourceId)
                var systemSize = Resources.getSystem().getDimensionPixelSize(resourceId)
                // When activity resources report a larger size, that size is rescaled to system
                // density and rounded half away from zero; for example, 96 px at activity density
                // 3.0 and system density 2.0 gives 64.
                if (systemSize < activitySize) {
                    // Translate Density
                    val activityDensity = mActivity.resources.displayMetrics.density
                    val systemDensity = Resources.getSystem().displayMetrics.density
                    val size = activitySize * systemDensity / activityDensity
                    systemSize = (if (size >= 0f) size + 0.5f else size - 0.5f).toInt()
                }
                return systemSize
            }
        } catch (e: Resources.NotFoundException) {
            return 0
        }
        return 0
    }

    interface OnSoftKeyboard {
        fun isHide(isHide: Boolean, softKeyboardHeight: Int)
    }
}
