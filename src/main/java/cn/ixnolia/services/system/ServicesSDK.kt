package cn.ixnolia.services.system

import app.ui.AppSettings
import cn.ixnolia.common.network.HttpResult
import cn.ixnolia.services.system.http.HttpCenter
import cn.ixnolia.services.system.http.data.LoginData
import io.reactivex.disposables.Disposable
import network.HttpResultObserver

object ServicesSDK {

    interface LoginBack {
        fun success()
        fun failure(message: String?)
    }

    /**
     * Without a source this is the password login; with one (the host app's form) the user logs in
     * by open id (password) through tripartite_login.
     */
    fun login(userName: String, password: String, userImage: String, loginType: Int, back: LoginBack, source: Int = -1) {
        if (source == -1) {
            HttpCenter.loginUser(userName, password, LoginObserver(back, null))
        } else {
            HttpCenter.tripartiteLogin(userName, password, source.toString(), userImage, LoginObserver(back, password))
        }
    }

    fun loginVisitor(nickName: String, email: String, back: LoginBack, source: Int = -1) {
        HttpCenter.loginVisitor(nickName, email, LoginObserver(back, null))
    }

    /** Stores the user and the token, rebuilds the HTTP client for the token, then calls back. */
    private class LoginObserver(private val back: LoginBack, private val openId: String?) : HttpResultObserver<HttpResult>() {
        override fun onSubscribe(d: Disposable) {}

        override fun success(data: HttpResult) {
            val user = data.getBody(LoginData::class.java)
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
            HttpCenter.setBaseUrl()
            back.success()
        }

        override fun failure(msg: String?) {
            back.failure(msg)
        }
    }
}
