/*
 * Builds the pieces of the chat input: the inline row with the text field and send button, the
 * hint that opens the big editor, and the editor itself as a composable lambda. Both send paths
 * call the view model's sendText. The inline one first checks kickOffLine and shows a toast
 * instead. The editor's send closes the dialog by setting showDialog to false. Typing and
 * long-press pasting in the editor go through InputChangeHandler and PointerHandler, which write
 * to the view model's inputMsg.
 */
package com.zenralix.imsdk.ui.presentation.screen

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenralix.imsdk.R
import com.zenralix.imsdk.ui.presentation.viewmodel.ChatScreenViewModel

/** The input's inside: the text field and the send button, which is refused while kicked offline. */
@Composable
fun ChatScreenInputContent(
    innerTextField: @Composable () -> Unit,
    input: State<String>,
    context: Context,
    kickOfflineMessage: String,
    viewModel: ChatScreenViewModel,
    kickOffLine: State<Boolean>,
    currentFocus: FocusManager,
) {
    Row(modifier = Modifier.padding(start = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1 gives the field all the width the send button leaves.
        Box(modifier = Modifier.weight(1f).padding(vertical = 10.dp)) { innerTextField() }
        SendButton {
            if (kickOffLine.value) {
                Toast.makeText(context, kickOfflineMessage, Toast.LENGTH_SHORT).show()
            } else {
                viewModel.sendText()
                // Clearing focus after a send takes focus off the text field.
                currentFocus.clearFocus()
            }
        }
    }
}

/**
 * Shared by the inline row and the editor. The whole padded row, icon and label together, is the
 * click target.
 */
@Composable
private fun SendButton(onClick: () -> Unit) {
    Row(
        modifier = Modifier.clickable(onClick = onClick).padding(12.dp, 10.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(R.drawable.send), null, Modifier.size(16.dp))
        Text(stringResource(R.string.chat_session_status_12), color = Color(0xFF0054FC), fontSize = 14.sp)
    }
}

/** The small circle that opens the big editor. */
fun TipsContent(): @Composable () -> Unit = {
    Image(painterResource(R.drawable.expanded), null, Modifier.padding(6.dp))
}

/** The big editor: the same input with room for maxLine characters, a close and a send button. */
fun DialogContent(
    showDialog: MutableState<Boolean>,
    maxLine: Int,
    input: State<String>,
    viewModel: ChatScreenViewModel,
    clipboardManager: ClipboardManager,
): @Composable () -> Unit = {
    Surface(modifier = Modifier.fillMaxWidth().padding(16.dp), shape = RoundedCornerShape(12.dp), color = Color.White) {
        Column(modifier = Modifier.padding(12.dp)) {
            Image(
                painterResource(R.drawable.close), stringResource(R.string.content_description_close),
                Modifier.size(24.dp).align(Alignment.End).clickable(onClick = ShowDialogFalse(showDialog))
            )
            // The field shows input.value and writes through InputChangeHandler, so edits are cut
            // at maxLine characters and dropped while kicked offline. A long press appends the
            // clipboard text, cut at 500 characters whatever maxLine is. The field's height stays
            // between 160dp and 400dp.
            BasicTextField(
                value = input.value,
                onValueChange = InputChangeHandler(maxLine, viewModel),
                modifier = Modifier.fillMaxWidth().heightIn(min = 160.dp, max = 400.dp)
                    .pointerInput(Unit, PointerHandler(clipboardManager, viewModel)),
            )
            Box(modifier = Modifier.align(Alignment.End)) {
                // This button does not check kickOffLine itself; sendText returns early when
                // kicked offline or when the text is blank. The dialog closes either way.
                SendButton {
                    viewModel.sendText()
                    showDialog.value = false
                }
            }
        }
    }
}
