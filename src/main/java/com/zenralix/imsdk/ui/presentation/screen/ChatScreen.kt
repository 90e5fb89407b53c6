/*
 * Renders the chat screen: a top bar, the message list surface, a jump-to-bottom button, a timeout
 * tip and one row per message. ChatScreen reads LiveData from ChatScreenViewModel through
 * observeAsState and flows through collectAsState, keeps its local UI state in remember holders,
 * and passes all of it to helper factories whose returned lambdas it invokes at once. One-shot
 * events (to bottom, kick offline, FAQ not found) are strings, and each drives a LaunchedEffect
 * keyed on the current value together with a rememberSaveable copy of the first value seen.
 * Picking media starts with a permission callback that launches the picker, and the picker's
 * result is stored next to a marker string that grows on every pick. MessageItem sends LEFT
 * messages to RecievedFromCustomerService and all others to UserInput, and both show a time header
 * when more than 180 seconds separate a message from the one before it.
 */
package com.zenralix.imsdk.ui.presentation.screen

import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import coil3.ImageLoader
import coil3.compose.AsyncImage
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.gson.Gson
import com.zenralix.imsdk.R
import com.zenralix.imsdk.model.MessageEntity
import com.zenralix.imsdk.model.resp.CsJoinInfo
import com.zenralix.imsdk.model.resp.IconUrl
import com.zenralix.imsdk.model.resp.RankingContent
import com.zenralix.imsdk.ui.presentation.components.MsgTypeContent
import com.zenralix.imsdk.ui.presentation.components.NormalDecryptedOrNotImageView
import com.zenralix.imsdk.ui.presentation.viewmodel.ChatScreenViewModel
import com.zenralix.imsdk.utils.TimeUtils
import java.util.Date

/**
 * These read helpers only return state.value, but the read still happens during composition, so
 * the calling composable is subscribed to the state and recomposes when it changes.
 */
private fun readShowToBottomButton(state: MutableState<Boolean>) = state.value

private fun readToBottomEvent(state: State<String>) = state.value

private fun readRecivedEvent(state: State<String>) = state.value

private fun readKickOffLineEvent(state: State<String>) = state.value

private fun readFaqNotExistEvent(state: State<String>) = state.value

private fun readTimeoutVisibility(state: State<Boolean>) = state.value

private fun readTimeOutConfigOpen(state: State<Boolean>) = state.value

private fun readRecivCount(state: State<Int>) = state.value

