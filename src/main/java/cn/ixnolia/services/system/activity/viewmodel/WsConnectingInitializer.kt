/*
 * Invoking it creates an independent Boolean PublishSubject; no instance is shared between calls
 * or cached in the object.
 */
package cn.ixnolia.services.system.activity.viewmodel

import io.reactivex.subjects.PublishSubject

/**
 * 创建ws链接中
 */
internal object WsConnectingInitializer : () -> PublishSubject<Boolean> {
    override fun invoke(): PublishSubject<Boolean> {
        return PublishSubject.create<Boolean>()
    }
}
