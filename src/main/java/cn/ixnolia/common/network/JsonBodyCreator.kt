/*
 * Turns a map of fields into a JSON request body with media type application/json, using the
 * shared GsonUtils serializer.
 */
package cn.ixnolia.common.network

import app.util.GsonUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * @Describe   body CREATE
 */
object JsonBodyCreator {

    fun createBody(map: Map<String, Any?>): RequestBody{
        return GsonUtils.toJson(map).toRequestBody("application/json".toMediaTypeOrNull())
    }
}
