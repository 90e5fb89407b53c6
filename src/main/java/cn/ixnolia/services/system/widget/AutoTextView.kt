/*
 * AppCompatTextView subclass usable from XML whose only override returns the base selection action
 * mode callback unchanged, so selection menus behave as in the base class.
 */
package cn.ixnolia.services.system.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import androidx.appcompat.widget.AppCompatTextView

class AutoTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    override fun getCustomSelectionActionModeCallback(): ActionMode.Callback? {
        return super.getCustomSelectionActionModeCallback()
    }
}
