/*
 * Stateless singleton function that returns a new CompositeDisposable on every call, so callers
 * never share one.
 */
package cn.ixnolia.services.system.activity.services

import io.reactivex.disposables.CompositeDisposable

/**
 * <p> 创建 CompositeDisposable </p>
 */
internal object DisposableFactory: () -> CompositeDisposable{
    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
