package com.zenralix.imsdk.ui.presentation.components

import android.content.Context
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.ClipboardManager
import com.zenralix.imsdk.model.MessageEntity

/**
 * 为消息内容添加单击 / 长按复制：复制 [MessageEntity.msgBody] 到剪贴板并 Toast 提示。
 */
internal suspend fun PointerInputScope.copyOnGesturesB(
    clipboardManager: ClipboardManager,
    message: MessageEntity,
    context: Context,
    copySuccess: String,
) = detectTapGestures(
    onLongPress = CopyOnLongPressB(clipboardManager, message, context, copySuccess),
    onTap = CopyOnTapB(clipboardManager, message, context, copySuccess),
)
