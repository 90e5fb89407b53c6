/*
 * Reports screen on and off to a listener for as long as an activity lives. Construction observes
 * the activity's lifecycle and registers a broadcast receiver for the two screen actions, and on
 * destroy that receiver is unregistered. The receiver is created lazily on first registration and
 * then reused, so registration and unregistration act on the same instance.
 */
package cn.ixnolia.common.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 *@Describe   监听屏幕亮屏和熄屏状态的工具类
 */
class ScreenStatusUtils(
    private val mActivity: AppCompatActivity,
    private val listener: ScreenStateListener?
) : LifecycleObserver {

    // 使用 by lazy 初始化 receiver
    private val receiver: ScreenReceiver by lazy {
        ScreenReceiver(listener)
    }

    init {
        mActivity.lifecycle.addObserver(this)
        registerReceiver()
    }

    /**
     * 注册锁屏监听广播
     */
    fun registerReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction("android.intent.action.SCREEN_ON")  // 允许接收屏幕开启事件
            addAction("android.intent.action.SCREEN_OFF") // 允许接收屏幕关闭事件
        }
        // Screen on and off broadcasts reach only receivers registered at runtime, which is why
        // registration happens in code here.
        mActivity.registerReceiver(receiver, intentFilter)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // 在组件销毁时取消注册广播
        mActivity.unregisterReceiver(receiver)
    }

    /**
     * 锁屏广播接收器
     */
    class ScreenReceiver(var listener: ScreenStateListener?) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Intents without an action are ignored, and a null listener turns every event into a
            // no-op.
            val action = intent?.action ?: return
            when (action) {
                Intent.ACTION_SCREEN_ON -> listener?.onScreenStateChanged(true)
                Intent.ACTION_SCREEN_OFF -> listener?.onScreenStateChanged(false)
            }
        }
    }

    /**
     * 屏幕状态监听器，回调屏幕亮屏或熄屏
     */
    fun interface ScreenStateListener {
        fun onScreenStateChanged(isOpen: Boolean)
    }
}
