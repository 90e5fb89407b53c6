/*
 * Reads display sizes in pixels through the window manager of the application context and returns
 * -1 when no window manager is available. The context is taken once from AppContext on first use
 * of this object, so AppContext.application must be set by then or the !! throws.
 */
package app.util

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

object DisplayUtil {
    @JvmStatic
    val screenHeight: Int
        get() {
            val wm = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                ?: return -1
            val point = Point()
            // getSize may leave out areas taken by system decorations, so this can be smaller than
            // realScreenHeight, which uses getRealSize.
            @Suppress("DEPRECATION") wm.defaultDisplay.getSize(point)
            return point.y
        }

    /**
     * 获取真实屏幕高度
     */
    @JvmStatic
    val realScreenHeight: Int
        get() {
            val wm = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                ?: return -1
            val point = Point()
            @Suppress("DEPRECATION")
            wm.defaultDisplay.getRealSize(point)
            return point.y
        }

    /**
     * 获取真实屏幕宽度
     */
    @JvmStatic
    val realScreenWidth: Int
        get() {
            val wm = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                ?: return -1
            var point = Point()
            @Suppress("DEPRECATION")
            wm.defaultDisplay.getRealSize(point)
            return point.x
        }

    private val appContext = AppContext.application!!.applicationContext
}
