/*
 * Handles the reply to an end-service request. On success it hides the title's right button, uses
 * a logo as the head image, hides the complaint entry, tells the view model the service ended and
 * finishes the session. Failure and subscription do nothing.
 */
package cn.ixnolia.services.system.activity.services

import android.view.View
import cn.ixnolia.common.network.HttpResult
import io.reactivex.disposables.Disposable
import network.HttpResultObserver

/**
 * <p> 主动结束服务的请求回调 </p>
 */
class EndServerObserver(private val act: ServicesAct) : HttpResultObserver<HttpResult>(){
    override fun failure(msg: String?) {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun success(result: HttpResult) {
        act.titleView?.getRightRootView()?.visibility = View.GONE
        act.currentShowHeadUrl =
            if (act.exclusiveLogoLogoUrl.isNullOrBlank()) {
                act.platformLogoUrl
            } else {
                act.exclusiveLogoLogoUrl
            }
        act.bottomView.hideComplaintView()
        act.viewModel.onCustomerServiceEnded()
        act.finshCustom()
    }
}
