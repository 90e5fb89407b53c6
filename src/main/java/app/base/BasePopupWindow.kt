/*
 * Base popup that inflates a data-binding layout in its init block and sizes and animates itself
 * from a PopupBuilder. Width, height and animation style are copied from the builder once, at
 * construction. Gravity is read from the builder again on each show call that doesn't pass one.
 * The content is measured without constraints up front, so callers can read its natural size
 * before showing it.
 */
package app.base

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import anim.DialogDefaults

abstract class BasePopupWindow<T : ViewDataBinding>(
    var mContext: Context,
    var builder: PopupBuilder = PopupBuilder(),

    ) : PopupWindow() {
    private var mBinding: T

    /**
     * 获取布局绑定
     */
    val bindingView: T
        get() = mBinding

    /**
     * layoutId is read here, during base construction, so a subclass must return it without
     * depending on its own fields, which are not yet initialized.
     */
    init {
        mBinding = DataBindingUtil.inflate<T>(
            LayoutInflater.from(mContext),
            layoutId,
            null,
            false
        )
        contentView = mBinding.root
        width = builder.getWidth()
        height = builder.getHeight()
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true
        animationStyle = builder.getAnimationStyle()
        // A measure spec of 0 is UNSPECIFIED, so the view reports its natural size;
        // getWindowHeight and windowWidth return those measured values.
        contentView.measure(
            0, 0
        )
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
    }

    fun getWindowHeight(): Int {
        return contentView.measuredHeight
    }

    val windowWidth: Int
        get() = contentView.measuredWidth

    abstract val layoutId: Int
    abstract fun initView()


    fun show(view: View, xOff: Int, yOff: Int) {
        // Shows the popup as a drop-down anchored to view, using the builder's current gravity,
        // which is CENTER by default.
        PopupWindowCompat.showAsDropDown(this, view, xOff, yOff, builder.gravity)
    }

    fun show(view: View, xOff: Int, yOff: Int, gravity: Int) {
        PopupWindowCompat.showAsDropDown(this, view, xOff, yOff, gravity)
    }

    /**
     * Holds the popup settings with wrap-content size and the shared default animation. Only
     * gravity still matters after the popup is built.
     */
    class PopupBuilder {
        @JvmField
        var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        @JvmField
        var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        @JvmField
        var gravity: Int = Gravity.CENTER
        @JvmField
        var animationStyle: Int = DialogDefaults.defaultAnimationStyle

        fun getAnimationStyle(): Int {
            return animationStyle
        }

        fun setAnimationStyle(animationStyle: Int) {
            this.animationStyle = animationStyle
        }

        fun getHeight(): Int {
            return height
        }

        fun setGravity(gravity: Int) {
            this.gravity = gravity
        }

        fun getWidth(): Int {
            return width
        }

        fun setHeight(height: Int) {
            this.height = height
        }

        fun setWidth(width: Int) {
            this.width = width
        }
    }
}
