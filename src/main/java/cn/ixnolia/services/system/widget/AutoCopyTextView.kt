/*
 * An AppCompatEditText subclass built from a context and optional XML attributes; it overrides no
 * behaviour.
 */
package cn.ixnolia.services.system.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class AutoCopyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {
    private var off = 0
}
