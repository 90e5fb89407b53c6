/*
 * Wraps a server reply of code, untyped data and message; getBody and getBodyList build typed
 * objects by serializing data to JSON and parsing it back.
 */
package cn.ixnolia.common.network

import app.util.GsonUtils
import java.io.Serializable

data class HttpResult(val code:String,val data:Any?,val msg:String?) : Serializable{

    /**
     * 将放在data的 Object 转换成 T
     * */
    fun <T> getBody(cls: Class<T>):T {
        return GsonUtils.fromJson(GsonUtils.toJson(data!!), cls)
    }

    /**
     * 将放在data的 Object 转换成 List<T>
     * */
    fun <T> getBodyList(cls: Class<T>): List<T>? {
        return GsonUtils.fromJsonList(GsonUtils.toJson(data!!), cls)
    }

}
