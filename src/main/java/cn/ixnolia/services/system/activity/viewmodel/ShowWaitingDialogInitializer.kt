/*
 * Each call creates a new PublishSubject of Boolean; nothing is replayed, so only current
 * subscribers receive emitted values.
 */
package cn.ixnolia.services.system.activity.viewmodel

import io.reactivex.subjects.PublishSubject

/**
 * 是否显示等待对话框
 */
internal object ShowWaitingDialogInitializer : () -> PublishSubject<Boolean> {
    override fun invoke(): PublishSubject<Boolean> {
        return PublishSubject.create<Boolean>()
    }
}
