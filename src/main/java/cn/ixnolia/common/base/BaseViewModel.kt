/*
 * Base ViewModel that also observes a lifecycle. ON_CREATE calls initObserver. ON_DESTROY clears
 * every Rx Disposable collected through addDisposable and then calls onClearEvent. UI state is
 * kept in a MutableStateFlow and read through a StateFlow view. The activity reference must be set
 * before it is read. The other lifecycle hooks are empty so subclasses can override them.
 */
package cn.ixnolia.common.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import app.base.UiState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

open class BaseViewModel : ViewModel(), LifecycleObserver {
    // 创建RxJava-Disposable集合
    private val disposable by lazy { CompositeDisposable() }

    var _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    /**
     * Captured once at construction, so assigning a new flow to _uiState later does not change
     * what uiState exposes.
     */
    var uiState = _uiState as StateFlow<UiState>

    /**
     * 将 [Disposable] 添加到 disposable 集合中来管理
     */
    fun addDisposable(d: Disposable) {
        disposable.add(d)
    }

    private lateinit var mActivity: AppCompatActivity
    /**
     * Reading this before any assignment throws UninitializedPropertyAccessException.
     */
    var activity: AppCompatActivity
        set(value) {
            mActivity = value
        }
        get() {
            return mActivity
        }


    open fun onClearEvent() {
    }

    /** 生命周期事件*/
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
        // 初始化所有 observer
        initObserver()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        // clear(), unlike dispose(), leaves the container usable, so disposables added after this
        // are still accepted and kept.
        disposable.clear()
        onClearEvent()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    open fun onAny(source: LifecycleOwner?, event: Lifecycle.Event?) {
    }

    /**
     * 初始化所有 observers
     */
    open fun initObserver() {}

    /**
     * 初始化数据
     */
    open fun initData() {}
}
