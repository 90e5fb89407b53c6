/*
 * Runs a customer-service chat screen: it connects the input bar, the bottom panels and the
 * message list to ServicesViewModel, sends text, voice, media and complaint messages through it,
 * and reacts to the view model's Rx subjects and UI-state flow. The input bar is a small mode
 * machine driven by chatUiMode(mode), which dispatchTouchEvent, the button listeners and the text
 * watcher all switch. The isWaitingForServing flag is set by the first queue update and cleared
 * only by startCustomerServing. While it is set, every send path re-shows the queue dialog instead
 * of sending, and leaving the screen asks for confirmation. All Rx subscriptions share one
 * CompositeDisposable, which is released in onDestroy.
 */
package cn.ixnolia.services.system.activity.services

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.ServicesSDK
import cn.ixnolia.services.system.activity.ComplainActivity
import cn.ixnolia.services.system.activity.ComplaintResult
import cn.ixnolia.services.system.activity.helper.BigPhoto2Act
import cn.ixnolia.services.system.activity.helper.BigPhotoAct
import cn.ixnolia.services.system.activity.helper.PhotoSelectAct
import cn.ixnolia.services.system.activity.viewmodel.SendMessageReadEvent
import cn.ixnolia.services.system.activity.viewmodel.ServicesViewModel
import cn.ixnolia.services.system.adapter.ChatAdapter
import cn.ixnolia.services.system.adapter.ChatAskAdapter
import cn.ixnolia.services.system.bean.BaseMessageBean
import cn.ixnolia.services.system.bean.MessagePhotoBean
import cn.ixnolia.services.system.bean.MessageVoiceBean
import cn.ixnolia.services.system.bean.MineVideoMessageBean
import cn.ixnolia.services.system.databinding.ActivityServicesServicesSdkBinding
import cn.ixnolia.services.system.dialog.EnterLineDialog
import cn.ixnolia.services.system.dialog.ServerMoreWindow
import cn.ixnolia.services.system.dialog.ServreEndDialog
import cn.ixnolia.services.system.dialog.WaitingForServingDialog
import cn.ixnolia.services.system.helper.AttrHelper
import cn.ixnolia.services.system.helper.ChatMessageType
import cn.ixnolia.services.system.helper.ChatUiMode
import cn.ixnolia.services.system.helper.EmojiIcons
import cn.ixnolia.services.system.helper.ThemeHelper
import cn.ixnolia.services.system.http.HttpCenter
import cn.ixnolia.services.system.insetsanimation.RootViewDeferringInsetsCallback
import cn.ixnolia.services.system.widget.ChatBottomView
import cn.ixnolia.services.system.widget.ChatEmojiListView
import cn.ixnolia.services.system.widget.MonitoringEditText
import cn.ixnolia.services.system.widget.VoiceView
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.MediaUtils
import app.base.BaseActivity
import app.event.EventBus
import app.ui.AppSettings
import app.ui.RecyclerScroller
import app.util.Logger2
import app.util.TouchUtil
import permission.PermissionHelper
import util.ClipboardUtils
import statusbar.StatusBarHelper
import app.config.AppConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The type arguments fix the types of the binding and viewModel used throughout, and getLayoutId
 * and getSetViewModel below name the matching layout and view model class.
 */
class ServicesAct : BaseActivity<ActivityServicesServicesSdkBinding, ServicesViewModel>() {
  /**
   * Current input-bar mode. Only chatUiMode(mode) assigns it, and it stores the previous value in
   * preUiMode first.
   */
  private var chatUiMode = ChatUiMode.KEYBOARD

  /**
   * The mode before the last switch. EMOJI and ADD compare against it, so tapping the same button
   * again while its panel is open toggles back to KEYBOARD.
   */
  private var preUiMode: ChatUiMode? = null

  internal lateinit var chatAdapter: ChatAdapter

  private var askQuicklyAdapter: ChatAskAdapter? = null

  /**
   * Panel holding the photo, camera and complaint buttons. initView adds it to flBottom, and
   * bottomShow puts it back whenever ADD mode opens the panel.
   */
  internal val bottomView by lazy { ChatBottomView(activity) }

  /**
   * Built on first use, which can be the first afterTextChanged (it calls notifyTextChanged) or
   * the first EMOJI panel. Its three callbacks pass their argument to EmojiInsertAction, run
   * ClearInputAction, and call send().
   */
  private val emojiListView by lazy {
    ChatEmojiListView(activity)
       .apply { setupClickEvents({
          EmojiInsertAction(this@ServicesAct)(it)
       }, {
          ClearInputAction(this@ServicesAct)()
       }, {
          send()
       }) }
  }

