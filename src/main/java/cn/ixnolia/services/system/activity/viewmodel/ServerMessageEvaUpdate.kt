/*
 * Applies a ServerMessageEva to the view model: the evaluation message whose id equals the event's
 * server id gets the new comment status and is removed from dataList, then a fresh ServicesStatus
 * refreshes the UI.
 */
package cn.ixnolia.services.system.activity.viewmodel

import cn.ixnolia.services.system.activity.uistatus.ServicesStatus
import cn.ixnolia.services.system.bean.MessageEvaluateBean
import cn.ixnolia.services.system.helper.ServerMessageEva

internal fun ServicesViewModel.applyServerMessageEva(eva: ServerMessageEva) {
    var index = -1

    dataList.forEachIndexed { i, baseMessageBean ->
        if (baseMessageBean is MessageEvaluateBean && baseMessageBean.id == eva.serverId) {
            baseMessageBean.commentStatus = eva.evaStatus
            //将这个消息删除
            index = i
        }
    }

    // When no entry matches, the list and UI are left untouched; when several match, all get the
    // status but only the last one is removed.
    if (index != -1) {
        dataList.removeAt(index)
        updateUiStates(ServicesStatus())
    }
}
