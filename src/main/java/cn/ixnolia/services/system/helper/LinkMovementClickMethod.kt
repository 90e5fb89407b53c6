/*
 * Turns a down or up touch on a TextView into a text offset and looks for a clickable span at that
 * offset. On down it selects that span and on up it fires the span's click, consuming the event.
 * If no span is there, it clears the selection and passes the event to the standard link movement
 * behaviour. When a span is hit inside a StatusTextView, it also sets that view's mLinkHitFlag.
 */
package cn.ixnolia.services.system.helper

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

import cn.ixnolia.services.system.widget.StatusTextView

/**
 * 超链接点击防冲突处理类
 */
class LinkMovementClickMethod : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView?, spannable: Spannable?, event: MotionEvent?): Boolean {
        val action: Int = event!!.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Touch coordinates are relative to the view, so padding is removed and the scroll
            // offset added to map the point onto the laid-out text.
            var x = event.x.toInt()
            var y = event.y.toInt()
            x -= widget!!.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY
            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())
            // A zero-width range returns every span covering this offset; when spans overlap, only
            // the first one is selected or clicked.
            val links = spannable!!.getSpans(off, off, ClickableSpan::class.java)
            // A link under the touch point: select it on down, click it on up
            if (links.isNotEmpty()) {
                when (action) {
                    MotionEvent.ACTION_DOWN -> Selection.setSelection(spannable, spannable.getSpanStart(links[0]), spannable.getSpanEnd(links[0]))
                    MotionEvent.ACTION_UP -> links[0].onClick(widget)
                }
                if (widget is StatusTextView) {
                    widget.mLinkHitFlag = true
                }
                // Returning true keeps the base class from handling this touch as well.
                return true
            } else {
                Selection.removeSelection(spannable)
            }
        }
        // Move and cancel events, and touches away from any link, get the standard behaviour.
        return super.onTouchEvent(widget, spannable, event)
    }

}