  /**
   * Recording overlay added when tvMic is long-pressed. If the callback gets an empty path, only
   * the "voice too short" toast is shown. Otherwise the file is sent with its duration.
   */
  private val voiceView by lazy {
    VoiceView(activity) { path, duration ->
      if (path.isNotEmpty()) {
        viewModel.sendAudioMessage(path, duration)
      } else {
        toastLong(getString(R.string.sdk_services_voice_short))
      }
    }
  }

  // 当前显示的客服头像
  internal var currentShowHeadUrl : String? = null
  // 是否正在排队等待服务
  internal var isWaitingForServing = false
  // 平台Logo地址
  internal var platformLogoUrl : String ?= null
  // 独占Logo地址
  internal var exclusiveLogoLogoUrl : String ?= null
  // 等待服务Dialog
  internal var waitingForServingDialog : WaitingForServingDialog? = null
  // 当前是否有转线弹框在展示
  private var enterLineDialogShow = false
  // 协程异常处理
  private val handler = CoroutineExceptionHandler { _, _ ->  }
  // 是否是主动停止服务
  private var suspendCustomerService = false

  /**
   * Collects every subscription made in initObserver and is disposed once, in onDestroy.
   */
  private val disposable: CompositeDisposable by lazy {
    CompositeDisposable()
  }

  /**
   * Back first closes an open bottom panel, using the same 100 ms delay as the touch handler.
   * Next, while queued, it asks whether to leave the queue. Only when neither applies does the
   * default back handling run.
   */
  override fun onBackPressed() {
    if (binding.flBottom.visibility == View.VISIBLE) {
      binding.root.postDelayed(
         {
           bottomShow(false)
         },
         100
      )
      return
    } else if (isWaitingForServing) {
      showWaitingWarningDialog()
      return
    }
    super.onBackPressed()
  }

  override fun finish() {
    // When KEY_USER_WJJ is false, finishing during a live session shows the end-session dialog,
    // and super.finish() runs only from that dialog's cancel callback. Finishing while queued
    // sends the cancel-waiting message first. When the preference is true, the screen closes
    // directly.
    if (!AppSettings.getAppSp().prefs.getBoolean("KEY_USER_WJJ", false)) {
      if (viewModel.isInCustomerServing()) {
        showEndServerDialog {
          super.finish()
        }
        return
      } else if (isWaitingForServing) {
        sendCancelWaitingServingMessage()
      }
    }
    super.finish()
  }

  /**
   * A pass-through to the view model; finish() calls it when the screen is left while still
   * queued.
   */
  internal fun sendCancelWaitingServingMessage() {
    viewModel.sendCancelWaitingServingMessage()
  }

  override fun initBundel(bundle: Bundle) {}

  override fun initView() {
    rootView.setBackgroundColor(AttrHelper.getColor(this, R.attr.cs_sdk_color_ededed_to_000000))
    binding.imgMic.visibility = if (AppSettings.getAppSp().prefs.getBoolean("CS_SHOW_VOICE_BUTTON", true)) View.VISIBLE else View.GONE
    // While queued, and with KEY_USER_WJJ not set, the left title button asks for confirmation
    // instead of closing. The right button opens the end-session dialog without a cancel callback,
    // so suspendCustomerService is left unchanged.
    titleView?.setupWithRightClick( leftListener = {
      if (AppSettings.getAppSp().prefs.getBoolean("KEY_USER_WJJ", false).not() && isWaitingForServing) {
        showWaitingWarningDialog()
      } else {
        finshCustom()
      }
    },
       title = "",
       listener = {
         showEndServerDialog()
       })

    // The watcher controls the send-button visibility, the line count and emoji parsing. The
    // action listener re-parses the whole text and keeps the cursor offset.
    binding.edtInput.addTextChangedListener(textWatcher)
    binding.edtInput.setActionListener(textActionListener)
    // 输入内容自动换行
    binding.edtInput.setHorizontallyScrolling(false)

    // Photo clicks make the input unfocusable before opening a viewer. The fourth callback acts as
    // a guard: while queued it returns false and re-shows a hidden queue dialog, and otherwise it
    // returns true.
    chatAdapter = ChatAdapter(activity,
       { data, view, position ->
         binding.edtInput.isFocusable = false
         BigPhotoAct.startAction(activity, data, view, position)
       }, { data, view, position ->
         binding.edtInput.isFocusable = false
         BigPhoto2Act.startAction(activity, data, view, position)
       }, { data ->
         reSendMessage(data)
       }, {
         // 如果没有发送等待服务消息，那么不需要拦截
         if (isWaitingForServing) {
           // The dialog is re-shown only if it exists and is hidden. With no dialog, the null
           // check stops the branch. This same pattern guards every send entry point below.
           if (waitingForServingDialog != null && waitingForServingDialog?.isShowing == false) {
             waitingForServingDialog?.show()
           }
           return@ChatAdapter false
         } else {
           return@ChatAdapter true
         }
       })

    binding.rvData.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    binding.rvData.adapter = chatAdapter

    // Registers the inset handling on llRoot before the bottom panel is filled.
    addInsetsAnimation()

    // The attachment panel is flBottom's first child, and bottomShow replaces children later. The
    // input starts at one line; the watcher raises the limit to 3 once there is real text.
    binding.flBottom.addView(bottomView)
    binding.edtInput.maxLines = 1

    askQuicklyAdapter = ChatAskAdapter()
    binding.rvAskQuickly.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
    binding.rvAskQuickly.adapter = askQuicklyAdapter

    binding.tvSend.setOnClickListener {
      send()
    }
  }

