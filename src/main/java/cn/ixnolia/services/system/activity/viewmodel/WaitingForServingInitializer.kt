/*
 * Produces a new PublishSubject of String lists per call, and subscribers receive only lists
 * emitted after they subscribe.
 */
package cn.ixnolia.services.system.activity.viewmodel

import io.reactivex.subjects.PublishSubject

/**
 * 等待服务人员
 */
internal object WaitingForServingInitializer : () -> PublishSubject<List<String>> {
    override fun invoke(): PublishSubject<List<String>> {
        return PublishSubject.create<List<String>>()
    }
}
