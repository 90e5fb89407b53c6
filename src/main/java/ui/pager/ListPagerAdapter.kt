/*
 * PagerAdapter over a list where each page is the View returned by the subclass's bindView. That
 * view doubles as the page key, so identity comparison matches it and destroyItem removes it from
 * the container.
 */
package ui.pager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class ListPagerAdapter<T>(var list: List<T>) : PagerAdapter() {
    override fun getCount(): Int {
        return list.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val view = bindView(list[position], position)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    abstract fun bindView(item: T, position: Int): View
}