  override fun initObserver() {
    binding.imgMic.setOnClickListener {
      // The mic button toggles: from MIC or MORE it returns to the keyboard, and from any other
      // mode it switches to voice input.
      if (chatUiMode == ChatUiMode.MIC || chatUiMode == ChatUiMode.MORE) {
        chatUiMode(ChatUiMode.KEYBOARD)
      } else {
        chatUiMode(ChatUiMode.MIC)
      }
    }
    binding.imgEmoji.setOnClickListener {
      // chatUiMode(EMOJI) itself decides whether to open the panel, swap it, or toggle back to the
      // keyboard. The keyboard is then hidden if it is still visible.
      chatUiMode(ChatUiMode.EMOJI)
      if (isVisibleSoftKeyboard()) {
        ClipboardUtils.hideKeyboard(activity, binding.edtInput)
      }
    }
    binding.imgAdd.setOnClickListener {
      chatUiMode(ChatUiMode.ADD)
      if (isVisibleSoftKeyboard()) {
        ClipboardUtils.hideKeyboard(activity, binding.edtInput)
      }
    }
    binding.imgMore.setOnClickListener {
      chatUiMode(ChatUiMode.MORE)
    }
    // While queued, the long press is consumed and only the queue dialog appears.
    binding.tvMic.setOnLongClickListener {
      if (isWaitingForServing) {
        if (waitingForServingDialog != null && waitingForServingDialog?.isShowing == false) {
          waitingForServingDialog?.show()
        }
        return@setOnLongClickListener true
      }
      // With permission, the recording overlay opens. Without it, permission is requested with
      // empty callbacks, so nothing records until the next long press. The long click is then
      // reported as not consumed.
      PermissionHelper.instance.run {
        if (hasPermission(activity)) {
          // The file name is the stored user id and the current millis, e.g. "42_<millis>", or
          // "-1_<millis>" when no id is stored.
          voiceView.voiceName = "${AppSettings.getAppSp().prefs.getLong("USER_USERID", -1L)}_${System.currentTimeMillis()}"
          frameLayoutContentView.addView(voiceView)
        } else {
          requestPermission(activity, object : PermissionHelper.Callback {
            override fun failure() {
            }

            override fun success() {
            }
          })
        }
      }
      return@setOnLongClickListener false
    }
    // The gallery and camera buttons are both blocked while queued. selectorPhoto and
    // selectorCamera pass 0 and 1 to PhotoSelectAct.
    bottomView.binding.imgPhoto.setOnClickListener {
      if (isWaitingForServing) {
        if (waitingForServingDialog != null && waitingForServingDialog?.isShowing == false) {
          waitingForServingDialog?.show()
        }
        return@setOnClickListener
      }
      selectorPhoto()
    }
    bottomView.binding.imgCamera.setOnClickListener {
      if (isWaitingForServing) {
        if (waitingForServingDialog != null && waitingForServingDialog?.isShowing == false) {
          waitingForServingDialog?.show()
        }
        return@setOnClickListener
      }
      selectorCamera()
    }
    bottomView.binding.imgComplain.setOnClickListener {
      // This only requests the status. The complaintStatus subscription below opens
      // ComplainActivity or shows the "processing" toast.
      viewModel.fetchComplaintStatus()
    }
    // 配置信息
    disposable.add(
       viewModel.configParamsSubject
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
             {
               // Missing fields fall back to "" or 0. The dark-mode check picks the night logo
               // variants.
               val title = it.title ?: ""
               val logo = if (ThemeHelper.isDarkMode(this)) (it.nightLogo ?: "") else (it.logo ?: "")
               val showStatus = it.showStatus ?: 0
               AppConfig.title = title
               AppConfig.withdrawTime = it.withdrawTime ?: 0
               // The platform logo is kept for the complaint screen only when showStatus is 1 or
               // 3. A value such as 0 or 2 leaves it null.
               platformLogoUrl = if (showStatus == 1 || showStatus == 3) logo else null
               exclusiveLogoLogoUrl = if (ThemeHelper.isDarkMode(this)) it.exclusiveNightLogo else it.exclusiveLogo
               titleView?.setModeAndLogo(title, logo, showStatus)
               return@subscribe
             },
             {

             }))