/**
 * 正常app header
 *
 * @param viewModel
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Appbar(viewModel: ChatScreenViewModel) {
    // The collected kick-offline flag starts as false until the flow emits, and KickOfflineAction
    // receives the State holder itself rather than a snapshot of its value.
    val kickOffLine = viewModel.kickOffLine.collectAsState(false)
    // Resolved here because stringResource is composable and cannot be called from inside the
    // click handler built below.
    val kickOfflineMessage = stringResource(R.string.chat_session_status_8)
    val context = LocalContext.current
    // The title slot is left empty, so the bar shows only the back icon and the action icon.
    CenterAlignedTopAppBar(
        title = {
        },
        navigationIcon = {
            IconButton(onClick = CloseActivityAction(context)) {
                Icon(painterResource(R.drawable.back), stringResource(R.string.content_description_back), Modifier.size(24.dp))
            }
        },
        actions = {
            IconButton(onClick = KickOfflineAction(context, kickOfflineMessage, viewModel, kickOffLine)) {
                // Color.Unspecified as the tint draws the drawable in its own colors instead of
                // the content color.
                Icon(painterResource(R.drawable.cs), stringResource(R.string.chat_session_status_13), Modifier.size(24.dp), Color.Unspecified)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color(0xFFF3F4F6),
            titleContentColor = Color.Black,
        ),
    )
}


@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ChatScreen(
    navController: NavController,
    viewModel: ChatScreenViewModel,
    imageLoader: ImageLoader,
    owner: LifecycleOwner = LocalLifecycleOwner.current
) {
    // Every string that a callback or effect needs is resolved up front, because those lambdas run
    // outside composition where stringResource cannot be called.
    val uploadImageLimit = stringResource(R.string.chat_session_status_24)
    val uploadVideoLimit = stringResource(R.string.chat_session_status_25)
    val faqNotExist = stringResource(R.string.chat_session_status_28)
    val kickOfflineMessage = stringResource(R.string.chat_session_status_8)
    val context = LocalContext.current
    val density = LocalDensity.current
    // Until the LiveData delivers a value, a default ChatScreenUiState is used, so readers never
    // see null.
    val uiState =
    viewModel.uiState.observeAsState(initial = ChatScreenUiState())
    // The input text reads as "init" until the LiveData emits its first value.
    val inputMsg = viewModel.inputMsg.observeAsState(initial = "init")

    // Plain remember, not rememberSaveable, so this flag goes back to false when the activity is
    // recreated.
    val showDialog = remember { mutableStateOf(false) }

    val clipboardManager = LocalClipboardManager.current

    val focusManager = LocalFocusManager.current

    val coroutineScope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()

    // Works as a change counter: each picker result appends one comma, e.g. "" then "," then ",,",
    // so the value differs after every pick even if the same URIs come back twice.
    val pickFileEvent = remember { mutableStateOf("") }
    val pickFilesResult =
        remember { mutableStateOf<List<Uri>>(emptyList()) }

    // pick photo callback
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts
            .PickMultipleVisualMedia(9),
        onResult = { uris ->
            pickFilesResult.value = uris
            pickFileEvent.value = pickFileEvent.value.plus(",")
        })

    /**
     * 获取权限
     */
    val mediaPermissionState =
        rememberMultiplePermissionsState(
            permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 (TIRAMISU) and above, the two granular media permissions are
                // requested; on older levels the two legacy storage permissions are requested
                // instead.
                listOf(
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.READ_MEDIA_VIDEO
                )
            } else {
                listOf(
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                )
            },
            onPermissionsResult = { permits ->
                println("授权回调--->>> $permits")
                var isAllGranted = true
                for (item in permits.values) {
                    // Folds every result with AND: {IMAGES=true, VIDEO=false} gives false and the
                    // picker stays closed; an empty map leaves the value true.
                    isAllGranted = isAllGranted && item
                }
                if (isAllGranted) {
                    // The picker opens only from this callback, and only after every requested
                    // permission has been granted, with images and videos both allowed.
                    launcher.launch(
                        PickVisualMediaRequest(
                            mediaType = ActivityResultContracts.PickVisualMedia.ImageAndVideo
                        )
                    )
                }
            }
        )

    // Treated as connected until the LiveData emits.
    val isConnected = viewModel.isConnected.observeAsState(initial = true)
    // Written by the scroll collector and the to-bottom helpers, and read by the
    // AnimatedVisibility that shows the jump button.
    val showToBottomButton = remember { mutableStateOf(false) }

    val toBottomEvent = viewModel.toBottom.collectAsState("")
    // Holds the event value seen on first composition, normally "", and survives recreation; the
    // to-bottom effect receives it together with the live state.
    val previousToBottomEvent = rememberSaveable {
        mutableStateOf(toBottomEvent.value)
    }

    // Only chatScreenEffect at the end of the Scaffold content receives this state.
    val recivedEvent = viewModel.recived.collectAsState("")

    val kickOffLine = viewModel.kickOffLine.collectAsState(false)

    val kickOffLineEvent = viewModel.kickOfflineEvent.collectAsState("")
    // Same pairing as for the to-bottom event: the first seen value is saved across recreation and
    // handed to the kick-offline effect.
    val previousKickOffLineEvent = rememberSaveable {
        mutableStateOf(kickOffLineEvent.value)
    }

    val faqNotExistEvent = viewModel.faqNotExistEvent.collectAsState("")
    val previousFaqNotExistEvent = rememberSaveable {
        mutableStateOf(faqNotExistEvent.value)
    }

    // A local flag held only for this composition and passed to the surface content.
    val isRefreshing = remember { mutableStateOf(false) }

    // Keyed on the owner, so the observer is added once per lifecycle owner, and removed when the
    // screen leaves the composition or the owner changes.
    DisposableEffect(owner) {
        // A new observer is built for each owner, and its coroutine scope is the composition's
        // scope, so work it launches there is cancelled when ChatScreen leaves the composition.
        val observer = ChatScreenLifecycleObserver(viewModel, coroutineScope)
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }

    LaunchedEffect(viewModel) {
        // snapshotFlow re-runs the check whenever the list state it reads changes, and it emits
        // only when the Boolean differs from the last one, so BottomButtonCollector sees changes
        // rather than every scroll frame; the collection restarts only if a different view model
        // is passed.
        snapshotFlow { CanScrollForwardCheck(lazyListState)() }.collect(BottomButtonCollector(focusManager, showToBottomButton))
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Appbar(viewModel)
        }
    ) { innerPadding ->
        Surface(
            modifier = Modifier
                .fillMaxSize()
                // dismiss key board focus
                .clickable(
                    interactionSource = remember {
                        // A remembered interaction source with indication = null means a tap on
                        // the background shows no ripple and only runs ClearFocusAction.
                        MutableInteractionSource()
                    }, indication = null
                ) { ClearFocusAction(focusManager)() },
            color = Color(0xFFF3F4F6)
        ) {
            // The factory receives every state holder, the launcher and the resolved strings, and
            // returns a composable lambda that is invoked right away as the Surface content.
            chatScreenSurfaceContent(innerPadding, isRefreshing, isConnected, viewModel, lazyListState, uiState, navController, imageLoader, showDialog, density, mediaPermissionState, launcher, pickFileEvent, pickFilesResult, context, uploadImageLimit, uploadVideoLimit, inputMsg, clipboardManager, kickOfflineMessage, kickOffLine, focusManager)()
        }
        // Placed after the Surface in the Scaffold content, so it is drawn over the message
        // surface and fades in or out as showToBottomButton changes.
        AnimatedVisibility(
            visible = readShowToBottomButton(showToBottomButton),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The factory returns a function of the AnimatedVisibilityScope, so the scope is
            // passed in explicitly as this.
            ChatScreenToBottomButton(viewModel, coroutineScope, showToBottomButton)(this)
        }

        // Keyed on the event string: a new value cancels the running effect coroutine and starts a
        // fresh one, while an unchanged value does not restart it; on first composition the effect
        // also runs once, when the live value still equals the saved previous value.
        LaunchedEffect(key1 = readToBottomEvent(toBottomEvent)) {
            ChatScreenToBottomEffect(previousToBottomEvent, coroutineScope, toBottomEvent, lazyListState, showToBottomButton, uiState)(this)
        }

        LaunchedEffect(key1 = readKickOffLineEvent(kickOffLineEvent)) {
            // Receives the saved previous value and the live event state, plus the context and the
            // pre-resolved message, because the coroutine runs outside composition.
            ChatScreenKickOfflineEffect(previousKickOffLineEvent, context, kickOfflineMessage, kickOffLineEvent)(this)
        }

        LaunchedEffect(key1 = readFaqNotExistEvent(faqNotExistEvent)) {
            // Same keying as the other event effects: only a change in the FAQ event string
            // restarts this coroutine.
            ChatScreenFaqNotExistEffect(previousFaqNotExistEvent, context, faqNotExist, faqNotExistEvent)(this)
        }


        // Called directly in the Scaffold content rather than from a LaunchedEffect, so it runs
        // again on every recomposition of this content.
        chatScreenEffect(coroutineScope, viewModel, recivedEvent, showToBottomButton, lazyListState, uiState)
    }
}




