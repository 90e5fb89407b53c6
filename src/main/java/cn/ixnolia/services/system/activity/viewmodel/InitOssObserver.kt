/*
 * Handles the HTTP result that carries object-storage parameters: the subscription is handed to
 * the view model for disposal, the body is parsed as OssParamData and given to
 * OssFileHelper.initOss, then the optional callback runs.
 */
package cn.ixnolia.services.system.activity.viewmodel

import cn.ixnolia.common.network.HttpResult
import cn.ixnolia.services.system.helper.oss.OssFileHelper
import cn.ixnolia.services.system.http.data.OssParamData
import io.reactivex.disposables.Disposable
import network.HttpResultObserver

internal class InitOssObserver(
    private val callback: (() -> Unit)?,
    private val viewModel:ServicesViewModel
) : HttpResultObserver<HttpResult>() {
    override fun onSubscribe(d: Disposable) {
        viewModel.addDisposable(d)
    }

    override fun success(result: HttpResult) {
        val data = result.getBody(OssParamData::class.java)
        OssFileHelper.initOss(data)
        // Runs only after initOss returns, so the callback can rely on that setup; failure never
        // invokes it.
        callback?.invoke()
    }

    override fun failure(message: String?) {}

}
