/*
 * Register one instance both as the view's insets listener and as its insets animation callback.
 * onPrepare sets the deferral flag before a deferred-type animation, and onApplyWindowInsets then
 * pads by the persistent types only. onEnd clears the flag and reapplies the saved insets.
 */
package cn.ixnolia.services.system.insetsanimation

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Pads view by the persistent insets and, except while an animation of the deferred types runs,
 * by the deferred ones too; the padding for those is applied when their animation ends.
 */
class RootViewDeferringInsetsCallback(
    private val view: View,
    private val persistentInsetTypes: Int,
    private val deferredInsetTypes: Int
) : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE), OnApplyWindowInsetsListener {
    private var lastWindowInsets: WindowInsetsCompat? = null
    private var deferredInsets = false

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        lastWindowInsets = windowInsets
        // Example: persistent system bars and deferred IME; while the keyboard animates, only the
        // bar insets pad the view, and the IME bottom inset is added once it ends.
        val types = if (deferredInsets) persistentInsetTypes else persistentInsetTypes or deferredInsetTypes
        val insets = windowInsets.getInsets(types)
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        // Returns CONSUMED, so children receive no insets; the padding carries them all.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        if (animation.typeMask and deferredInsetTypes != 0) deferredInsets = true
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat = insets

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        // An ending animation of other types leaves the deferral in place.
        if (deferredInsets && animation.typeMask and deferredInsetTypes != 0) {
            deferredInsets = false
            lastWindowInsets?.let { onApplyWindowInsets(view, it) }
        }
    }
}
