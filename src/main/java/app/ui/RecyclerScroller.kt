/*
 * Scrolls a RecyclerView that uses a LinearLayoutManager to its last item, posting the scroll 100
 * ms later.
 */
package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.Logger2
import kotlin.jvm.JvmStatic

object RecyclerScroller {

    fun scrollToLastItem(layoutManager: RecyclerView.LayoutManager, ry: RecyclerView) {
        val llm = layoutManager as LinearLayoutManager
        // Offset 0 puts the last item's top at the list's top edge; the adapter must be set, and
        // itemCount 0 gives position -1.
        llm.scrollToPositionWithOffset(ry.adapter!!.itemCount - 1, 0)
    }

    @JvmStatic
    fun scrollToBottom(ry: RecyclerView) {
        val layoutManager = ry.layoutManager
        if (layoutManager is LinearLayoutManager) {
            ry.postDelayed({ scrollToLastItem(layoutManager, ry) }, 100)
        } else {
            Logger2.error("RecyclerView no layoutManager")
        }
    }
}
