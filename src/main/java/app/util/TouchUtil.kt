/*
 * Tests whether a touch event's x and y lie strictly inside a view's bounds in window coordinates;
 * a null view gives false.
 */
package app.util

import android.view.MotionEvent
import android.view.View

object TouchUtil {
    @JvmStatic
    fun isTouchInView(view: View?, ev: MotionEvent): Boolean {
        if (view != null) {
            val leftTop = intArrayOf(0, 0)
            //获取View在窗口的绝对坐标
            view.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + view.height
            val right = left + view.width
            // Strict comparisons make points exactly on an edge count as outside.
            return ev.x > left && ev.x < right
                    && ev.y > top && ev.y < bottom
        }
        return false
    }
}
