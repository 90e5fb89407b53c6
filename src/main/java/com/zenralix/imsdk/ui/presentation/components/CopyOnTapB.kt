/*
 * Tap counterpart of CopyOnLongPressB, typed (Offset) -> Unit for the onTap parameter of
 * detectTapGestures; copyOnGesturesB builds both from identical arguments, so a tap and a long
 * press act the same.
 */
package com.zenralix.imsdk.ui.presentation.components

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.zenralix.imsdk.model.MessageEntity

/**
 * 单击 → 复制消息体到系统剪贴板 + Toast。
 */
internal class CopyOnTapB(
    private val clipboard: ClipboardManager,
    private val message: MessageEntity,
    private val context: Context,
    private val toastText: String,
) : (Offset) -> Unit {
    /**
     * The tap position is not used.
     */
    override fun invoke(offset: Offset) {
        clipboard.setText(AnnotatedString(message.msgBody))
        Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show()
    }
}
