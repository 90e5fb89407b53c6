/*
 * Passes each HttpResult to success when its code is "200" or "0000", and to failure with its
 * message otherwise.
 */
package network

import cn.ixnolia.common.network.HttpResult
import io.reactivex.Observer

abstract class HttpResultObserver<T: HttpResult> : Observer<T> {


    override fun onError(e: Throwable) {
        // Network or stream errors reach failure with an empty message.
        failure("")
        e.printStackTrace()
    }

    override fun onNext(result: T) {
        if (result.code == 200.toString() || result.code == "0000") { //数据正常返回给步骤下一步
            success(result)
        } else {
            failure(result.msg.toString())
        }
    }

    override fun onComplete() {}

    abstract fun failure(msg: String?)

    abstract fun success(data: T)
}
