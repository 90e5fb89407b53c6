/*
 * Acts as a factory function: each invoke creates a separate PublishSubject for
 * MessageEnterLineBean events, which replays nothing to subscribers arriving later.
 */
package cn.ixnolia.services.system.activity.viewmodel

import cn.ixnolia.services.system.bean.MessageEnterLineBean
import io.reactivex.subjects.PublishSubject

/**
 * 进线
 */
internal object EnterLineInitializer : () -> PublishSubject<MessageEnterLineBean> {
    override fun invoke(): PublishSubject<MessageEnterLineBean> {
        return PublishSubject.create<MessageEnterLineBean>()
    }
}
