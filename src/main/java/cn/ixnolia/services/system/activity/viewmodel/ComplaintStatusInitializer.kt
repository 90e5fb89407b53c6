/*
 * Each call creates a new PublishSubject of Boolean that holds no value, so late subscribers miss
 * earlier emissions.
 */
package cn.ixnolia.services.system.activity.viewmodel

import io.reactivex.subjects.PublishSubject

/**
 * 问题上报状态
 */
internal object ComplaintStatusInitializer : () -> PublishSubject<Boolean> {
    override fun invoke(): PublishSubject<Boolean> {
        return PublishSubject.create<Boolean>()
    }
}
