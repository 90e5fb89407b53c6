/*
 * Uploads files and videos with thumbnails to Alibaba Cloud OSS using temporary STS credentials
 * held in a single shared client. initOss must run first: it stores the OssParamData and builds
 * the client, and until a client exists both upload methods return without calling their listener.
 * Each upload checks the stored expiry time before sending and reports tokenExpired instead of
 * uploading once that time has passed. uploadVideo chains two uploads, first the video and then
 * its thumbnail through uploadThumbnailImg, so the caller gets both public URLs in one success
 * call. Public URLs are formed by inserting the bucket name as a subdomain of the configured host
 * and appending the object key.
 */
package cn.ixnolia.services.system.helper.oss

import android.content.Context
import app.util.AppContext
import cn.ixnolia.services.system.http.data.OssParamData
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSRetryCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object OssFileHelper {

    /**
     * Set only by initOss; it supplies the bucket, key prefix, host and expiry time that every
     * upload reads.
     */
    internal lateinit var data: OssParamData
    private var oss: OSS? = null
    /**
     * OSS service error code that the upload callbacks map to tokenExpired instead of failure.
     */
    private const val TOKEN_EXPIRED = "SecurityTokenExpired"

    fun initOss(data: OssParamData) {
        this.data = data
        val endpoint = data.host
        // Missing credential fields become empty strings so the provider can still be built.
        val accessKeyId = data.access_key_id ?: ""
        val accessKeySecret = data.access_key_secret ?: ""
        val securityToken = data.security_token ?: ""
        val credentialProvider = OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000 // 连接超时15秒
        conf.socketTimeout = 15 * 1000 // socket超时15秒
        conf.maxConcurrentRequest = 5 // 最大并发请求数
        conf.maxErrorRetry = 2 // 失败后最大重试次数
        try {
            val mContext: Context = AppContext.application!!.applicationContext
            // If client creation throws, the error is logged and oss keeps its previous value,
            // null on a first call.
            oss = OSSClient(mContext, endpoint, credentialProvider)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isTokenExpired(): Boolean {
        try {
            // Removes the colon from a trailing offset such as "+08:00" → "+0800" so the Z pattern
            // can parse it; a null outTime counts as not expired.
            val result = data.outTime?.replace("([+-]\\d{2}):(\\d{2})$".toRegex(), "$1$2")
                    ?: return false
            val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).parse(result)
            // A null parse result makes the expiry 0, which counts as expired; a parse exception
            // is logged and reports not expired.
            val outTime = date?.time ?: 0
            return Date().time >= outTime
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    internal fun uploadThumbnailImg(thumbnailImgName: String, thumbnailImgPath: String, videoUrl: String, listener: OnUploadVideoListener) {
        uploadFile(thumbnailImgName, thumbnailImgPath, object : OnUploadListener {
            override fun uploading(progress: Int) {

            }

            override fun success(url: String) {
                // Pairs the already uploaded video URL with the thumbnail URL.
                listener.success(videoUrl, url)
            }

            override fun failure() {
                listener.failure()
            }

            override fun tokenExpired() {
                listener.tokenExpired()
            }
        })
    }

    fun uploadFile(fileName: String, filePath: String, uploadListener: OnUploadListener) {
        if (oss == null) {
            return
        }
        if (isTokenExpired()) {
            uploadListener.tokenExpired()
            return
        }
        // The object key is the configured path prefix followed by fileName.
        val put = PutObjectRequest(data.bucketName, data.path + fileName, filePath)
        // A retry reports nothing: the upload's one result comes from onSuccess or onFailure.
        put.retryCallback = OSSRetryCallback { }
        oss?.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                val path = "${data.host?.replace("https://", "https://${data.bucketName}.")}${request?.objectKey}"
                uploadListener.success(path)
            }

            override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
                // Only the service's token-expired code maps to tokenExpired; client errors such
                // as network failures and all other service errors report failure.
                if (serviceException?.errorCode == TOKEN_EXPIRED) {
                    uploadListener.tokenExpired()
                    return
                }
                uploadListener.failure()
            }
        })
    }

    fun uploadVideo(videoName: String, videoPath: String, thumbnailImgName: String, thumbnailImgPath: String, uploadListener: OnUploadVideoListener) {
        if (oss == null) {
            return
        }
        if (isTokenExpired()) {
            uploadListener.tokenExpired()
            return
        }
        val put = PutObjectRequest(data.bucketName, data.path + videoName, videoPath)
        // A retry reports nothing: the upload's one result comes from onSuccess or onFailure.
        put.retryCallback = OSSRetryCallback { }
        oss?.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                val path = "${data.host?.replace("https://", "https://${data.bucketName}.")}${request?.objectKey}"
                // The video URL is passed on, and the caller's listener fires only after the
                // thumbnail upload also finishes.
                uploadThumbnailImg(thumbnailImgName, thumbnailImgPath, path, uploadListener)
            }

            override fun onFailure(request: PutObjectRequest?, e: ClientException?, serviceException: ServiceException?) {
                if (serviceException?.errorCode == TOKEN_EXPIRED) {
                    uploadListener.tokenExpired()
                    return
                }
                uploadListener.failure()
            }
        })
    }

    /**
     * Neither upload path here calls uploading, so progress is never reported.
     */
    interface OnUploadVideoListener {
        fun uploading(progress: Int)
        fun success(videoUrl: String, thumbnailImgUrl: String)
        fun failure()
        fun tokenExpired()
    }

    interface OnUploadListener {
        fun uploading(progress: Int)
        fun success(url: String)
        fun failure()
        fun tokenExpired()
    }
}