/**
 * 超时提示
 *
 * @param viewModel ViewModel
 */
@Composable
fun timeoutTips(
    viewModel: ChatScreenViewModel
) {
    // collectAsState with no initial value is only defined for StateFlow, so both timeout flags
    // always have a current value.
    val timeoutVisibility = viewModel.isTimeOut.collectAsState()
    val timeOutConfigOpen = viewModel.timeOutConfigOpen.collectAsState()
    // Both flags must be true: a timeout with the config flag off stays hidden.
    AnimatedVisibility(
        visible = readTimeOutConfigOpen(timeOutConfigOpen) && readTimeoutVisibility(timeoutVisibility)
    ) {
        // Logs on each recomposition of the visible content, which includes the fade-out while it
        // animates away.
        Log.d("TimeOut", "timeoutVisibility --->>> ${readTimeoutVisibility(timeoutVisibility)}")
        // 更新界面
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp),
                color = Color(0xFFEBEBEB)
            ) {
                // The tip content comes from a factory whose returned composable is invoked inside
                // the grey Surface.
                ChatScreenTimeoutTip(viewModel)()
            }
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/**
 * 点击可以到底部
 *
 * @param viewModel ViewModel
 */
@Composable
fun ToBottom(
    viewModel: ChatScreenViewModel,
    goToTop: () -> Unit
) {
    // Read from a StateFlow, so the count is available on the first frame without a placeholder.
    val recivCount = viewModel.recivCount.collectAsState()
    val backGroundColor = Color(0xFF0054FC).copy(alpha = 0.15f)
    // The wrapper lambda is rebuilt only when a different goToTop is passed, so clickable sees the
    // same handler across recompositions.
    val onClick = remember(goToTop) {
        {
            goToTop()
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // Padding comes before clip and clickable, so the 16dp and 109dp gaps are not tappable;
        // the bottom-end corner has a 0dp radius while the other three use 12dp.
        Surface(
            modifier = Modifier
                .padding(end = 16.dp, bottom = 109.dp)
                .clip(
                    RoundedCornerShape(
                        topStart = 12.dp,
                        topEnd = 12.dp,
                        bottomStart = 12.dp,
                        bottomEnd = 0.dp
                    )
                )
                .clickable(onClick = onClick)
                .align(Alignment.BottomEnd),
            color = backGroundColor
        ) {
            Row(
                modifier = Modifier.padding(12.dp, 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A count of 0 shows the plain label; any other count is formatted into the second
                // string, e.g. 3 gives status_11 filled with 3.
                val text = if (readRecivCount(recivCount) == 0) {
                    stringResource(R.string.chat_session_status_10)
                } else {
                    stringResource(R.string.chat_session_status_11, readRecivCount(recivCount))
                }
                Text(
                    text = text,
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                )
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    painter = painterResource(id = R.drawable.to_bottom),
                    contentDescription = "",
                    modifier = Modifier
                        .size(16.dp)
                )
            }
        }
    }
}

/**
 * 消息条目
 *
 * @param message 消息
 * @param messagePosition 默认机器人 和 用户 从哪侧更新位置
 * @param viewModel Viewmodel
 * @param navController 路由控制器
 */
@Composable
fun MessageItem(
    messages: List<MessageEntity>,
    message: MessageEntity,
    messagePosition: MessagePosition,
    viewModel: ChatScreenViewModel,
    navController: NavController,
    imageLoader: ImageLoader,
    modifier: Modifier
) {
    // LEFT anchors the content at the top start; every other position anchors it at the bottom
    // end.
    val alignment = if (messagePosition == MessagePosition.LEFT) Alignment.TopStart else Alignment.BottomEnd
    // 更新界面
    Box(modifier = modifier, contentAlignment = alignment) {
        // The same position value picks the renderer: LEFT goes to the customer-service layout,
        // and any other value goes to the user layout.
        if (messagePosition == MessagePosition.LEFT) {
            RecievedFromCustomerService(
                messages = messages,
                message = message,
                messagePosition = messagePosition,
                viewModel = viewModel,
                navController = navController,
                imageLoader = imageLoader
            )
        } else {
            UserInput(
                messages = messages,
                message = message, messagePosition = messagePosition,
                viewModel = viewModel,
                navController = navController,
                imageLoader = imageLoader
            )
        }
    }
}

/**
 * 客服回复消息的容器
 *
 * @param message 消息体
 * @param messagePosition 消息的位置
 * @param viewModel ViewModel
 * @param navController 路由控制器
 */
@Composable
fun RecievedFromCustomerService(
    messages: List<MessageEntity>,
    message: MessageEntity,
    messagePosition: MessagePosition,
    viewModel: ChatScreenViewModel,
    navController: NavController,
    imageLoader: ImageLoader
) {
    // Dispatches on msgType: 4 renders nothing, 5, 6, 7, 11 and 13 have their own layouts, and
    // every other value falls through to the full message row in else.
    when (message.msgType) {
        4 -> {
        }

        5 -> {
            // 在线转人工
            if (message.msgBody.isNotEmpty()) {
                // The body is parsed with Gson on every recomposition, and only when it is
                // non-empty; an empty body renders nothing for this type.
                val csJoinInfo = Gson().fromJson(message.msgBody, CsJoinInfo::class.java)
                // The avatar is stacked in the same TopCenter box as the card, and the card has
                // 16dp of top padding while its text has 19dp, so the 32dp avatar overlaps the
                // card's top edge.
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
                    Surface(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .clip(RoundedCornerShape(12.dp)),
                        color = Color.White
                    ) {
                        Text(text = stringResource(R.string.chat_session_status_4, csJoinInfo.username), modifier = Modifier.padding(8.dp, 19.dp, 8.dp, 8.dp), style = TextStyle(color = Color.Black, fontSize = 10.sp, fontWeight = FontWeight.Normal))
                    }
                    // faceUrl holds a second JSON string that is parsed into an IconUrl; the
                    // default avatar is shown when faceUrl is empty or when the parsed url is
                    // empty.
                    if (csJoinInfo.faceUrl.isNotEmpty()) {
                        // parse
                        val csAvatarIcon = Gson().fromJson(csJoinInfo.faceUrl, IconUrl::class.java)
                        if (csAvatarIcon.url.isNotEmpty()) {
                            NormalDecryptedOrNotImageView(
                                csAvatarIcon.key,
                                csAvatarIcon.url,
                                Modifier
                                    .size(32.dp)
                                    .clip(CircleShape),
                                imageLoader
                            )
                        } else {
                            Image(
                                painter = painterResource(id = R.drawable.default_cs_avatar),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(32.dp)
                            )
                        }
                    } else {
                        Image(
                            painter = painterResource(id = R.drawable.default_cs_avatar),
                            contentDescription = "",
                            modifier = Modifier
                                .size(32.dp)
                        )
                    }

                }
            }
        }

        // Types 6, 11 and 13 each render one fixed string as a centred grey 10sp line across the
        // full width.
        6 -> {
            val text = stringResource(R.string.chat_session_status_6)
            Box(modifier = Modifier, contentAlignment = Alignment.Center) {
                Text(
                    text, modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        color = Color(0xFF979797),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Normal
                    ), textAlign = TextAlign.Center
                )
            }
        }

        7 -> {
            // 排队通知
            val statusMsg = Gson().fromJson(message.msgBody, RankingContent::class.java)
            // The queue number parsed from the body is inserted into the status_2 format string.
            val msg = stringResource(R.string.chat_session_status_2, statusMsg.number)
            Box(modifier = Modifier, contentAlignment = Alignment.Center) {
                Text(
                    msg, modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        color = Color(0xFF979797),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Normal
                    ), textAlign = TextAlign.Center
                )
            }
        }

        11 -> {
            val text = stringResource(R.string.chat_session_status_5)
            Box(modifier = Modifier, contentAlignment = Alignment.Center) {
                Text(
                    text, modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        color = Color(0xFF979797),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Normal
                    ), textAlign = TextAlign.Center
                )
            }
        }

        13 -> {
            val text = stringResource(R.string.chat_session_status_7)
            Box(modifier = Modifier, contentAlignment = Alignment.Center) {
                Text(
                    text, modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        color = Color(0xFF979797),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Normal
                    ), textAlign = TextAlign.Center
                )
            }
        }


        else -> {
            var showDateTimeTip = false
            var isToDay = false
            // indexOf returns the first element equal to this message; the message at index 0
            // never gets a time header.
            val index = messages.indexOf(message)
            if (index != 0) {
                // 获取前一条消息
                val previousMessage = messages[index - 1]
                // The gap is in whole seconds, e.g. 250,000 ms gives 250 s, which is above 3 * 60
                // = 180, so the header shows; a gap of exactly 180 s does not show it.
                val timeDiff = (message.sendTime - previousMessage.sendTime) / 1000
                // Compares the message's own day with the current date, not with the previous
                // message's day, to choose between the short and the long time format.
                isToDay = TimeUtils.isSameDay(Date(), Date(message.sendTime))
                showDateTimeTip = timeDiff > 3 * 60
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The visibility is a plain Boolean computed during this composition, so the
                // header only changes when this item recomposes.
                AnimatedVisibility(visible = showDateTimeTip) {
                    Box(modifier = Modifier, contentAlignment = Alignment.Center) {
                        val time = if (isToDay) {
                            TimeUtils.formatHHMMTime(message.sendTime)
                        } else {
                            TimeUtils.formatYYMMHHMMTime(message.sendTime)
                        }
                        Text(
                            text = time,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 9.dp),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = Color(0xFF979797),
                                fontWeight = FontWeight.Normal,
                                fontSize = 10.sp
                            )
                        )
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // An IconUrl avatar goes through NormalDecryptedOrNotImageView with its key
                    // and url; any other value is handed to Coil's AsyncImage as the model.
                    val customerServiceAvatar = message.csAvatar
                    if (customerServiceAvatar is IconUrl) {
                        NormalDecryptedOrNotImageView(
                            customerServiceAvatar.key,
                            customerServiceAvatar.url,
                            Modifier
                                .size(32.dp)
                                .clip(CircleShape),
                            imageLoader,
                            contentScale = ContentScale.Crop,
                            placeholder = painterResource(
                                id = if (message.senderUid.isEmpty()) R.drawable.robots_avatar else R.drawable.default_cs_avatar
                            )
                        )
                    } else {
                        // If Coil fails to load the model, the error painter shows the same robot
                        // or customer-service fallback chosen by senderUid.
                        AsyncImage(
                            model = customerServiceAvatar,
                            contentDescription = "Yo",
                            modifier = Modifier
                                .size(32.dp)
                                .clip(CircleShape),
                            error = painterResource(
                                id = if (message.senderUid.isEmpty()) R.drawable.robots_avatar else R.drawable.default_cs_avatar
                            ),
                            contentScale = ContentScale.Crop,
                        )
                    }
                    Column(
                        modifier = Modifier
                            .weight(1.0f)
                            .padding(8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A non-empty nickname is used as it is; otherwise an empty senderUid
                        // picks status_14, and any other sender picks status_1.
                        val customerServiceNickName =
                            message.customerServiceNickname.ifEmpty {
                                if (message.senderUid.isEmpty()) {
                                    stringResource(R.string.chat_session_status_14)
                                } else {
                                    stringResource(R.string.chat_session_status_1)
                                }
                            }
                        Text(
                            text = customerServiceNickName,
                            modifier = Modifier.align(if (messagePosition == MessagePosition.LEFT) Alignment.Start else Alignment.End),
                            style = TextStyle(
                                color = Color(0xFF979797),
                                fontWeight = FontWeight.Normal,
                                fontSize = 14.sp
                            )
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // isCrop is false here, while the user's own messages pass true.
                        MsgTypeContent(
                            message = message,
                            viewModel = viewModel,
                            navController = navController,
                            isCrop = false,
                            imageLoader = imageLoader
                        )
                    }
                }
            }
        }
    }
}

