/*
 * Clipboard and soft-keyboard helpers. copy replaces the system clipboard's content with one
 * plain-text clip that has no label, and copyToClipboard and copyText are the same call under
 * other names. showKeyboard focuses the view before asking for the keyboard, and hideKeyboard
 * closes it through the view's window token.
 */
package util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object ClipboardUtils {
    fun copy(context: Context, text: String) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    fun copyToClipboard(context: Context, text: String) = copy(context, text)

    fun copyText(context: Context, text: String) = copy(context, text)

    fun showKeyboard(activity: Activity, view: View) {
        view.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(activity: Activity, view: View) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
