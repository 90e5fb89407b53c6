/*
 * Inserts a parsed emoji span at the input cursor and moves the cursor past it, unless that would
 * push the text over 600 characters.
 */
package cn.ixnolia.services.system.activity.services

import android.text.Editable
import android.text.SpannableString
import cn.ixnolia.services.system.helper.EmojiIcons

/**
 * <p> emojiIcons插入文本框 </p>
 */
internal class EmojiInsertAction(private val act: ServicesAct):(String)->Unit{
    override fun invoke(emoji: String) {
        var msgEditable: Editable? = act.binding.edtInput.text
        val index = act.binding.edtInput.selectionStart
        val emojiStr: SpannableString = EmojiIcons.parse(act, emoji)
        // The span's length counts, so a 4-character span is skipped when 598 characters are
        // present (598 + 4 = 602).
        if (msgEditable.toString().length + emojiStr.length <= 600) {
            msgEditable!!.insert(index, emojiStr)
            act.binding.edtInput.setSelection(index + emojiStr.length)
        }
    }
}