/**
 * 用户的输入 或者 图片 视频 之类的消息容器
 *
 * @param message 消息体
 * @param messagePosition 消息的位置
 * @param viewModel ViewModel
 * @param navController 路由控制器
 */
@Composable
fun UserInput(
    messages: List<MessageEntity>,
    message: MessageEntity,
    messagePosition: MessagePosition,
    viewModel: ChatScreenViewModel,
    navController: NavController,
    imageLoader: ImageLoader
) {
    // Same time-header rule as the customer-service branch: first message never, otherwise only
    // for a gap of more than 180 seconds.
    var showDateTimeTip = false
    var isToDay = false
    val index = messages.indexOf(message)
    if (index != 0) {
        // 获取前一条消息
        val previousMessage = messages[index - 1]
        val timeDiff = (message.sendTime - previousMessage.sendTime) / 1000
        isToDay = TimeUtils.isSameDay(Date(), Date(message.sendTime))
        showDateTimeTip = timeDiff > 3 * 60
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AnimatedVisibility(visible = showDateTimeTip) {
            Box(modifier = Modifier, contentAlignment = Alignment.Center) {
                val time = if (isToDay) {
                    TimeUtils.formatHHMMTime(message.sendTime)
                } else {
                    TimeUtils.formatYYMMHHMMTime(message.sendTime)
                }
                Text(
                    text = time,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 9.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = Color(0xFF979797),
                        fontWeight = FontWeight.Normal,
                        fontSize = 10.sp
                    )
                )
            }
        }
        // The weighted column takes all the width left over, so the avatar added after it sits at
        // the right edge of the row.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .weight(1.0f)
                    .padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // A non-empty nickname wins; otherwise guests get status_15 and other users get
                // status_16, both formatted with nickId.
                var sender = viewModel.nickName
                if (sender.isEmpty()) {
                    sender = if (viewModel.isGuest) {
                        stringResource(R.string.chat_session_status_15, viewModel.nickId)
                    } else {
                        stringResource(R.string.chat_session_status_16, viewModel.nickId)
                    }
                }
                Text(
                    text = sender,
                    modifier = Modifier.align(if (messagePosition == MessagePosition.LEFT) Alignment.Start else Alignment.End),
                    style = TextStyle(
                        color = Color(0xFF979797),
                        fontWeight = FontWeight.Normal,
                        fontSize = 14.sp
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
                MsgTypeContent(message, viewModel, navController, true, imageLoader)
            }
            // A null avatar shows the default image; an IconUrl goes through
            // NormalDecryptedOrNotImageView with key and url; any other value is loaded by
            // AsyncImage, which falls back to the default avatar on error.
            val userAvatar = viewModel.userAvatar
            if (userAvatar != null) {
                if (userAvatar is IconUrl) {
                    NormalDecryptedOrNotImageView(
                        userAvatar.key,
                        userAvatar.url,
                        Modifier
                            .size(32.dp)
                            .clip(CircleShape),
                        imageLoader,
                        contentScale = ContentScale.Crop,
                        placeholder = painterResource(
                            id = R.drawable.default_user_avatar
                        )
                    )
                } else {
                    AsyncImage(
                        model = userAvatar,
                        contentDescription = "Yo",
                        modifier = Modifier
                            .size(32.dp)
                            .clip(CircleShape),
                        error = painterResource(
                            id = R.drawable.default_user_avatar
                        ),
                        contentScale = ContentScale.Crop
                    )
                }
            } else {
                // 显示默认用户头像
                Image(
                    painter = painterResource(id = R.drawable.default_user_avatar),
                    contentDescription = "",
                    modifier = Modifier
                        .size(32.dp)
                )
            }
        }
    }
}
