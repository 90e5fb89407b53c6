/*
 * A LinearLayout that inflates one title-bar layout, adds it in init at full width and a fixed
 * height, and offers setters that change the text, images, visibility and click listeners of the
 * views inside it. Child views are looked up lazily from root on first use. setModeAndLogo stores
 * the display mode in logoMode. setupConnectingText reads that mode to decide which views to show
 * again after the connecting text is hidden, so the mode should be set first. Mode 3 adds a
 * pre-draw listener that keeps the title margins in step with the left logo's measured width.
 */
package ui.titlebar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.ClickThrottle
import app.util.DimenUtils
import app.util.ImageHeadLoader
import cn.ixnolia.services.system.R

/**
 * 包装自定义的TitleBar
 */
class TitleBarView(var mContext: Context) : LinearLayout(mContext) {

    /**
     * Inflated with a null parent, so the layout params of the XML root are dropped; init supplies
     * the params before adding the view.
     */
    private val root: View by lazy {
        LayoutInflater.from(mContext).inflate(R.layout.title_bar_layout_services_sdk, null)
    }

    private val leftRoot: View by lazy {
        // Each lookup uses !!, so if the inflated layout lacks the id, the first access throws
        // NullPointerException.
        root.findViewById(R.id.left_root)!!
    }
    private val rightRoot: View by lazy {
        root.findViewById(R.id.right_root)!!
    }
    private val rightText: TextView by lazy {
        root.findViewById(R.id.tv_right)!!
    }
    private val leftImg: ImageView by lazy {
        root.findViewById(R.id.img_left)!!
    }
    private val rightImg: ImageView by lazy {
        root.findViewById(R.id.img_right)!!
    }
    private val tvTitle: TextView by lazy {
        root.findViewById(R.id.tv_title)!!
    }
    private val leftLogo: ImageView by lazy {
        root.findViewById(R.id.iv_left_logo)!!
    }
    private val centralLogo: ImageView by lazy {
        root.findViewById(R.id.iv_central_logo)!!
    }
    private val tvConnecting: TextView by lazy {
        root.findViewById(R.id.tv_connecting)!!
    }
    /*
    * 头部标题栏显示模式
    * 1 中间logo显示---标题文字不显示
    * 2 显示标题文字,不显示左上角图标
    * 3 左上角图标显示--标题文字显示
    * */
    private var logoMode = -1

    // Mode 3's listener that follows the left logo's width; the next mode set removes it.
    private var logoPreDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    fun getLeftRootView(): View = leftRoot

    fun getRightRootView(): View = rightRoot

    fun setupWithRightClick(
        leftListener: OnClickListener,
        title: String,
        listener: OnClickListener
    ) {
        // An empty title keeps whatever text is already shown rather than clearing it.
        if (title.isNotEmpty()) {
            tvTitle.text = title
        }
        getRightRootView().visibility = GONE
        getLeftRootView().setOnClickListener(leftListener)
        ClickThrottle.setThrottledClickListener(getRightRootView(), listener, 1)
    }

    fun setTitleWithLeftClick(
        leftListener: OnClickListener,
        title: String
    ) {
        if (title.isNotEmpty()) {
            tvTitle.text = title
        }
        getRightRootView().visibility = GONE
        getLeftRootView().setOnClickListener(leftListener)
    }


    /**
     * @description:设置title的距离出边框的间距
     */
    fun setTitleWithMargin(title: String, margin: Int) {
        // The cast assumes tvTitle's parent is a ConstraintLayout; any other parent throws
        // ClassCastException. Start and end get the same margin, and reassigning layoutParams
        // requests a new layout.
        val layoutParams: ConstraintLayout.LayoutParams = tvTitle.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = margin
        layoutParams.marginEnd = margin
        tvTitle.layoutParams = layoutParams
        tvTitle.text = title
    }

