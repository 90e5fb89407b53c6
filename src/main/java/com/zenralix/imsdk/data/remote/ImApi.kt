/*
 * Retrofit interface of suspend calls, each a POST or PUT under api/ relative to the base URL
 * given by the Retrofit that creates it. login needs no headers and returns the token that every
 * other call sends in the lbeToken header. Calls about a session also send its id in lbeSession
 * and the user's identity in lbeIdentity. Most answers are wrapped in BaseResp. Big files take
 * three steps: initMultiPart returns an uploadId, uploadPart sends each numbered part and returns
 * its etag, and completeMultiPart finishes the upload and returns the MediaSource.
 */
package com.zenralix.imsdk.data.remote

import com.zenralix.imsdk.model.req.CompleteMultiPartUploadReq
import com.zenralix.imsdk.model.req.ConfigBody
import com.zenralix.imsdk.model.req.FaqReqBody
import com.zenralix.imsdk.model.req.HistoryBody
import com.zenralix.imsdk.model.req.InitMultiPartUploadBody
import com.zenralix.imsdk.model.req.LoginBody
import com.zenralix.imsdk.model.req.MarkReadReqBody
import com.zenralix.imsdk.model.req.MsgBody
import com.zenralix.imsdk.model.req.Pagination
import com.zenralix.imsdk.model.resp.BaseResp
import com.zenralix.imsdk.model.resp.ConfigResp
import com.zenralix.imsdk.model.resp.FaqResp
import com.zenralix.imsdk.model.resp.HistoryMsg
import com.zenralix.imsdk.model.resp.LoginResp
import com.zenralix.imsdk.model.resp.MediaSource
import com.zenralix.imsdk.model.resp.MultiPartInitResp
import com.zenralix.imsdk.model.resp.PartResp
import com.zenralix.imsdk.model.resp.SendMsgResp
import com.zenralix.imsdk.model.resp.Session
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * The IM server's HTTP operations. Every call but login carries the user's token, and those
 * about a session its id and the user's identity, in headers.
 */
interface ImApi {
    @POST("api/sdk/login")
    suspend fun login(@Body body: LoginBody): BaseResp<LoginResp>

    @POST("api/sdk/config")
    suspend fun config(@Header(TOKEN) token: String, @Body body: ConfigBody): BaseResp<ConfigResp>

    @POST("api/session/list")
    suspend fun sessions(@Header(TOKEN) token: String, @Header(IDENTITY) identity: String, @Body body: Pagination): BaseResp<List<Session>>

    @POST("api/msg/history")
    suspend fun history(@Header(TOKEN) token: String, @Header(SESSION) session: String, @Header(IDENTITY) identity: String, @Body body: HistoryBody): BaseResp<List<HistoryMsg>>

    @POST("api/msg/send")
    suspend fun sendMsg(@Header(TOKEN) token: String, @Header(SESSION) session: String, @Header(IDENTITY) identity: String, @Body body: MsgBody): BaseResp<SendMsgResp>

    @POST("api/msg/read")
    suspend fun markRead(@Header(TOKEN) token: String, @Header(SESSION) session: String, @Header(IDENTITY) identity: String, @Body body: MarkReadReqBody): BaseResp<Any?>

    /**
     * Unlike the other calls, this one lists the session header first and answers with a bare
     * FaqResp rather than a BaseResp.
     */
    @POST("api/faq")
    suspend fun faq(@Header(SESSION) session: String, @Header(TOKEN) token: String, @Header(IDENTITY) identity: String, @Body body: FaqReqBody): FaqResp

    @POST("api/session/transfer")
    suspend fun transfer(@Header(TOKEN) token: String, @Header(SESSION) session: String, @Header(IDENTITY) identity: String): BaseResp<Any?>

    @Multipart
    @POST("api/upload")
    suspend fun upload(@Header(TOKEN) token: String, @Part file: MultipartBody.Part): BaseResp<MediaSource>

    @POST("api/upload/multipart/init")
    suspend fun initMultiPart(@Header(TOKEN) token: String, @Body body: InitMultiPartUploadBody): BaseResp<MultiPartInitResp>

    /**
     * uploadId and partNumber are filled into the path, and the RequestBody is sent as the part's
     * raw bytes.
     */
    @PUT("api/upload/multipart/{uploadId}/{partNumber}")
    suspend fun uploadPart(@Header(TOKEN) token: String, @Path("uploadId") uploadId: String, @Path("partNumber") partNumber: Int, @Body part: RequestBody): BaseResp<PartResp>

    @POST("api/upload/multipart/complete")
    suspend fun completeMultiPart(@Header(TOKEN) token: String, @Body body: CompleteMultiPartUploadReq): BaseResp<MediaSource>

    /**
     * Header names that ImApiRepository also sets on the websocket request.
     */
    companion object {
        const val TOKEN = "lbeToken"
        const val SESSION = "lbeSession"
        const val IDENTITY = "lbeIdentity"
    }
}
