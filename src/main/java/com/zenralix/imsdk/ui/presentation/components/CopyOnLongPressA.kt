/*
 * Packages the long-press copy action as a function object of type (Offset) -> Unit, so an
 * instance can be passed directly to detectTapGestures as its onLongPress callback.
 */
package com.zenralix.imsdk.ui.presentation.components

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.zenralix.imsdk.model.MessageEntity

/**
 * 长按复制消息体 → 系统剪贴板 + Toast 提示。
 */
internal class CopyOnLongPressA(
    private val clipboardManager: ClipboardManager,
    private val message: MessageEntity,
    private val context: Context,
    private val copySuccess: String,
) : (Offset) -> Unit {
    /**
     * The press offset is unused, so every long press copies the full message body.
     */
    override fun invoke(offset: Offset) {
        clipboardManager.setText(AnnotatedString(message.msgBody))
        Toast.makeText(context, copySuccess, Toast.LENGTH_SHORT).show()
    }
}