    // 更新等排队dialog
    disposable.add(
       viewModel.waitingForServingSubject
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
             {
               // The first queue update sets the flag and builds the dialog, and later updates
               // only rewrite its text. it[0] goes in as the index and it[1] as the count.
               if (isWaitingForServing) {
                 refreshWaitingDialogContent(it[0], it[1])
               } else {
                 isWaitingForServing = true
                 showWaitingDialog(it[0], it[1])
               }
             },
             {

             }
          )
    )

    // 显示排队dialog
    disposable.add(
       viewModel.showWaitingDialogSubject
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
             {
               // Only re-shows an existing hidden dialog. Before the first queue update there is
               // no dialog, so nothing appears.
               if (isWaitingForServing) {
                 if (waitingForServingDialog?.isShowing == false) {
                   waitingForServingDialog?.show()
                 }
               }
             },
             {

             }
          )
    )

    // 显示连接状态
    disposable.add(
       viewModel.wsConnectingSubject
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
             {
               // Passes each connection-state emission straight to the title bar.
               titleView?.setupConnectingText(it)
               return@subscribe
             },
             {

             }))

    // 投诉状态更新
    disposable.add(
       viewModel.complaintStatus
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
             {
               // true opens the complaint form with the serving agent's name, or "" if none, and
               // the platform logo. false means a complaint is already being processed.
               if (it){
                 ComplainActivity.start(this, viewModel.servingCustomerName ?: "", platformLogoUrl)
               } else {
                 toast(getString(R.string.sdk_services_server_complain_processing))
               }
             },
             {

             }
          )
    )

    disposable.add(
       EventBus.instance.observe(SendMessageReadEvent::class.java)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
             {
               // Read receipts stop once suspendCustomerService is set, and the shown code never
               // resets it.
               if (suspendCustomerService.not()) {
                 viewModel.sendMessageRead(it.messageId)
               }
             },
             {

             }
          )
    )

    disposable.add(
       viewModel.enterLineSubject
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
             {
               // enterLineDialogShow keeps at most one line-transfer dialog on screen and is reset
               // by the dismiss listener. The dialog's callback runs EnterLineDialogAction and
               // then startCustomerServing, which ends queue mode.
               if (enterLineDialogShow.not()) {
                 enterLineDialogShow = true
                 EnterLineDialog(this, it) {
                   EnterLineDialogAction(this)(it)
                   startCustomerServing()
                 }.apply {
                   show()
                 }.setOnDismissListener {
                   enterLineDialogShow = false
                 }
               }
             },
             {

             }
          )
    )

    disposable.add(
       viewModel.askQuicklySubject
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
             {
               // Replaces the whole quick-question list on each emission.
               askQuicklyAdapter?.setList(it)
             },
             {

             }
          )
    )

    disposable.add(
       viewModel.fastSubject
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
             {
               // Each emission only shows the "operating too frequently" toast; nothing is
               // retried.
               toastLong(getString(R.string.sdk_services_server_msg_send_frequent_operation))
             },
             {

             }
          )
    )
  }

  override fun getSetViewModel(): Class<ServicesViewModel> = ServicesViewModel::class.java

  override fun getLayoutId(): Int = R.layout.activity_services_services_sdk

  override fun setNavigatioinBarColor(): Int {
    return AttrHelper.getColor(this, R.attr.cs_sdk_color_ffffff_to_1f1f1f)
  }

  /**
   * Collection restarts each time the lifecycle reaches CREATED and stops when it drops below. Any
   * exception goes to the empty handler, which ends the collection without crashing the screen.
   */
  override fun uiCollect() {
    lifecycleScope.launch(handler) {
      repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectUiState()
      }
    }
  }

  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    ev?.let {
      // While the recording overlay is shown, every event is passed to it, and the normal dispatch
      // still runs afterwards.
      if (voiceView.isShow) {
        voiceView.addMotionEvent(it)
      }

      // On ACTION_DOWN the branches are tried in order: the more button; the input field (but not
      // the emoji button inside its bounds); anywhere else while the keyboard is up; and outside
      // both the panel and the input bar while the panel is open.
      if (it.action == MotionEvent.ACTION_DOWN) {
        if (TouchUtil.isTouchInView(binding.imgMore, it)) {
          if (binding.flBottom.visibility == View.VISIBLE) {
            bottomShow(false)
          }

          if (isVisibleSoftKeyboard()) {
            binding.llRoot.postDelayed(
               {
                 hideSoftKeyboard()
               },
               100
            )
          }

          // If imgMore is visible, MORE opens here and the down event is not passed on to the
          // views. When imgMore is hidden in SEND mode, the event falls through to super.
          if (binding.imgMore.visibility == View.VISIBLE) {
            chatUiMode(ChatUiMode.MORE)
            return true
          }
        } else if (TouchUtil.isTouchInView(binding.edtInput, it) && !TouchUtil.isTouchInView(binding.imgEmoji, it)) {
          // In MIC mode the input section is gone, so the mode is left alone. Otherwise, touching
          // the field shows the keyboard and switches to KEYBOARD.
          if (ChatUiMode.MIC != chatUiMode) {
            ClipboardUtils.showKeyboard(activity, binding.edtInput)
            chatUiMode(ChatUiMode.KEYBOARD)
          }
          if (binding.flBottom.visibility == View.VISIBLE) {
            bottomShow(false)
          }
        } else if (isVisibleSoftKeyboard()) {
          binding.llRoot.postDelayed(
             {
               hideSoftKeyboard()
             },
             100
          )
        } else if (binding.flBottom.visibility == View.VISIBLE && !TouchUtil.isTouchInView(binding.flBottom, it) && !TouchUtil.isTouchInView(binding.llBottom, it)) {
          // Closing is delayed 100 ms, like the keyboard hide above, so it runs after this touch
          // has been dispatched.
          binding.root.postDelayed(
             {
               bottomShow(false)
             },
             100
          )
        }
      }
    }

    return super.dispatchTouchEvent(ev)
  }

  private fun addInsetsAnimation() {
    // One callback object is both the insets-animation callback and the apply-insets listener on
    // llRoot. It gets rvData, the system-bar inset type and the IME inset type.
    val callback = RootViewDeferringInsetsCallback(binding.rvData, WindowInsetsCompat.Type.systemBars(), WindowInsetsCompat.Type.ime())
    ViewCompat.setWindowInsetsAnimationCallback(
       binding.llRoot,
       callback
    )
    ViewCompat.setOnApplyWindowInsetsListener(
       binding.llRoot,
       callback
    )
  }

  /**
   * Only ADD and EMOJI change the panel's child; any other mode that shows the panel keeps the
   * last child. Hiding the panel in EMOJI mode resets the emoji icon, which showed the keyboard
   * icon while the panel was open.
   */
  private fun bottomShow(show: Boolean) {
    binding.flBottom.visibility = if (show) View.VISIBLE else View.GONE
    if (show) {
      if (chatUiMode == ChatUiMode.ADD) {
        binding.flBottom.removeAllViews()
        binding.flBottom.addView(bottomView)
      } else if (chatUiMode == ChatUiMode.EMOJI) {
        binding.flBottom.removeAllViews()
        binding.flBottom.addView(emojiListView)
      }
    } else {
      if (chatUiMode == ChatUiMode.EMOJI) {
        binding.imgEmoji.setImageResource(AttrHelper.getDrawable(this, R.attr.cs_sdk_ic_emoji_input))
      }
    }
  }

  /**
   * Every call overwrites preUiMode, recursive calls included. For example, two emoji taps give
   * EMOJI and then EMOJI again. The second call sees the panel open with preUiMode EMOJI and calls
   * KEYBOARD, ending with preUiMode EMOJI and mode KEYBOARD, or SEND if there is text.
   */
  private fun chatUiMode(chatUiMode: ChatUiMode) {
    preUiMode = this.chatUiMode
    this.chatUiMode = chatUiMode

    when (chatUiMode) {
      ChatUiMode.KEYBOARD -> {
        binding.edtInput.isFocusable = true
        binding.edtInput.isFocusableInTouchMode = true
        binding.edtInput.requestFocus()
        binding.tvSend.visibility = View.GONE
        binding.imgMore.visibility = View.VISIBLE
        binding.imgAdd.visibility = View.VISIBLE
        binding.tvMic.visibility = View.GONE
        binding.inputSection.visibility = View.VISIBLE
        binding.imgMic.setImageResource(AttrHelper.getDrawable(this, R.attr.cs_sdk_ic_mic))
        binding.imgEmoji.setImageResource(AttrHelper.getDrawable(this, R.attr.cs_sdk_ic_emoji_input))
        ClipboardUtils.showKeyboard(activity, binding.edtInput)
        bottomShow(false)
        // Non-empty trimmed text goes straight on to SEND. For example, " hi " ends in SEND, while
        // " " stays in KEYBOARD.
        if (binding.edtInput.text?.trim().toString().isNotEmpty()) {
          chatUiMode(ChatUiMode.SEND)
        }
      }
      ChatUiMode.MIC -> {
        binding.imgMic.setImageResource(AttrHelper.getDrawable(this, R.attr.cs_sdk_ic_keyboard))
        binding.tvMic.visibility = View.VISIBLE
        binding.inputSection.visibility = View.GONE
        binding.tvSend.visibility = View.GONE
        binding.imgMore.visibility = View.VISIBLE
        binding.imgAdd.visibility = View.VISIBLE
        binding.imgEmoji.setImageResource(AttrHelper.getDrawable(this, R.attr.cs_sdk_ic_emoji_input))
        bottomShow(false)
        ClipboardUtils.hideKeyboard(activity, binding.edtInput)
      }
      ChatUiMode.EMOJI -> {
        binding.edtInput.isFocusable = true
        binding.edtInput.isFocusableInTouchMode = true
        binding.edtInput.requestFocus()
        RecyclerScroller.scrollToBottom(binding.rvData)
        // There are three cases. With the panel closed, it opens the emoji list and hides the
        // keyboard. With the panel open on another panel, the emoji list replaces it. With the
        // panel already showing EMOJI, the mode toggles back to KEYBOARD.
        if (binding.flBottom.visibility != View.VISIBLE) {
          binding.inputSection.visibility = View.VISIBLE
          binding.tvMic.visibility = View.GONE
          binding.imgMic.setImageResource(AttrHelper.getDrawable(this, R.attr.cs_sdk_ic_mic))
          binding.imgEmoji.setImageResource(AttrHelper.getDrawable(this, R.attr.cs_sdk_ic_keyboard))
          bottomShow(true)
          ClipboardUtils.hideKeyboard(activity, binding.edtInput)
        } else if (preUiMode != ChatUiMode.EMOJI) {
          binding.imgEmoji.setImageResource(AttrHelper.getDrawable(this, R.attr.cs_sdk_ic_keyboard))
          bottomShow(true)
        } else {
          chatUiMode(ChatUiMode.KEYBOARD)
        }
      }
      ChatUiMode.ADD -> {
        // Same three cases as EMOJI, but the input field becomes unfocusable and the emoji icon
        // stays the input icon.
        binding.edtInput.isFocusable = false
        RecyclerScroller.scrollToBottom(binding.rvData)
        if (binding.flBottom.visibility != View.VISIBLE) {
          binding.inputSection.visibility = View.VISIBLE
          binding.tvMic.visibility = View.GONE
          binding.imgMic.setImageResource(AttrHelper.getDrawable(this, R.attr.cs_sdk_ic_mic))
          binding.imgEmoji.setImageResource(AttrHelper.getDrawable(this, R.attr.cs_sdk_ic_emoji_input))
          bottomShow(true)
          ClipboardUtils.hideKeyboard(activity, binding.edtInput)
        } else if (preUiMode != ChatUiMode.ADD) {
          binding.imgEmoji.setImageResource(AttrHelper.getDrawable(this, R.attr.cs_sdk_ic_emoji_input))
          bottomShow(true)
        } else {
          chatUiMode(ChatUiMode.KEYBOARD)
        }
      }
      // The bottom panel and the send, add and more buttons are left as they are. A new
      // ServerMoreWindow is built on each call, anchored to llBottom, and receives the current
      // agent avatar URL.
      ChatUiMode.MORE -> {
        binding.imgEmoji.setImageResource(AttrHelper.getDrawable(this, R.attr.cs_sdk_ic_emoji_input))
        ClipboardUtils.hideKeyboard(activity, binding.edtInput)
        ServerMoreWindow(activity).show(binding.llBottom, frameLayoutContentView, currentShowHeadUrl)
      }
      // Only the send button stays visible. flBottom is closed, but the keyboard is not touched.
      ChatUiMode.SEND -> {
        binding.imgEmoji.setImageResource(AttrHelper.getDrawable(this, R.attr.cs_sdk_ic_emoji_input))
        binding.tvSend.visibility = View.VISIBLE
        binding.imgMore.visibility = View.GONE
        binding.imgAdd.visibility = View.GONE
        bottomShow(false)
      }
    }
  }


  private fun selectorCamera() {
    // Passes 1 to PhotoSelectAct; the result arrives in onActivityResult under
    // REQUEST_CODE_FOR_PHOTO_SELECT.
    PhotoSelectAct.start(this, 1)
  }

  private fun selectorPhoto() {
    PhotoSelectAct.start(this, 0)
  }

  private fun reSendMessage(data: BaseMessageBean) {
    // Dispatches on the stored type code. Each cast relies on the code matching the bean subclass,
    // and types other than these four are not re-sent.
    if (data.type == ChatMessageType.MESSAGE_TEXT.type) {
      viewModel.reSendTextMessage(data)
    } else if (data.type == ChatMessageType.MESSAGE_VOICE.type) {
      viewModel.reSendAudioMessage(data as MessageVoiceBean)
    } else if (data.type == ChatMessageType.MESSAGE_PHOTO.type) {
      viewModel.reSendImageMessage(data as MessagePhotoBean)
    } else if (data.type == ChatMessageType.VIDEO_MINE.type) {
      viewModel.reSendVideoMessage(data as MineVideoMessageBean)
    }
  }

  /**
   * While queued, nothing is sent and the queue dialog is re-shown instead.
   */
  internal fun send() {
    if (isWaitingForServing) {
      if (waitingForServingDialog != null && waitingForServingDialog?.isShowing == false) {
        waitingForServingDialog?.show()
      }
      return
    }
    // Text is trimmed, so " hi " sends "hi". Clearing the field then runs the watcher with empty
    // text, which hides send and shows more and add.
    viewModel.sendTextMessage(binding.edtInput.text?.trim().toString(), false)
    binding.edtInput.setText("")
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when {
      resultCode == RESULT_OK
         && requestCode == ComplainActivity.REQUEST_CODE_FOR_COMPLAIN
         && data != null -> {
        // The complaint form returns a Serializable ComplaintResult, which is posted as a
        // complaint message.
        val complaintResult = data.getSerializableExtra(ComplainActivity.EXTRA_COMPLAINT_RESULT) as ComplaintResult
        viewModel.sendComplaintMessage(complaintResult)
      }
      resultCode == RESULT_OK
         && requestCode == PhotoSelectAct.REQUEST_CODE_FOR_PHOTO_SELECT
         && data != null -> {
        // API 33 and later use the typed overload of getParcelableArrayListExtra; older releases
        // use the untyped one.
        val result  : ArrayList<LocalMedia>?= if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
           Logger2.debug("xxxxxxxxxxxxxxxxxxxxxx result 33")
          data.getParcelableArrayListExtra(PhotoSelectAct.EXTRA_PHOTO_SELECT_RESULT, LocalMedia::class.java)
        } else {
          Logger2.debug("xxxxxxxxxxxxxxxxxxxxxx result other")
          data.getParcelableArrayListExtra(PhotoSelectAct.EXTRA_PHOTO_SELECT_RESULT)
        }
        Logger2.debug("xxxxxxxxxxxxxxxxxxxxxx result.size:${result?.size}")
        if (result != null) {
          // The whole list is checked before anything is sent. One HEIC or SVG image, or one video
          // whose width or height reads as 0, stops the whole batch with a toast. For example,
          // three images and one 0×0 video send nothing.
          for (localMedia in result) {
            if (localMedia.mimeType.startsWith("image/heic") || localMedia.mimeType.startsWith("image/svg")) {
              toastLong(getString(R.string.sdk_services_check_send_mime_type_not))
              return
            }
            if (PictureMimeType.isHasVideo(localMedia.mimeType)) {
              val videoSize = MediaUtils.getVideoSize(activity, localMedia.realPath)
              if (videoSize.width == 0 || videoSize.height == 0) {
                toastLong(getString(R.string.sdk_services_server_msg_send_video_null_tips))
                return
              }
            }
          }
          viewModel.sendMediaListMessage(result)
        }
      }
    }
  }

  private fun refreshWaitingDialogContent(indexValue : String, countValue : String) {
    if (waitingForServingDialog != null) {
      // Each replaceFirst fills the next "[]" in the string, so index 3 and count 10 become "[3]"
      // and then "[10]". Nothing happens while no dialog exists.
      waitingForServingDialog?.setupContent(getString(R.string.sdk_services_server_waiting_for_serving)
         .replaceFirst("[]", "[${indexValue}]")
         .replaceFirst("[]", "[${countValue}]"))
    }
  }

  private fun showWaitingDialog(indexValue : String, countValue : String) {
    // A new dialog is stored so the send guards can re-show it. The first button only dismisses
    // it, which keeps the flag set. The second runs CancelWaitingAction with this dialog and the
    // activity.
    waitingForServingDialog = WaitingForServingDialog(this).apply {
      setupContent(getString(R.string.sdk_services_server_waiting_for_serving)
         .replaceFirst("[]", "[${indexValue}]")
         .replaceFirst("[]", "[${countValue}]"))
      setupButtonText(getString(R.string.sdk_services_server_waiting_for_enqueue),
         getString(R.string.sdk_services_server_cancel_waiting_for_enqueue))
      setupButtonEvents({
        dismiss()
      }, CancelWaitingAction(this, this@ServicesAct))
    }
    waitingForServingDialog?.show()
  }

  // 确认结束排队
  private fun showWaitingWarningDialog() {
    // A new dialog is made on each call and not stored. Confirming calls this activity's finish(),
    // which sends the cancel-waiting message while queued before closing.
    WaitingForServingDialog(this).apply {
      setupTitle(getString(R.string.sdk_services_server_title_tips))
      setupContent(getString(R.string.sdk_services_server_waiting_warning))
      setupButtonText(getString(R.string.sdk_services_server_confirm_finish),
         getString(R.string.sdk_services_cancel))
      setupButtonEvents({
        dismiss()
        this@ServicesAct.finish()
      }, {
        dismiss()
      })
      show()
    }
  }

  private fun showEndServerDialog(lister: ServreEndDialog.CancelClickLister? = null) {
    // Confirming calls exitSession with the stored user id, or -1 if none, and EndServerObserver,
    // and then dismisses the dialog.
    val dialog = ServreEndDialog(activity).apply {
      setConfirmOnClick {
        HttpCenter.exitSession(AppSettings.getAppSp().prefs.getLong("USER_USERID", -1L), EndServerObserver(this@ServicesAct))
        dismiss()
      }
      // A cancel callback, which only finish() passes, also sets suspendCustomerService right
      // away. Read receipts then stop even if the user cancels.
      lister?.let {
        setCancelOnClick(it)
        suspendCustomerService = true
      }
    }
    dialog.show()
  }

  private val textWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
      val input = s?.toString() ?: ""
      val trimmedLength = input.trim().length
      // The hint and the 3-line limit depend on trimmed text, so whitespace-only input collapses
      // to one line with the hint shown.
      if (trimmedLength == 0) {
        binding.edtInput.setMaxLines(1)
        binding.edtInput.setHint(R.string.sdk_services_quesstion)
      } else {
        binding.edtInput.setHint("")
        binding.edtInput.setMaxLines(3)
      }
      // Typing status uses the untrimmed text, so a lone space reports typing while the send
      // button stays hidden.
      viewModel.sendTypingMessage(input.isNotEmpty())
      emojiListView.notifyTextChanged(input)
      // The listener is removed while the text is rewritten, so clear and append do not re-enter
      // afterTextChanged. The old cursor offset is restored before the listener is added back.
      if (EmojiIcons.checkHasUnParseEmoji(input)) {
        binding.edtInput.removeTextChangedListener(this)
        val selection = binding.edtInput.selectionStart
        s?.clear()
        s?.append(EmojiIcons.parse(this@ServicesAct, input))
        binding.edtInput.setSelection(selection)
        binding.edtInput.addTextChangedListener(this)
      }

      // Keeps the buttons in step with the text, mirroring KEYBOARD→SEND in chatUiMode without
      // changing the stored mode.
      if (input.trim().isEmpty()) {
        binding.tvSend.visibility = View.GONE
        binding.imgMore.visibility = View.VISIBLE
        binding.imgAdd.visibility = View.VISIBLE
      } else {
        binding.tvSend.visibility = View.VISIBLE
        binding.imgMore.visibility = View.GONE
        binding.imgAdd.visibility = View.GONE
      }
    }
  }

  /**
   * Replaces the field with the parsed text and restores the cursor offset. The setText call runs
   * textWatcher again.
   */
  private val textActionListener = MonitoringEditText.TextActionListener {
    val selection = binding.edtInput.selectionStart
    binding.edtInput.setText(EmojiIcons.parse(this@ServicesAct, (binding.edtInput.text?.toString() ?: "")))
    binding.edtInput.setSelection(selection)
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    // The theme is applied before super.onCreate, as Android needs it set before the views are
    // created. The third argument is "not dark mode".
    ThemeHelper.setupTheme(this, ServicesSDK.getTheme())
    super.onCreate(savedInstanceState)
    StatusBarHelper.setupNavigationBar(this, window.navigationBarColor, ThemeHelper.isDarkMode(this).not())
  }

  override fun onDestroy() {
    super.onDestroy()
    // Stops all initObserver subscriptions after the base class has finished its own teardown.
    disposable.dispose()
  }

  internal fun startCustomerServing() {
    // Does nothing unless queued, so a later call, such as one from the line-transfer dialog after
    // serving has begun, does not restart the session.
    if (isWaitingForServing.not()) {
      return
    }

    // Clearing the flag first lifts every send guard. Dropping the dialog reference afterwards
    // means a later queue update builds a new dialog.
    isWaitingForServing = false

    waitingForServingDialog?.let {
      if (it.isShowing) {
        it.dismiss()
      }
      waitingForServingDialog = null
    }

    viewModel.startCustomerServing()
  }
}
