/*
 * Draws one chat bubble. MsgTypeContent branches on msgType and puts SendState beside the user's
 * own messages. Media goes through MediaContent, which opens MediaViewer by storing the
 * clientMsgID under MEDIA_MESSAGE and then navigating; it adds UploadProgress while the body is
 * still empty. UploadProgress keeps one progress flow per message in the view model, so a redrawn
 * bubble picks up the same flow. Bodies are parsed with Gson on every composition.
 */
package com.zenralix.imsdk.ui.presentation.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import coil3.ImageLoader
import coil3.compose.AsyncImage
import com.google.gson.Gson
import com.zenralix.imsdk.R
import com.zenralix.imsdk.model.MessageEntity
import com.zenralix.imsdk.model.resp.FaqDetail
import com.zenralix.imsdk.model.resp.FaqTopic
import com.zenralix.imsdk.model.resp.LinkText
import com.zenralix.imsdk.model.resp.MediaSource
import com.zenralix.imsdk.ui.presentation.viewmodel.ChatScreenViewModel
import com.zenralix.imsdk.ui.presentation.viewmodel.emitRequestProgress
import com.zenralix.imsdk.ui.presentation.viewmodel.resumePendingUpload
import com.zenralix.imsdk.ui.presentation.viewmodel.syncPendingJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Colour shared by FAQ entries, type 10 links and the upload progress ring.
 */
private val Blue = Color(0xFF0054FC)

/**
 * A message's content by its type (see Converts): text, which a tap or a long press copies; a FAQ
 * answer with links; an image or a video, which a tap opens in the viewer; the knowledge bases and
 * a FAQ list, whose entries ask for what they name. isCrop is true for the user's own messages:
 * their images are cropped, and their send state and upload show beside them.
 */
@Composable
fun MsgTypeContent(
    message: MessageEntity,
    viewModel: ChatScreenViewModel,
    navController: NavController,
    isCrop: Boolean,
    imageLoader: ImageLoader
) {
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current
    // These strings are read during composition because the gesture and click handlers below run
    // outside it, where stringResource cannot be called.
    val copySuccess = stringResource(R.string.chat_session_status_27)
    val kickOfflineMessage = stringResource(R.string.chat_session_status_8)
    // Handed on as a State object rather than its value, so the handlers receive a holder whose
    // value can change after composition.
    val kickOffLine = viewModel.kickOffLine.collectAsState()
    Row(verticalAlignment = Alignment.CenterVertically) {
        // SendState comes before the Surface in the Row, so the status icon sits at the start side
        // of the user's bubble.
        if (isCrop) SendState(message)
        Surface(shape = RoundedCornerShape(12.dp), color = if (isCrop) Color(0xFFDCE6FF) else Color.White) {
            when (message.msgType) {
                1 -> Text(
                    message.msgBody,
                    Modifier.padding(12.dp).pointerInput(message) {
                        if (isCrop) copyOnGesturesB(clipboardManager, message, context, copySuccess)
                        else copyOnGesturesA(clipboardManager, message, context, copySuccess)
                    },
                    fontSize = 14.sp
                )

                // Both media types share one fixed-size box.
                2, 3 -> MediaContent(message, viewModel, navController, isCrop, imageLoader)

                // Type 8 shows a greeting over a three-column grid. heightIn gives the grid a
                // bounded height of at most 360dp. A body that is not FaqTopic JSON makes Gson
                // throw.
                8 -> Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(stringResource(R.string.faq_default_greeting), fontSize = 14.sp)
                    LazyVerticalGrid(
                        GridCells.Fixed(3),
                        Modifier.heightIn(max = 360.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        content = KnowledgeBaseGrid(
                            Gson().fromJson(message.msgBody, FaqTopic::class.java), context, kickOfflineMessage,
                            viewModel, kickOffLine, imageLoader
                        )
                    )
                }

                // Type 9 shows the bold faqListTile over one blue, tappable line for each
                // FaqDetail in the body's JSON array.
                9 -> Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(message.faqListTile, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    Gson().fromJson(message.msgBody, Array<FaqDetail>::class.java).forEach {
                        Text(
                            it.question,
                            Modifier.clickable(onClick = FaqDetailClickAction(context, kickOfflineMessage, viewModel, it, kickOffLine)),
                            color = Blue, fontSize = 14.sp
                        )
                    }
                }

                10 -> {
                    // Parsed with a Type from LinkTextListType rather than a class token, because
                    // List<LinkText> has no class of its own at runtime.
                    val parts: List<LinkText> = Gson().fromJson(message.msgBody, LinkTextListType().type)
                    val style = TextLinkStyles(SpanStyle(color = Blue, textDecoration = TextDecoration.Underline))
                    Text(buildAnnotatedString {
                        parts.forEach {
                            // Pieces are appended in order. For example, [{"text":"See
                            // "},{"text":"help","url":"u"}] shows "See help", with only "help"
                            // underlined and opening u.
                            if (it.url.isEmpty()) append(it.text) else withLink(LinkAnnotation.Url(it.url, style)) { append(it.text) }
                        }
                    }, Modifier.padding(12.dp), fontSize = 14.sp)
                }

                else -> Text(stringResource(R.string.not_implemented), Modifier.padding(12.dp), fontSize = 14.sp)
            }
        }
    }
}

