/*
 * ViewPager that catches IllegalArgumentException from touch interception and returns false, so
 * that gesture is not intercepted; both constructors throw on a null context.
 */
package cn.ixnolia.common.wiget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class HackyViewPager : ViewPager {

    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent) = try {
        super.onInterceptTouchEvent(ev)
    } catch (ex: IllegalArgumentException) {
        false
    }
}
