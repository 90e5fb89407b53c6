/*
 * Wraps the customer-service HTTP calls in one singleton. Each public method packs its arguments
 * into a string map, turns the map into a JSON body through JsonBodyCreator, calls the matching
 * HttpApi method on httpCore and subscribes the caller's observer. httpCore is built on first
 * access from HttpConfigs.BASE_URL and the saved token, and setBaseUrl rebuilds it, so every later
 * call goes through the instance built last. Most calls run on the IO scheduler and deliver
 * results on the Android main thread, while the host and number probes set no scheduler. The three
 * message methods all feed one contentAction request, each with different field codes.
 */
package cn.ixnolia.services.system.http

import app.ui.AppSettings
import app.util.GsonUtils
import cn.ixnolia.common.network.HttpClientFactory
import cn.ixnolia.common.network.HttpResult
import cn.ixnolia.common.network.JsonBodyCreator
import cn.ixnolia.services.system.bean.CustomerUserUnReadMsgBean
import cn.ixnolia.services.system.helper.CryptUtil
import cn.ixnolia.services.system.helper.LanguageHelper
import cn.ixnolia.services.system.http.data.LanguageConfig
import cn.ixnolia.services.system.http.data.LoginArea
import cn.ixnolia.services.system.http.data.LoginIpArea
import cn.ixnolia.services.system.http.data.UserInfoParam
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.UnsupportedEncodingException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import network.HttpResultObserver
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object HttpCenter {

    /**
     * setBaseUrl replaces this client as a whole. Each method reads it at call time, so a request
     * uses whichever client was current when its method was called.
     */
    private var httpCore: HttpApi

    /**
     * Runs once, when HttpCenter is first touched, so the URL and token current at that moment
     * stay in the client until setBaseUrl runs.
     */
    init {
        val baseUrl = HttpConfigs.BASE_URL
        val headers = HashMap<String, String>()

        val token = AppSettings.getAppSp().getString("USER_KEY_TOKEN", "")
        // The token is read only here. A token saved afterwards reaches requests only after
        // setBaseUrl rebuilds the client.
        headers["Authorization"] = token

        val factory = HttpClientFactory().apply {
            this.baseUrl = baseUrl
            this.headers = headers
        }
        // Scalars is registered before Gson, and Retrofit uses the first converter that accepts a
        // type. Plain String responses such as fetchLoginIp's are therefore read raw, and other
        // types go through Gson.
        val retrofit = Retrofit.Builder()
                .baseUrl(factory.baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(factory.createClient())
                .build()

        httpCore = retrofit.create(HttpApi::class.java)
    }

    /**
     * Sends the user name together with the lowercase hex MD5 of the password, not the password
     * itself.
     */
    fun loginUser(userName: String, password: String, resultObserver: HttpResultObserver<HttpResult>) {
        val params = HashMap<String, String>()
        params["userName"] = userName

        var retPassword = ""
        // 密码取 MD5 摘要
        try {
            val md5 = MessageDigest.getInstance("MD5")
            md5.update(password.toByteArray(charset("UTF-8")))
            val b = md5.digest()
            val buf = StringBuffer()
            for (i in b.indices) {
                // Masking with 0xFF turns the signed byte into 0..255, so byte -1 becomes 255 and
                // then "ff". Values below 16 give a single hex digit, so 5 is padded to "05",
                // which keeps the 16-byte digest at exactly 32 characters.
                if (Integer.toHexString(0xFF and b[i].toInt()).length == 1)
                    buf.append("0").append(Integer.toHexString(0xFF and b[i].toInt()))
                else
                    buf.append(Integer.toHexString(0xFF and b[i].toInt()))
            }
            retPassword = buf.toString()
        } catch (e: NoSuchAlgorithmException) {
        } catch (e: UnsupportedEncodingException) {
        }

        params["password"] = retPassword
        val body = JsonBodyCreator.createBody(params)
        // subscribeOn acts on the source wherever it sits in the chain, so the request runs on IO
        // and results arrive on the main thread whatever the operator order.
        httpCore.loginUser(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(resultObserver)
    }

    /**
     * Rebuilds httpCore the same way init does, reading HttpConfigs.BASE_URL and the stored token
     * again. Call it after either one changes so that later requests use the new values;
     * subscriptions made earlier keep the old client.
     */
    fun setBaseUrl() {
        val baseUrl = HttpConfigs.BASE_URL
        val headers = HashMap<String, String>()

        val token = AppSettings.getAppSp().getString("USER_KEY_TOKEN", "")
        headers["Authorization"] = token

        val factory = HttpClientFactory().apply {
            this.baseUrl = baseUrl
            this.headers = headers
        }
        val retrofit = Retrofit.Builder()
                .baseUrl(factory.baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(factory.createClient())
                .build()

        httpCore = retrofit.create(HttpApi::class.java)

    }

    /**
     * This single endpoint serves messageComment, messageEvaReboot and messageRecallOrDel. Every
     * field is sent as a decimal string, and each wrapper passes 0 for the fields it does not use.
     */
    private fun contentAction(commentStatus: Int, isEnable: Int, messageId: Long, problemStatus: Int, serviceStatus: Int, type: Int, resultObserver: HttpResultObserver<HttpResult>) {
        val params = HashMap<String, String>()
        params["commentStatus"] = commentStatus.toString()
        params["isEnable"] = isEnable.toString()
        params["messageId"] = messageId.toString()
        params["problemStatus"] = problemStatus.toString()
        params["serviceStatus"] = serviceStatus.toString()
        params["type"] = type.toString()
        val requestBody = JsonBodyCreator.createBody(params)
        httpCore.contentAction(requestBody).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(resultObserver)
    }

    fun exitSession(userId: Long, resultObserver: HttpResultObserver<HttpResult>) {
        val params = HashMap<String, String>()
        params["os"] = "android"
        // The number goes out as the string "2", like every value in these maps.
        params["type"] = 2.toString()
        //用户ID
        params["userId"] = userId.toString()
        val requestBody = JsonBodyCreator.createBody(params)

        httpCore.exitSession(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(resultObserver)

    }

    //投诉查询配置参数
    fun fetchComplaintConfig(respObserver: HttpResultObserver<HttpResult>) {

        // retry(2) resubscribes after an error up to twice, so at most three requests reach the
        // server before the observer sees the error.
        httpCore.fetchComplaintConfig()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respObserver)
    }

    //检查投诉状态
    fun fetchComplaintStatus(userId: String, respObserver: HttpResultObserver<HttpResult>) {
        val params = HashMap<String, String>()
        params["userId"] = userId
        params["os"] = "android"
        // The language code comes from LanguageHelper at call time, so each request carries the
        // language current when it is made.
        params["languageType"] = LanguageHelper.getLangeuage()
        val requestBody = JsonBodyCreator.createBody(params)
        httpCore.fetchComplaintStatus(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respObserver)
    }

    fun fetchConfigParams(respObserver: HttpResultObserver<HttpResult>) {

        httpCore.fetchConfigParams()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respObserver)
    }

    /**
     * Unlike the HttpResult calls, this one and the two after it hand the typed response straight
     * to a plain Observer.
     */
    fun fetchLoginArea(observer: Observer<LoginArea>) {
        httpCore.fetchLoginArea()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    fun fetchLoginIp(observer: Observer<String>) {
        httpCore.fetchLoginIp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    fun fetchLoginIpAndArea(observer: Observer<LoginIpArea>) {
        httpCore.fetchLoginIpAndArea()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    // 快捷提问功能
    fun getAskQuickly(observer: Observer<HttpResult>) {
        // retry(3) allows up to four attempts before the observer receives the error.
        httpCore.getAskQuickly()
                .retry(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer)
    }

    //多语言配置类
    fun getLanguageConfig(observer: Observer<LanguageConfig>) {
        httpCore.getLanguageConfig()
                .retry(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer)
    }

    //获取OssKey
    fun getOssKey(resultObserver: HttpResultObserver<HttpResult>) {
        // The body is built from an empty map, so the request carries no fields.
        val params = HashMap<String, String>()
        val requestBody = JsonBodyCreator.createBody(params)
        httpCore.getOssKey(requestBody)
                .retry(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(resultObserver)
    }

    fun getUnReadMsgCount(userId: String?, type: String?, observer: Observer<CustomerUserUnReadMsgBean?>) {
        // userId and type may be null and are passed to HttpApi unchanged.
        httpCore.getUnReadMsgCount(userId, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer)
    }

    fun guessAskClick(content: String, resultObserver: HttpResultObserver<HttpResult>) {
        val params = HashMap<String, String>()
        //点击的内容
        params["content"] = content

        // The map holds only content, exactly as the caller gave it.
        val body = JsonBodyCreator.createBody(params)
        httpCore.guessAskClick(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(resultObserver)
    }

    /**
     * The index is sent as its decimal string, so 3 becomes "3".
     */
    fun hotProblem(clickIndex: Int, resultObserver: HttpResultObserver<HttpResult>) {
        val params = HashMap<String, String>()
        //点击的索引
        params["clickIndex"] = clickIndex.toString()

        val body = JsonBodyCreator.createBody(params)
        httpCore.hotProblem(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(resultObserver)
    }

    /**
     * nickName and email go into the body exactly as given; nothing is checked or changed first.
     */
    fun loginVisitor(nickName: String, email: String, resultObserver: HttpResultObserver<HttpResult>) {
        val params = HashMap<String, String>()
        params["nickName"] = nickName
        params["email"] = email

        val body = JsonBodyCreator.createBody(params)

        httpCore.loginVisitor(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(resultObserver)
    }
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
            IllegalBlockSizeException::class, NoSuchPaddingException::class)
    /**
     * Puts the user fields into UserInfoParam, turns it into JSON with Gson and sends only the
     * string that CryptUtil.encrypt returns, under the key "data". The declared crypto exceptions
     * reach the caller before any request is made.
     */
    fun loginWjj(nickName: String, openId: String, userImage: String, token: String, resultObserver: HttpResultObserver<HttpResult>) {
        val jsonParam = UserInfoParam(openId, nickName, userImage, token)
        val encryptedInfo = CryptUtil.encrypt(GsonUtils.toJson(jsonParam))
        val params = HashMap<String, String>()
        params["data"] = encryptedInfo

        val body = JsonBodyCreator.createBody(params)

        httpCore.loginWjj(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(resultObserver)
    }
    fun messageComment(commentStatus: Int, serviceStatus: Boolean, messageId: Long, resultObserver: HttpResultObserver<HttpResult>) {
        // Uses type 2 and carries the choice in serviceStatus. For example, messageComment(5,
        // true, 42) sends commentStatus "5", isEnable "0", messageId "42", problemStatus "0",
        // serviceStatus "1" and type "2"; passing false instead sends serviceStatus "2".
        contentAction(commentStatus, 0, messageId, 0, if (serviceStatus) 1 else 2, 2, resultObserver)
    }

    fun messageEvaReboot(reboot: Boolean, messageId: Long, resultObserver: HttpResultObserver<HttpResult>) {
        // Uses type 1 and carries the choice in problemStatus: reboot true sends 1, and false
        // sends 2.
        contentAction(0, 0, messageId, if (reboot) 1 else 2, 0, 1, resultObserver)
    }

    fun messageRecallOrDel(isEnable: Boolean, messageId: Long, resultObserver: HttpResultObserver<HttpResult>) {
        // Uses type 3 and carries the choice in isEnable: true sends 3, and false sends 2.
        contentAction(0, if (isEnable) 3 else 2, messageId, 0, 0, 3, resultObserver)
    }

    //ping host
    fun pinHostStatus(host: String, observer: Observer<String>) {
        // Only a host equal to HttpConfigs.TEST_HOST is probed over http; every other host uses
        // https.
        val scheme = if (host == HttpConfigs.TEST_HOST) "http" else "https"
        // No scheduler is set, so the request runs and the observer is called on the subscribing
        // thread. retry(3) allows up to four attempts.
        httpCore.pinHost(scheme, host)
                .retry(3)
                .subscribe(observer)
    }

    fun pinNumber(mode: String, number: String, serret: String, observer: Observer<List<String>>) {
        // HttpConfigs.GET_HOST_URL is passed as the first argument, together with mode, number and
        // serret. retry(3) allows up to four attempts, and with no scheduler they all run on the
        // caller's thread.
        httpCore.pinNumber(HttpConfigs.GET_HOST_URL, mode, number, serret)
                .retry(3)
                .subscribe(observer)
    }

    fun pinNumberTwo(mode: String, number: String, serret: String, observer: Observer<List<String>>) {
        // Takes the same arguments, retries and threading as pinNumber, but goes through
        // HttpApi.pinNumberTwo.
        httpCore.pinNumberTwo(HttpConfigs.GET_HOST_URL, mode, number, serret)
                .retry(3)
                .subscribe(observer)
    }

    fun problemCategory(resultObserver: HttpResultObserver<HttpResult>) {
        // Sends no body, and results arrive on the main thread like the other HttpResult calls.
        httpCore.problemCategory()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(resultObserver)
    }

    /**
     * The category id goes out as a decimal string, so 12L becomes "12".
     */
    fun problemList(categoryId: Long, resultObserver: HttpResultObserver<HttpResult>) {
        val params = HashMap<String, String>()
        //分类ID
        params["categoryId"] = categoryId.toString()

        val body = JsonBodyCreator.createBody(params)

        httpCore.problemList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(resultObserver)
    }

    /**
     * Unlike loginWjj, these fields are sent as plain keys in the JSON body and not inside one
     * encrypted data string.
     */
    fun tripartiteLogin(nickName: String, openId: String, source: String, userImage: String, resultObserver: HttpResultObserver<HttpResult>) {
        val params = HashMap<String, String>()
        //昵称
        params["nickName"] = nickName
        //openId
        params["openId"] = openId
        //用户来源门户
        params["source"] = source
        //用户图像
        params["userImage"] = userImage

        val body = JsonBodyCreator.createBody(params)

        httpCore.tripartiteLogin(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(resultObserver)
    }

}
