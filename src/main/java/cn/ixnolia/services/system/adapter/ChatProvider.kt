/*
 * A base class for chat row providers. convert forwards to the subclass's charConvert, and
 * subclasses hand their RxJava subscriptions to addDisposable. Construction registers the provider
 * as an observer of the activity's lifecycle, so on ON_DESTROY all collected subscriptions are
 * disposed at once. The two copy helpers call AutoCopyUtils.copyOption with the provider's
 * context, passing true for the centred variant and false for the left one.
 */
package cn.ixnolia.services.system.adapter

import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import cn.ixnolia.services.system.helper.AutoCopyUtils

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class ChatProvider(var mActivity: AppCompatActivity,
                            private val performClicked:(()->Boolean?)?=null
) : BaseNodeProvider(), LifecycleObserver {

    /**
     * The composite is lazy, so it is created on the first add or on destroy. Once it is disposed,
     * RxJava disposes any later addition at once.
     */
    private val disposable:CompositeDisposable by lazy {
        CompositeDisposable()
    }

    init {
        mActivity.lifecycle.addObserver(this)
    }

    fun addDisposable(d:Disposable){
        disposable.add(d)
    }

    abstract fun charConvert(helper: BaseViewHolder, item: BaseNode)

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
            charConvert(helper,item)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        disposable.dispose()
    }

    fun setupCenterCopyTextButton(rootView:View,textView: TextView){
        AutoCopyUtils.copyOption(context, rootView, textView, true)
    }

    fun setupLeftCopyTextButton(rootView: View, textView: TextView) {
        AutoCopyUtils.copyOption(context, rootView, textView,false)
    }
}
