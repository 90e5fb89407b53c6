/*
 * Resolves a theme attribute to its raw TypedValue data, returning 0 when the theme lacks it; both
 * public getters share that single lookup.
 */
package cn.ixnolia.services.system.helper

import android.content.Context
import android.util.TypedValue

object AttrHelper {

    private fun getResource(context: Context, attrId: Int): Int {
        val typedValue = TypedValue()
        if (context.theme.resolveAttribute(attrId, typedValue, false)) {
            return typedValue.data
        }
        return 0
    }

    fun getColor(context: Context, attrId: Int): Int = getResource(context, attrId)
    fun getDrawable(context: Context, attrId: Int): Int = getResource(context, attrId)

}
