/*
 * Base screen that builds its own root layout, binds a data-binding layout and a view model, and
 * applies the app's saved language before anything else. Android calls attachBaseContext first,
 * which swaps in a context with the chosen locale. onCreate then runs initBar, which stacks an
 * optional title bar and the inflated layout in a vertical LinearLayout, pads for the status bar
 * and sets system bar colors. After that it creates the view model, links it to the binding and
 * lifecycle, and calls the subclass hooks in a fixed order. Subclasses supply the layout id, the
 * view model class and the binding variable id.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import statusbar.StatusBarHelper
import app.toast.TimedToast
import app.ui.AppSettings
import app.util.LocaleHelper
import cn.ixnolia.common.base.BaseViewModel
import java.util.Locale
import ui.titlebar.TitleBarView

abstract class BaseActivity<VB : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity() {
    private lateinit var mBinding: VB
    private lateinit var mViewModel: VM
    private var titleBar: TitleBarView? = null
    lateinit var rootView: LinearLayout
        private set

    /**
     * Created on first use by the keyboard helpers; it may be null, so callers use safe calls.
     */
    private val viewController by lazy {
        ViewCompat.getWindowInsetsController(window.decorView)
    }

    /**
     * 获取Activity控制器
     */
    val activity: AppCompatActivity
        get() = this


    abstract fun getLayoutId(): Int

    abstract fun getSetViewModel(): Class<VM>


    /**
     * Color.WHITE is -1, and initBar treats -1 as "leave the navigation bar alone", so the default
     * neither colors the bar nor trips the full-screen check.
     */
    open fun setNavigatioinBarColor(): Int {
        return android.graphics.Color.WHITE
    }

    open fun isShowBar(): Boolean {
        return true
    }

    val titleView: TitleBarView?
        get() = titleBar

    open fun isFullScreen(): Boolean {
        return false
    }

    open fun isSystemBarDrak(): Boolean {
        return true
    }


    /**
     * mBinding is assigned here, so onCreate must call this before it touches binding. With the
     * title bar shown, rootView holds the title bar and then the layout; without it, a status-bar
     * spacer goes at index 0.
     */
    private fun initBar() {
        val inflater = LayoutInflater.from(activity)
        rootView = LinearLayout(activity).apply {
            layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

            orientation = LinearLayout.VERTICAL
        }
        if (isShowBar()) {
            titleBar = TitleBarView(activity)
            rootView.addView(titleBar)
        }
        mBinding =
            DataBindingUtil.inflate<VB>(inflater, getLayoutId(), rootView, true)
        val showBar = isShowBar()
        val setNavigatioinBarColor = setNavigatioinBarColor()
        val systemBarDrak = isSystemBarDrak()
        val fullScreen = isFullScreen()
        // Full screen allows only the -1 value. For example, full screen with the default white
        // passes, but full screen with any other color throws.
        if (fullScreen && setNavigatioinBarColor != -1) {
            throw IllegalArgumentException("Should not be set when setting full screen barNavigationColor")
        }
        if (!fullScreen) {
            /* 自动调节状态栏高度 */
            val statusBarHeight: Int = try {
                val identifier = Resources.getSystem().getIdentifier(
                    "status_bar_height",
                    "dimen",
                    "android"
                )
                if (identifier > 0) {
                    // The app's resources can have a different density from the system's, so the
                    // same dimen can resolve to a different pixel size in each.
                    val appStatusBarHeight = resources.getDimensionPixelSize(identifier)
                    val systemStatusBarHeight = Resources.getSystem().getDimensionPixelSize(identifier)
                    // If the app size is larger, it is rescaled by the density ratio and rounded
                    // half away from zero. For example, 72 px at app density 3.0 with system
                    // density 2.625 gives 63.0, then 63.5, which truncates to 63.
                    if (systemStatusBarHeight < appStatusBarHeight) {
                        // 按系统密度换算应用内的高度并四舍五入
                        val scaledHeight =
                            appStatusBarHeight * Resources.getSystem().displayMetrics.density / resources.displayMetrics.density
                        (if (scaledHeight >= 0f) scaledHeight + 0.5f else scaledHeight - 0.5f).toInt()
                    } else {
                        systemStatusBarHeight
                    }
                } else {
                    0
                }
            } catch (e: Resources.NotFoundException) {
                0
            }

            // Searches the ViewGroup children of rootView for a view tagged "custom_status_bar"
            // and grows its height by the status bar height. Only the first match is changed, and
            // the search stops when a child is missing.
            if (showBar) {
                val childCount = rootView.childCount
                outer@ for (i in 0..childCount) {
                    val childAt = rootView.getChildAt(i)
                    if (childAt is ViewGroup && showBar) {
                        val childCountNext = childAt.childCount
                        for (j in 0..childCountNext) {
                            val childAtNext = childAt.getChildAt(j) ?: break
                            if (childAtNext.tag == "custom_status_bar") {
                                val childAtLayoutParams = childAtNext.layoutParams
                                childAtLayoutParams.height += statusBarHeight
                                childAtNext.layoutParams = childAtLayoutParams
                                break@outer
                            }
                        }
                    }
                }
            } else {
                // Without a title bar, a blank view as tall as the status bar is placed above the
                // content so it is not drawn under the status bar.
                val view = View(this)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    statusBarHeight
                )
                rootView.addView(view, 0)
            }
            if (setNavigatioinBarColor != -1) {
                window?.navigationBarColor = setNavigatioinBarColor
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    window?.navigationBarDividerColor = setNavigatioinBarColor
                }
            }
            StatusBarHelper.setStatusBar(this, setNavigatioinBarColor, systemBarDrak)
        } else {
            // 内容延伸到状态栏和导航栏下方
            val systemUiVisibility = window!!.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.decorView.systemUiVisibility = systemUiVisibility
        }
        setContentView(rootView)
    }


    open fun initViewPararm() {

    }

    /**
     * Runs before onCreate, so every resource lookup in this activity uses the locale chosen here.
     */
    override fun attachBaseContext(newBase: Context) {
        // An empty stored code falls back to the code of the system's first locale's language.
        var languageCode = AppSettings.getLanguageSp().prefs.getString("KEY_LANGUAGE_CODE_CONIFG", "")!!
        if (languageCode == "") {
            languageCode = LocaleHelper.systemLanguage
        }
        val locale = LocaleHelper.toLocale(languageCode)

        // Copies the incoming configuration so that only the locale changes, and the context
        // passed to super resolves strings in that language.
        val configuration = Configuration(newBase.resources.configuration)
        val localeList = LocaleList(locale)
        LocaleList.setDefault(localeList)
        configuration.setLocales(localeList)
        Locale.setDefault(Locale.ENGLISH)
        val context = newBase.createConfigurationContext(configuration)
        super.attachBaseContext(context)
    }

    val viewModel: VM
        get() = mViewModel

    val binding: VB
        get() = mBinding

    /**
     * Id of the binding variable that receives the view model in onCreate; subclasses override it
     * to match their layout.
     */
    open fun setViewModelId(): Int {
        return 0
    }

    fun <T> startActivity(cls: Class<T>) {
        startActivity(Intent(this, cls))
    }


    open fun uiCollect() {
    }

    /**
     * Empty messages are dropped. The toast uses the application context and is centered;
     * TimedToast cancels it after its own short delay.
     */
    fun toast(msg: String) {
        if (TextUtils.isEmpty(msg)) {
            return
        }
        val instance: TimedToast = TimedToast(applicationContext)
        instance.setText(msg)
        instance.setDuration(Toast.LENGTH_SHORT)
        instance.setGravity(Gravity.CENTER, 0, 0)
        instance.show()
        System.currentTimeMillis()

    }

    fun toastLong(msg: String) {
        if (TextUtils.isEmpty(msg)) {
            return
        }
        val instance: TimedToast = TimedToast(applicationContext)
        instance.setText(msg)
        instance.setDuration(Toast.LENGTH_LONG)

        instance.setGravity(Gravity.CENTER, 0, 0)
        instance.show()
        System.currentTimeMillis()

    }


    /**
     * A request code of 0 starts the activity without expecting a result; any other value uses
     * startActivityForResult with that code.
     */
    fun <T> startActivity(cls: Class<T>, requestCode: Int) {
        val intent = Intent(this, cls)
        if (requestCode == 0) {
            startActivity(intent)
        } else {
            startActivityForResult(intent, requestCode)
        }
    }

    private fun setTransition() {

    }

    fun finshCustom() {
        finish()
    }


    open fun initBundel(bundle: Bundle) {
    }


    /**
     * The order matters. initViewPararm runs before the layout is built. initBar creates the
     * binding before setVariable uses it. The view model gets the activity before its initData
     * runs, and the subclass hooks run last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setTransition()
        this.initViewPararm()
        this.initBar()
        mViewModel = ViewModelProvider(this).get(getSetViewModel())
        mBinding.setVariable(this.setViewModelId(), mViewModel)
        mBinding.lifecycleOwner = this
        // The view model is registered as a lifecycle observer, so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(mViewModel)
        // initBundel is called only when the launching intent carries extras.
        intent.extras?.let {
            initBundel(it)
        }
        mViewModel.activity = activity
        mViewModel.initData()
        initData()
        initView()
        initObserver()
        uiCollect()
    }

    open fun initData() {
    }

    open fun initView() {
    }

    open fun initObserver() {

    }


    val frameLayoutContentView: ViewGroup
        get() = findViewById(android.R.id.content)!!

    fun hideTitleBar() {
        titleBar?.visibility = View.GONE
    }


    fun getCompatColor(@ColorRes resId: Int): Int {
        return ContextCompat.getColor(activity, resId)
    }

    fun getCompatDrawable(@DrawableRes resId: Int): Drawable? {
        return ContextCompat.getDrawable(activity, resId)
    }

    /**
     * 显示软件盘
     */
    fun showSoftKeyboard() {
        viewController?.show(WindowInsetsCompat.Type.ime())
    }

    /**
     * 隐藏软件盘
     */
    fun hideSoftKeyboard() {
        viewController?.hide(WindowInsetsCompat.Type.ime())
    }


    /**
     * 检查键被是否可见
     */
    fun isVisibleSoftKeyboard(): Boolean {
        val windowInsets = ViewCompat.getRootWindowInsets(window.decorView)
        // Returns false when the window has no insets yet, for example before the decor view is
        // attached.
        return windowInsets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
    }

    fun getEditText(text: AppCompatEditText): String {
        return text.text?.trim().toString()
    }
}