/** Beside the user's own message: being sent, not sent, read by the agent or not yet. */
@Composable
private fun SendState(message: MessageEntity) {
    // The checks run in this order. A failed send shows its icon even while seq is 0, and seq 0
    // means sending before read state counts. For example, sendSuccess true, msgSeq 12 and readed
    // false gives no_read.
    val (icon, description) = when {
        !message.sendSuccess -> R.drawable.send_fail to stringResource(R.string.content_description_send_fail)
        message.msgSeq == 0 -> R.drawable.loading_small to null
        message.readed -> R.drawable.readed to stringResource(R.string.content_description_read)
        else -> R.drawable.no_read to null
    }
    Image(painterResource(icon), description, Modifier.padding(end = 6.dp).size(14.dp))
}

/** An image or a video; its body (MediaSource JSON) is empty until its upload is done. */
@Composable
private fun MediaContent(
    message: MessageEntity,
    viewModel: ChatScreenViewModel,
    navController: NavController,
    isCrop: Boolean,
    imageLoader: ImageLoader
) {
    // Null until the upload is done, because an empty body parses to null.
    val source = Gson().fromJson(message.msgBody, MediaSource::class.java)
    Box(
        modifier = Modifier.size(160.dp, 120.dp).background(Color(0xFF333333)).testTag(message.clientMsgID).clickable {
            // Stores the id on this entry before navigating, so MediaViewer finds it in its
            // previous entry's saved state.
            navController.currentBackStackEntry?.savedStateHandle?.set(MEDIA_MESSAGE, message.clientMsgID)
            NavigateAction(navController, NavRoute.MEDIA_VIEWER)()
        },
        contentAlignment = Alignment.Center
    ) {
        // The user's own images are cropped to fill the box; other images fit inside it.
        val scale = if (isCrop) ContentScale.Crop else ContentScale.Fit
        if (message.msgType == 3) {
            // A video shows only an icon here, with no frame loaded: play when sent, the failure
            // icon otherwise.
            Image(painterResource(if (message.sendSuccess) R.drawable.play else R.drawable.video_fial_send), null, Modifier.size(36.dp))
        } else if (source != null) {
            NormalDecryptedOrNotImageView(source.key, source.url, Modifier.fillMaxSize(), imageLoader, scale)
        } else {
            // Until the upload finishes, the image is loaded from the local file.
            AsyncImage(message.localFile?.path, null, imageLoader, Modifier.fillMaxSize(), contentScale = scale)
        }
        // The ring shows only while the body is empty and the send has not failed.
        if (source == null && message.sendSuccess) UploadProgress(message, viewModel)
    }
}

/**
 * The upload's progress. A big file's upload (in parts) can be paused and goes on from the parts
 * done; an upload that stopped with the app is shown paused.
 */
@Composable
private fun UploadProgress(message: MessageEntity, viewModel: ChatScreenViewModel) {
    val id = message.clientMsgID
    // getOrPut keeps one flow per clientMsgID in the view model, starting at 0, and remember is
    // keyed on id, so recomposition reuses that flow.
    val flow = remember(id) { viewModel.progressList.getOrPut(id) { MutableStateFlow(0f) } }
    val progress = flow.collectAsState()
    // Animates toward each new value instead of jumping to it.
    val shown = animateFloatAsState(progress.value, label = "upload")
    // Runs once per id. For a message that is neither paused nor in uploadTasks, it first sends
    // the stored progress into the flow, then calls syncPendingJob. For example, a stored progress
    // of 0.4 starts the ring at 0.4 instead of 0.
    LaunchedEffect(id) {
        if (!message.pendingUpload && id !in viewModel.uploadTasks) {
            emitRequestProgress(flow, (message.uploadTask?.progress ?: 0f).toDouble())
            viewModel.syncPendingJob(message)
        }
    }
    CircularProgressIndicator(progress = { shown.value }, modifier = Modifier.size(40.dp), color = Blue)
    // viewModelScope rather than a composition scope, so work launched from these taps outlives
    // the bubble leaving the screen.
    val scope = viewModel.viewModelScope
    // A paused upload shows the pending icon, whose tap calls resumeUpload. Otherwise, a big file
    // shows the other icon, whose tap calls resumePendingUpload.
    if (message.pendingUpload) {
        Image(
            painterResource(R.drawable.pending), stringResource(R.string.chat_session_status_23),
            Modifier.size(20.dp).clickable { scope.launch { viewModel.resumeUpload(message) } }
        )
    } else if (message.localFile?.isBigFile == true) {
        Image(
            painterResource(R.drawable.loding), stringResource(R.string.chat_session_status_18),
            Modifier.size(20.dp).clickable { scope.launch { resumePendingUpload(shown, viewModel, id, progress) } }
        )
    }
}
