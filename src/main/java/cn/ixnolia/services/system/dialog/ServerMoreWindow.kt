/*
 * Builds a top-anchored, full-width popup that lists hot problems, problem categories and each
 * category's problems, all fetched over HTTP. Construction registers the window as a lifecycle
 * observer, starts the hot-problem and category requests, and wires the click handlers. The
 * request callbacks fill the bound layout through the add* methods. Each request's Disposable goes
 * into one CompositeDisposable, which is disposed when the activity is destroyed. show() must be
 * called to display the window; it also adds a dimming view to the caller's root, and dismiss()
 * removes that view again.
 */
package cn.ixnolia.services.system.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import anim.DialogDefaults
import app.base.BasePopupWindow
import app.config.AppConfig
import app.event.EventBus
import app.ui.AppSettings
import app.ui.ClickThrottle
import app.util.DimenUtils
import app.util.DisplayUtil
import app.util.ImageHeadLoader
import app.util.Logger2
import cn.ixnolia.common.network.HttpResult
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.databinding.DialogServerMoreServicesSdkBinding
import cn.ixnolia.services.system.helper.ServerMessage
import cn.ixnolia.services.system.http.HttpCenter
import cn.ixnolia.services.system.http.data.AllServerProblemData
import cn.ixnolia.services.system.http.data.AllServerProblemListData
import cn.ixnolia.services.system.widget.AllServerTitleView
import cn.ixnolia.services.system.widget.ProblemCategoryView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import network.HttpResultObserver

