/*
 * Builds the chat screen body as a composable lambda that the caller invokes, laid out top to
 * bottom as a connection indicator, a pull-to-refresh message list and a bottom input area. The
 * refresh flag, input text, dialog flag, connection and kick-offline states are all owned by the
 * caller and read here through State or MutableState, so changes to them drive recomposition. The
 * lambda keeps only three remembered values of its own (showTips, count, boxHeight), which the
 * text field's layout callback rewrites after every layout. Those values then size the
 * attach-button box and decide whether the expand icon is shown. User actions are passed to helper
 * builders such as RefreshAction, LaunchMediaPicker, InputChangeHandler and PointerHandler,
 * together with the view model.
 */
package com.zenralix.imsdk.ui.presentation.screen

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavController
import coil3.ImageLoader
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.zenralix.imsdk.ui.presentation.viewmodel.ChatScreenViewModel
import unnamed.LightPullToRefreshList

// 主内容
@OptIn(ExperimentalPermissionsApi::class)
internal fun chatScreenSurfaceContent(
    innerPadding: PaddingValues,
    isRefreshing: MutableState<Boolean>,
    isConnected: State<Boolean>,
    viewModel: ChatScreenViewModel,
    lazyListState: LazyListState,
    uiState: State<ChatScreenUiState>,
    navController: NavController,
    imageLoader: ImageLoader,
    showDialog: MutableState<Boolean>,
    density: Density,
    mediaPermissionState: MultiplePermissionsState,
    launcher: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>,
    pickFileEvent: MutableState<String>,
    pickFilesResult: MutableState<List<Uri>>,
    context: Context,
    uploadImageLimit: String,
    uploadVideoLimit: String,
    input: State<String>,
    clipboardManager: ClipboardManager,
    kickOfflineMessage: String,
    kickOffLine: State<Boolean>,
    currentFocus: FocusManager
): @Composable () -> Unit = {
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {

                // 实时显示连接状态
                if (!isConnected.value) {
                    // Shown only while isConnected is false: a full-width strip tinted with the
                    // red colour at 10% alpha, holding the banner.
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth(),
                        color = Color(0xFFFF6164).copy(alpha = 0.1f)
                    ) {
                        // The banner takes no arguments, so whatever it shows does not depend on
                        // any state passed to this function.
                        ChatScreenBanner()
                    }
                } else {
                    // When connected, a 0.5dp hairline takes the banner's place, so the area below
                    // the top padding always has a top edge.
                    HorizontalDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(0.5.dp),
                        color = Color(0xFFEBEBEB)
                    )
                }


                // weight(1f) gives the list all height the other children leave over, which keeps
                // the input area pinned at the bottom as it grows. RefreshAction gets the
                // MutableState itself, not its value, so it can set the flag that
                // isRefreshing.value reads here. ChatListContent builds a function that is called
                // at once with the list's content receiver (this).
                LightPullToRefreshList(
                    modifier = Modifier.weight(1f),
                    isRefreshing = isRefreshing.value,
                    onRefresh = RefreshAction(
                        isRefreshing = isRefreshing,
                        viewModel = viewModel
                    ),

                    content = { ChatListContent(
                        lazyListState = lazyListState,
                        uiState = uiState,
                        viewModel = viewModel,
                        navController = navController,
                        imageLoader = imageLoader
                    )(this) }
                )

                // 输入框是否展开
                var showTips by remember { mutableStateOf(false) }

                // 输入框行数
                var count by remember { mutableIntStateOf(1) }

                // 图片上传按钮高度占位
                var boxHeight by remember { mutableStateOf(42.dp) }

                // 底部输入框
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    // Called first in the bottom column, so anything it emits sits above the
                    // attach button and text field row.
                    timeoutTips(viewModel)

                    // Items in this row are centred vertically. The left box grows with boxHeight
                    // to the text field's height, so the two stay aligned as lines are added.
                    Row(
                        modifier = Modifier.padding(start = 14.dp, end = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // 添加文件
                        Box(
                            modifier = Modifier
                                .height(boxHeight)
                        ) {
                            // showTips starts false and becomes true only once a text layout
                            // reports more than one line. The 24dp icon then sits at the top of
                            // the taller box, and clicking it sets showDialog to true.
                            if (showTips) {
                                // Sizing and clipping come before clickable in the modifier chain,
                                // so the click and its ripple are limited to the 24dp circle.
                                Surface(
                                    modifier = Modifier
                                        .size(24.dp)
                                        .clip(CircleShape)
                                        .align(Alignment.TopStart)
                                        .clickable(onClick = ShowDialogTrue(showDialog)),
                                    color = Color.White,
                                    content = TipsContent())
                            }

                            // 上传文件按钮
                            Surface(
                                modifier = Modifier
                                    .size(42.dp)
                                    .clip(CircleShape)
                                    .align(Alignment.BottomStart)
                                    .clickable(
                                        onClick = LaunchMediaPicker(
                                            mediaPermissionState = mediaPermissionState,
                                            launcher = launcher
                                        )
                                    ),
                                color = Color.White,
                                content = { PickFileIcon(
                                    pickFileEvent = pickFileEvent,
                                    pickFilesResult = pickFilesResult,
                                    context = context,
                                    uploadImageLimit = uploadImageLimit,
                                    uploadVideoLimit = uploadVideoLimit,
                                    viewModel = viewModel
                                )() }
                            )

                        }

                        // 按钮与输入框间距
                        Spacer(modifier = Modifier.width(12.dp))

                        // The dialog is composed only while showDialog is true. It closes through
                        // ShowDialogFalse on dismiss, and DialogContent also receives showDialog.
                        // usePlatformDefaultWidth = false lets the content set its own width
                        // instead of the platform dialog width. The dialog and InputChangeHandler
                        // are both given 500 as maxLine.
                        if (showDialog.value) {
                            // 弹框
                            Dialog(
                                onDismissRequest = ShowDialogFalse(showDialog),
                                properties = DialogProperties(usePlatformDefaultWidth = false),
                                content = DialogContent(
                                    showDialog = showDialog,
                                    maxLine = 500,
                                    input = input,
                                    viewModel = viewModel,
                                    clipboardManager = clipboardManager
                                )
                            )
                        }

                        // 输入框
                        System.out.println("动态 TextField --->> isExpanded: $showTips")

                        // Reading input.value during composition subscribes this scope to the
                        // text, so each change in the view model recomposes the field with the new
                        // value.
                        val inputText = input.value
                        // The IME is asked for plain text with ImeAction.None, so no keyboard
                        // action key is tied to this field.
                        val keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.None
                        )

                        BasicTextField(
                            value = inputText,
                            onValueChange = InputChangeHandler(
                                maxLine = 500,
                                viewModel = viewModel
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(max = 180.dp)
                                .pointerInput(Unit, PointerHandler(
                                    clipboardManager = clipboardManager,
                                    viewModel = viewModel
                                )),
                            readOnly = false,
                            keyboardOptions = keyboardOptions,
                            maxLines = 5,
                            onTextLayout = { textLayoutResult ->
                                // 根据行数更新展开状态与按钮区域高度
                                count = textLayoutResult.lineCount
                                showTips = count > 1
                                boxHeight = maxOf(42.dp, with(density) { textLayoutResult.size.height.toDp() })
                            },
                            decorationBox = { ChatScreenInputDecorator(
                                input = input,
                                context = context,
                                kickOfflineMessage = kickOfflineMessage,
                                viewModel = viewModel,
                                kickOffLine = kickOffLine,
                                currentFocus = currentFocus
                            )(it) },
                        )

                    }

                }

            }
}