    /*
    * 设置标题显示模式
    * 1 中间logo显示---标题文字不显示
    * 2 显示标题文字,不显示左上角图标
    * 3 左上角图标显示--标题文字显示
    * showMode模式判断后，右侧尺寸需根据左侧图表或文字适配后，在进行布局
    * */
    fun setModeAndLogo(title: String, logo: String, showMode: Int) {
        // Values other than 1, 2 or 3 are still stored, but no branch matches, so visibility is
        // left as it was and setupConnectingText later restores nothing.
        logoMode = showMode
        // Removing the previous mode-3 listener first keeps repeated calls from stacking listeners
        // on the same logo.
        logoPreDrawListener?.let { leftLogo.viewTreeObserver.removeOnPreDrawListener(it) }
        when (showMode) {
            1 -> {
                leftLogo.visibility = GONE
                tvTitle.visibility = GONE
                centralLogo.visibility = VISIBLE
                ImageHeadLoader.loadImage(centralLogo, logo)
            }

            2 -> {
                leftLogo.visibility = GONE
                centralLogo.visibility = GONE
                tvTitle.visibility = VISIBLE
                // The margin is the same 64dp on both sides, converted to pixels; at a density of
                // 2 that is 128px each.
                setTitleWithMargin(title, DimenUtils.dpToPx(64f))
            }

            3 -> {
                centralLogo.visibility = GONE
                leftLogo.visibility = VISIBLE
                tvTitle.visibility = VISIBLE
                ImageHeadLoader.loadImage(leftLogo, logo)
                //标题左右间距随左上角图标的测量宽度调整
                var marginWidth = -1
                logoPreDrawListener = ViewTreeObserver.OnPreDrawListener {
                    val width = leftLogo.measuredWidth
                    // Setting the margins asks for a layout, so only a changed width sets them.
                    if (width != marginWidth) {
                        marginWidth = width
                        // With a logo measured at 80px and a density of 3, each side gets 192 + 80
                        // = 272px.
                        setTitleWithMargin(title, DimenUtils.dpToPx(64f) + width)
                    }
                    // Returning true lets the current draw go ahead after the margins change.
                    true
                }
                // The listener runs before every draw of the tree until the next setModeAndLogo
                // call removes it.
                leftLogo.viewTreeObserver.addOnPreDrawListener(logoPreDrawListener)
            }
        }
    }

    /**
     * 设置左侧图标
     * @param resId
     */
    fun setLeftTitle(@DrawableRes resId: Int) {
        leftImg.setImageResource(resId)
    }

    /**
     * 设置右侧图标
     * @param resId
     */
    fun setRightTitle(@DrawableRes resId: Int) {
        rightImg.setImageResource(resId)
    }

    fun setRightTitle(str: String) {
        rightText.text = str
    }

    fun setTitle(title: String) {
        if (title.isNotEmpty()) {
            tvTitle.text = title
        }
        // INVISIBLE keeps the left area's space in the layout, while GONE on the right releases
        // that space.
        getLeftRootView().visibility = INVISIBLE
        getRightRootView().visibility = GONE
    }


    /**
     * 连接状态变化,修改布局样式
     * true 等待连接, false连接完成
     * */
    fun setupConnectingText(isShow: Boolean) {
        // While connecting, only the connecting text is shown: the title and both logos are hidden
        // whatever the mode.
        if (isShow) {
            tvConnecting.visibility = View.VISIBLE
            tvTitle.visibility = View.GONE
            leftLogo.visibility = View.GONE
            centralLogo.visibility = View.GONE
        } else {
            tvConnecting.visibility = View.GONE
            //根据logo显示方式, 进行恢复
            when (logoMode) {
                1 ->centralLogo.visibility = View.VISIBLE

                2 -> tvTitle.visibility = View.VISIBLE

                3 -> {
                    leftLogo.visibility = View.VISIBLE
                    tvTitle.visibility = View.VISIBLE
                }
            }
        }
    }

    init {
        // The dimension resource is in pixels as a float and is truncated to Int for the height.
        root.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            mContext.resources.getDimension(R.dimen.sdk_services_dp50).toInt()
        )
        addView(root)
    }
}
