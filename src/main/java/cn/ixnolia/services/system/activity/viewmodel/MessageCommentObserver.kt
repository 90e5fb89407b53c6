/*
 * Observes the result of a comment request on a message: on success it posts a ServerMessageEva
 * built from the stored message id and type to the app EventBus, so listeners can update that list
 * entry; failures are ignored.
 */
package cn.ixnolia.services.system.activity.viewmodel

import cn.ixnolia.common.network.HttpResult
import cn.ixnolia.services.system.helper.ServerMessageEva
import io.reactivex.disposables.Disposable
import app.event.EventBus
import network.HttpResultObserver

class MessageCommentObserver(
    private val messageId: Long,
    private val type: Int,
    private val viewModel: ServicesViewModel
) : HttpResultObserver<HttpResult>() {
    override fun onSubscribe(d: Disposable) {
        viewModel.addDisposable(d)
    }

    override fun success(result: HttpResult) {
        //直接修改列表某条的状态
        val event = ServerMessageEva(messageId, type)
        EventBus.instance.post(event)
    }

    override fun failure(message: String?) {}

}
