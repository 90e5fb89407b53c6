/*
 * Base for dialogs whose content is a data-binding layout chosen by the subclass through layoutId.
 * The binding is inflated when the dialog is constructed and becomes the content view in onCreate.
 * onCreate then widens the root to the real screen width, and sets full screen height if the
 * DialogConfig asks for it. It also applies the config's gravity and window animation, then calls
 * initView. As a LifecycleObserver, the dialog dismisses itself on ON_DESTROY once it has been
 * added to a lifecycle.
 */
package cn.ixnolia.common.base

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.util.DisplayUtil
import anim.DialogDefaults

abstract class BaseDialog<T : ViewDataBinding> : AppCompatDialog, LifecycleObserver {

    private val build: DialogConfig

    constructor(context: Context, themeResId: Int, build: DialogConfig = DialogConfig()) : super(context, themeResId) {
        this.build = build
    }

    constructor(context: Context, build: DialogConfig = DialogConfig()) : super(context) {
        this.build = build
    }

    /**
     * 获取 dialog 的 layoutId
     */
    abstract val layoutId: Int

    /**
     * 获取 dialog ui 对象
     */
    val binding: T
        get() = mBinding
    /**
     * layoutId is read here while BaseDialog is being constructed, before subclass initializers
     * run, so a subclass must return it from a getter or constant, not from a field it sets
     * itself.
     */
    private val mBinding: T = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false)

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(mBinding.root)

        // 设置 view 的大小
        val newParams = mBinding.root.layoutParams
        // The root has layout params here only because setContentView has just attached it. Height
        // keeps the layout's own value unless fullHeight is set.
        newParams.width = DisplayUtil.realScreenWidth
        if (build.fullHeight) {
            newParams.height = DisplayUtil.screenHeight
        }
        mBinding.root.layoutParams = newParams

        // 拦截根布局的点击
        mBinding.root.setOnClickListener {
        }

        // 界面的显示位置
        val attributes = window?.attributes
        attributes?.gravity = build.gravity
        attributes?.windowAnimations = build.animations
        window?.attributes = attributes

        // Runs last, so subclasses see the content attached and the window already configured.
        initView()
    }

    /**
     * Only fires if the dialog has been added as an observer to some Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        dismiss()
    }

    /**
     * dialog 配置类
     * @property gravity 显示位置
     * @property animations 动画效果
     */
    class DialogConfig(var gravity: Int = Gravity.CENTER, var fullHeight: Boolean = false, var animations: Int = DialogDefaults.animations)
}
