/*
 * Sets up the chat SDK for a host app, chooses its server and logs users in. init registers the
 * module and installs a crash screen once per process, and setIP probes hosts and rewrites the
 * HTTP and websocket addresses. Logins pass through afterHostCheck, which holds them while a probe
 * runs and releases them with its result. LoginObserver then saves the session and rebuilds the
 * HTTP client.
 */
package cn.ixnolia.services.system

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.util.Log
import app.ui.AppSettings
import app.util.AppContext
import cn.ixnolia.common.crash.CrashAct
import cn.ixnolia.common.network.HttpResult
import cn.ixnolia.services.system.activity.services.ServicesAct
import cn.ixnolia.services.system.helper.DeviceInfoHelper
import cn.ixnolia.services.system.helper.Theme
import cn.ixnolia.services.system.http.HttpCenter
import cn.ixnolia.services.system.http.HttpConfigs
import cn.ixnolia.services.system.http.data.LoginData
import cn.ixnolia.services.system.vpn.VPNUtils
import io.reactivex.disposables.Disposable
import network.HttpResultObserver

object ServicesSDK {
    private var crashHandled = false
    private var theme: Theme? = null
    /**
     * True from setIP until the probe reports back; logins queue in afterHostCheck meanwhile.
     */
    private var checkingHost = false
    private val afterHostCheck = mutableListOf<(String?) -> Unit>()

    /**
     * Registers the module and the device helper (every engine's plugin calls this), and once per
     * process has CrashAct open with the stack trace when a thread dies of an exception.
     */
    fun init(application: Application) {
        MainApplication().onRegister(application)
        DeviceInfoHelper.init(application)
        if (crashHandled) return
        crashHandled = true
        // The earlier handler runs after CrashAct is started, so the previous crash behaviour
        // still follows.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            val app = AppContext.application!!
            // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from the Application
            // rather than an Activity; the stack trace travels in the Exception extra.
            app.startActivity(Intent(app, CrashAct::class.java)
                .putExtra("Exception", Log.getStackTraceString(e)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            previous?.uncaughtException(thread, e)
        }
    }

    fun setLanguageCode(code: String) {
        AppSettings.getLanguageSp().prefs.edit().putString("KEY_LANGUAGE_CODE_CONIFG", code).apply()
    }

    fun setDeviceId(id: String) {
        AppSettings.getDeviceSp().prefs.edit().putString("CS_SDK_DEVICE_ID", id).apply()
    }

    fun getTheme(): Theme? = theme

    fun setTheme(theme: Theme?) {
        this.theme = theme
    }

    /**
     * Picks the first reachable host (VPNUtils) and points HTTP and the websocket at it; logins
     * made meanwhile wait for the choice, and fail with VPNUtils' message when none answered.
     */
    fun setIP(hosts: List<String>, number: String, ips: List<String>?, mode: String, secret: String) {
        checkingHost = true
        val vpn = VPNUtils().apply { setParams(hosts, number, ips, mode, secret) }
        vpn.startCheck { host ->
            val error = if (host.isNullOrEmpty()) vpn.errorMsg() ?: "" else null
            if (!host.isNullOrEmpty()) {
                val plain = host == HttpConfigs.TEST_HOST
                HttpConfigs.BASE_IP = host
                HttpConfigs.BASE_URL = "${if (plain) "http" else "https"}://$host"
                HttpConfigs.WEB_SOCKET = "${if (plain) "ws" else "wss"}://$host/websocket"
                HttpCenter.setBaseUrl()
            }
            // The flag is cleared before draining, so a login started inside a callback runs at
            // once. The list is copied and emptied first, so a callback that adds to it does not
            // change the list being iterated.
            checkingHost = false
            afterHostCheck.toList().also { afterHostCheck.clear() }.forEach { it(error) }
        }
    }

    private fun afterHostCheck(back: LoginBack, login: () -> Unit) {
        // When no probe is running, run(null) logs in at once.
        val run = { error: String? -> if (error == null) login() else back.failure(error) }
        if (checkingHost) afterHostCheck += run else run(null)
    }

    fun startChat(activity: Activity) {
        activity.startActivity(Intent(activity, ServicesAct::class.java))
    }

    interface LoginBack {
        fun success()
        fun failure(message: String?)
    }

    /**
     * Without a source this is the password login; with one (the host app's form) the user logs in
     * by open id (password) through tripartite_login.
     */
    fun login(userName: String, password: String, userImage: String, loginType: Int, back: LoginBack, source: Int = -1) {
        afterHostCheck(back) {
            // The default -1 means password login with no open id; any other source is sent as
            // decimal text, and password is saved as the open id.
            if (source == -1) {
                HttpCenter.loginUser(userName, password, LoginObserver(back, null))
            } else {
                HttpCenter.tripartiteLogin(userName, password, source.toString(), userImage, LoginObserver(back, password))
            }
        }
    }

    fun loginVisitor(nickName: String, email: String, back: LoginBack, source: Int = -1) {
        afterHostCheck(back) { HttpCenter.loginVisitor(nickName, email, LoginObserver(back, null)) }
    }

    /** Stores the user and the token, rebuilds the HTTP client for the token, then calls back. */
    private class LoginObserver(private val back: LoginBack, private val openId: String?) : HttpResultObserver<HttpResult>() {
        override fun onSubscribe(d: Disposable) {}

        override fun success(data: HttpResult) {
            val user = data.getBody(LoginData::class.java)
            // A null userImage is saved as "". Read status and the voice button turn on for any
            // non-zero value, but withdraw only for exactly 1, so a value of 2 enables the first
            // two and not withdraw.
            AppSettings.getAppSp().prefs.edit()
                .putLong("USER_USERID", user.uid)
                .putString("USER_USERNAME", user.nickName)
                .putString("USER_KEY_TOKEN", user.token)
                .putString("KEY_USERHEAD", user.userImage ?: "")
                .putString("CS_SDK_OPEN_ID", openId ?: "")
                .putBoolean("KEY_USER_WJJ", openId != null)
                .putBoolean("CS_SHOW_MESSAGE_READ_STATUS", user.userShowReadStatus != 0)
                .putBoolean("CS_SHOW_VOICE_BUTTON", user.userSendVoiceStatus != 0)
                .putBoolean("CS_SEND_WITHDRAW_STATUS", user.userWithdrawMessageStatus == 1)
                .apply()
            // apply() has already put the new token in the in-memory prefs, so a rebuild that
            // reads them sees it.
            HttpCenter.setBaseUrl()
            back.success()
        }

        override fun failure(msg: String?) {
            back.failure(msg)
        }
    }
}
