/*
 * A text view that reports a touch as consumed only if mLinkHitFlag is set during the base touch
 * handling; otherwise the touch is not consumed.
 */
package cn.ixnolia.services.system.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class StatusTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    AppCompatTextView(context, attrs) {

    var mLinkHitFlag = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Reset on each event so an earlier hit is not reported again.
        mLinkHitFlag = false
        super.onTouchEvent(event)
        // 返回值取决于 super.onTouchEvent 期间是否设置了 mLinkHitFlag
        return mLinkHitFlag
    }
}
