/*
 * Wraps the tap copy action in an (Offset) -> Unit object that detectTapGestures accepts as onTap;
 * copyOnGesturesA pairs it with a CopyOnLongPressA built from the same arguments.
 */
package com.zenralix.imsdk.ui.presentation.components

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.zenralix.imsdk.model.MessageEntity

/**
 * 单击复制消息体 → 系统剪贴板 + Toast 提示。
 */
internal class CopyOnTapA(
    private val clipboardManager: ClipboardManager,
    private val message: MessageEntity,
    private val context: Context,
    private val copySuccess: String,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        clipboardManager.setText(AnnotatedString(message.msgBody))
        // The Toast comes after the clipboard write, so it shows only if setText returned without
        // throwing.
        Toast.makeText(context, copySuccess, Toast.LENGTH_SHORT).show()
    }
}
