/*
 * Loads complaint reasons from the server and emits them for the view to show. fetchReasonItemList
 * sends the request through HttpCenter, and the view model tracks its subscription. Each
 * successful response is turned into unchecked ComplaintReasonItem entries and pushed to
 * reasonItemList.
 */
package cn.ixnolia.services.system.activity.viewmodel

import cn.ixnolia.common.base.BaseViewModel
import cn.ixnolia.common.network.HttpResult
import cn.ixnolia.services.system.http.HttpCenter
import cn.ixnolia.services.system.http.data.ComplaintParams
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import network.HttpResultObserver

class ComplainViewModel : BaseViewModel(){
    /**
     * A PublishSubject only reaches current subscribers, so subscribe before fetching or the list
     * is missed.
     */
    val reasonItemList: PublishSubject<List<ComplaintReasonItem>> by lazy { PublishSubject.create() }
    fun fetchReasonItemList(){
        HttpCenter.fetchComplaintConfig(object : HttpResultObserver<HttpResult>(){
            override fun onSubscribe(d: Disposable) {
                // Registering the disposable lets the base view model cancel the request.
                addDisposable(d)
            }
            override fun success(result: HttpResult) {
                // The !! requires a non-null body list and throws otherwise.
                val body = result.getBodyList(ComplaintParams::class.java)!!
                val data = body.map {
                    ComplaintReasonItem(it.id, it.name)
                }
                reasonItemList.onNext(data)
            }

            override fun failure(msg: String?) {

            }

        })
    }
}
