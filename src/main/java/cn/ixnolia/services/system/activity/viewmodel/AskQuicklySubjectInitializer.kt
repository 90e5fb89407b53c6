/*
 * Each invocation returns a new, empty RxJava PublishSubject of adapter node lists, and
 * subscribers only see items emitted after they subscribe.
 */
package cn.ixnolia.services.system.activity.viewmodel

import com.chad.library.adapter.base.entity.node.BaseNode
import io.reactivex.subjects.PublishSubject

/**
 * 快捷回答问题数据
 */
internal object AskQuicklySubjectInitializer : () -> PublishSubject<List<BaseNode>> {
    override fun invoke(): PublishSubject<List<BaseNode>> {
        return PublishSubject.create<List<BaseNode>>()
    }
}
