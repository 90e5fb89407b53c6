/*
 * Invoking the object yields a new PublishSubject carrying ConfigParams events; nothing is cached,
 * so repeated calls give unrelated subjects.
 */
package cn.ixnolia.services.system.activity.viewmodel

import cn.ixnolia.services.system.http.data.ConfigParams
import io.reactivex.subjects.PublishSubject

/**
 * 配置参数事件
 */
internal object ConfigParamsInitializer : () -> PublishSubject<ConfigParams> {
    override fun invoke(): PublishSubject<ConfigParams> {
        return PublishSubject.create<ConfigParams>()
    }
}