class ServerMoreWindow(var mActivity: AppCompatActivity) :
    BasePopupWindow<DialogServerMoreServicesSdkBinding>(
        mActivity,
        BasePopupWindow.PopupBuilder().apply {
            setGravity(Gravity.TOP)
            setAnimationStyle(DialogDefaults.popupAnimation)
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        },
    ), LifecycleObserver {

    // Anchor view passed to the last show() call.
    private var showView: View? = null
    // Index sent with each hot-problem request; it starts at 1 and rises by one per request.
    private var clickIndex: Int = 1
    private val disposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    private var showHead: String? = null
    // Dimming overlay that show() adds to the caller's root view. Its height is the screen height
    // minus a quarter of the real screen height, so 2000 and 2200 give 2000 - 550 = 1450 px.
    private val transitionView: View by lazy {
        View(mContext).apply {
            setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.sdk_services_black_t
                )
            )
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.screenHeight - DisplayUtil.realScreenHeight / 4
            )
        }
    }

    // The requests are only started here; their results arrive later through the observers'
    // success callbacks.
    init {
        mActivity.lifecycle.addObserver(this)
        hotProblem()
        problemCategory()
        initView()
    }

    private var rootView: ViewGroup? = null
    private val titleViewList = ArrayList<AllServerTitleView>()

    override val layoutId: Int
        get() = R.layout.dialog_server_more_services_sdk

    override fun initView() {
        bindingView.apply {
            tvVersion.text = "1.0.56"
            tv1.text = AppConfig.title +
                    mContext.getString(R.string.sdk_services_server_only_foryou_server)
            //点击外面关闭
            flCloseContent.setOnClickListener {
                this@ServerMoreWindow.dismiss()
            }
            //点击关闭处
            acivClose.setOnClickListener {
                dismiss()
            }
            //点击空白处
            clRoot.setOnClickListener {
                dismiss()
            }
            //点击服务项
            llServer.setOnClickListener {
                // Posts the manual customer service string with code 8 on the event bus, then
                // closes the window.
                EventBus.instance
                    .post(
                        ServerMessage(
                            mContext.getString(R.string.sdk_services_server_manual_customer_service),
                            8
                        )
                    )
                dismiss()
            }
            //点击了刷新
            ClickThrottle.setThrottledClickListener(llRefresh, {
                hotProblem()
            }, 1)

            val language = AppSettings.getLanguageSp().prefs.getString("KEY_LANGUAGE_CODE_CONIFG", "")
            val username = AppSettings.getAppSp().prefs.getString("USER_USERNAME", "")
            tvName.text = "Hi,$username"
        }
    }

    private fun hotProblem() {
        // Post-increment sends the current value and then advances it, so the first call sends 1
        // and a refresh sends 2.
        HttpCenter.hotProblem(clickIndex++, object : HttpResultObserver<HttpResult>() {
            override fun failure(error: String?) {
                Logger2.debug("hotProblem failure")
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun success(body: HttpResult) {
                // A response with null data leaves the views as they are; only a present list
                // reaches addHotProblem.
                if (body.data != null) {
                    body.getBodyList(AllServerProblemData::class.java).apply {
                        addHotProblem(this)
                        Logger2.error("moreServer:$this")
                    }
                }
            }
        })
    }

    private fun problemCategory() {
        HttpCenter.problemCategory(object : HttpResultObserver<HttpResult>() {
            override fun failure(error: String?) {
                Logger2.debug("problemCategory failure")
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun success(body: HttpResult) {
                if (body.data != null) {
                    // The parsed category list drives both the title row and the first
                    // problem-list request.
                    body.getBodyList(AllServerProblemListData::class.java).apply {
                        addProblemCategory(this)
                    }
                }
            }
        })
    }

    // Loads the problems of the category with this id into llRoot2 through addProblemList.
    private fun problemList(id: Long) {
        HttpCenter.problemList(id, object : HttpResultObserver<HttpResult>() {
            override fun failure(error: String?) {
                Logger2.debug("problemCategory failure")
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun success(body: HttpResult) {
                if (body.data != null) {
                    body.getBodyList(AllServerProblemData::class.java).apply {
                        addProblemList(this)
                    }
                }
            }
        })
    }

    // Every request subscription is collected here so that onDestroy can cancel all of them at
    // once.
    fun addDisposable(d: Disposable) {
        disposable.add(d)
    }

    fun addHotProblem(list: List<AllServerProblemData>?) {
        bindingView.apply {
            // Existing rows are cleared first, so a refresh replaces the list rather than
            // appending to it.
            llRootHot.removeAllViews()
            // A null or empty list hides the whole hot-problem section.
            if (list.isNullOrEmpty()) {
                llRootHotProblem.visibility = View.GONE
            } else {
                llRootHotProblem.visibility = View.VISIBLE
            }
            list?.forEach {
                val serverProblemView = ProblemCategoryView(mContext, it, false)
                serverProblemView.onClick = ProblemCategoryView.OnClick {
                    // Choosing a problem closes the window.
                    dismiss()
                }
                llRootHot.addView(serverProblemView)
            }
        }
    }

    fun addProblemCategory(list: List<AllServerProblemListData>?) {
        if (list.isNullOrEmpty()) {
            bindingView.clRootCategory.visibility = View.GONE
        } else {
            bindingView.clRootCategory.visibility = View.VISIBLE
            // The first category starts out selected, so its problems are requested straight away.
            problemList(list[0].id)
            bindingView.apply {
                llRootTitle.removeAllViews()
                list.forEachIndexed { index, serverProblemCategoryData ->
                    val title = AllServerTitleView(mContext, serverProblemCategoryData)
                    // A tap unselects every title recorded in titleViewList, loads the tapped
                    // category's problems and then marks only the tapped title as selected.
                    title.onClick = AllServerTitleView.OnClick { id, allServerTitleView ->
                        titleViewList.forEach {
                            it.unSelect()
                        }
                        problemList(id)
                        allServerTitleView.select()
                    }
                    if (index == 0) {
                        title.select()
                    } else {
                        title.unSelect()
                    }
                    titleViewList.add(title)
                    llRootTitle.addView(title)
                }
            }
        }
    }

    fun addProblemList(list: List<AllServerProblemData>?) {
        bindingView.apply {
            // Clears the previous category's problems before adding the new ones. A null list
            // leaves the area empty but visible.
            llRoot2.removeAllViews()
            list?.forEach {
                val serverProblemView = ProblemCategoryView(mContext, it, true)
                serverProblemView.onClick = ProblemCategoryView.OnClick {
                    dismiss()
                }
                llRoot2.addView(serverProblemView)
            }
        }
    }

    override fun dismiss() {
        // The overlay is removed only when it is actually a child of rootView. If show() was never
        // called, rootView is null and nothing is removed.
        if (rootView == null || rootView!!.indexOfChild(transitionView) != -1) {
            rootView?.removeView(transitionView)
        }
        super.dismiss()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Disposing first cancels pending requests, so their callbacks do not fill views after the
        // window is gone.
        disposable.dispose()
        dismiss()
    }

    fun show(showView: View, rootView: ViewGroup, showHead: String?) {
        this.showView = showView
        this.rootView = rootView
        this.showHead = showHead
        // The window fills the screen minus the anchor's height and 70 dp. For example, 2000 px -
        // 200 px - 210 px (70 dp at density 3) gives 1590 px.
        height = DisplayUtil.screenHeight - showView.height - DimenUtils.dpToPx(70f)
        showAtLocation(showView, Gravity.BOTTOM, 0, 0)
        // The overlay starts fully transparent. After 400 ms it fades in over 500 ms.
        transitionView.alpha = 0.0f
        rootView.addView(transitionView)
        rootView.postDelayed({
            transitionView.animate()
                .alpha(1.0f)
                .setDuration(500)
                .start()
        }, 400)
        // A null or empty head value shows the default tourist head image. Otherwise the image is
        // loaded with that same image as its fallback.
        if (showHead.isNullOrEmpty()) {
            bindingView.imgHead.setImageResource(R.mipmap.cs_sdk_ic_tourist_head_default)
        } else {
            ImageHeadLoader.loadImage(
                bindingView.imgHead,
                showHead!!,
                R.mipmap.cs_sdk_ic_tourist_head_default
            )
        }
    }
}
