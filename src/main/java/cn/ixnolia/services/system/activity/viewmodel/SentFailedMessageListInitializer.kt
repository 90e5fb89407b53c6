/*
 * Each invocation returns a new, empty mutable ArrayList of BaseMessageBean, so callers never
 * share one list instance.
 */
package cn.ixnolia.services.system.activity.viewmodel

import cn.ixnolia.services.system.bean.BaseMessageBean

/**
 * 发送消息失败列表
 */
internal object SentFailedMessageListInitializer : () -> MutableList<BaseMessageBean> {
    override fun invoke(): MutableList<BaseMessageBean> {
        return ArrayList<BaseMessageBean>()
    }
}
