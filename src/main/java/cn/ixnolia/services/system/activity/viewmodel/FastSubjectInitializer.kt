/*
 * Creates a new Boolean PublishSubject on every invocation, and can be passed wherever a factory
 * lambda is expected.
 */
package cn.ixnolia.services.system.activity.viewmodel

import io.reactivex.subjects.PublishSubject

/**
 * 是否开启快捷回复
 */
internal object FastSubjectInitializer : () -> PublishSubject<Boolean>{
    override fun invoke(): PublishSubject<Boolean> {
        return PublishSubject.create<Boolean>()
    }
}
