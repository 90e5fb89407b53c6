/*
 * Drives the login screen by building its display texts and running user or visitor logins. Each
 * login calls ServicesSDK with a callback, and the callback reports the outcome. loginSuccess
 * wraps that outcome in a new LoginStatus, which is written to _uiState for the screen to observe.
 * The text properties are lazy, so each is built once from activity strings on first access.
 */
package cn.ixnolia.services.system.activity.viewmodel

import app.config.AppConfig
import app.ui.AppSettings
import app.util.Logger2
import cn.ixnolia.common.base.BaseViewModel
import cn.ixnolia.common.network.HttpResult
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.ServicesSDK
import cn.ixnolia.services.system.activity.uistatus.LoginStatus
import cn.ixnolia.services.system.http.data.LoginData

class LoginViewModel : BaseViewModel() {

    /**
     * The two hints are joined with a slash, so hints "A" and "B" give "A/B". The activity must be
     * available on first access.
     */
    val usernameHint: String by lazy {
        val usernameHintText: String = activity.getString(R.string.sdk_services_user_hint_username)
        val emailHintText: String = activity.getString(R.string.sdk_services_user_hint_email)
        "$usernameHintText/$emailHintText"
    }

    private fun saveUserInfo(result: HttpResult) {
        val data = result.getBody(LoginData::class.java)
        AppSettings.getAppSp().prefs.edit().putLong("USER_USERID", data.uid).apply()
        AppSettings.getAppSp().prefs.edit().putString("USER_USERNAME", data.nickName).apply()
        AppSettings.getAppSp().prefs.edit().putString("USER_KEY_TOKEN", data.token).apply()
        AppSettings.getAppSp().prefs.edit().putString("KEY_USERHEAD", data.userImage ?: "").apply()
    }

    /**
     * The language code is read only once, so a later language change doesn't alter the cached
     * text; a missing code defaults to empty and takes the ASCII branch.
     */
    val visitorDes: String by lazy {
        val lange = AppSettings.getLanguageSp().prefs.getString("KEY_LANGUAGE_CODE_CONIFG", "")
        // Chinese languages use full-width punctuation
        if (lange == "zh" || lange == "tw") {
            "${activity.getString(R.string.sdk_services_no_login_next_context2)}，${
                activity.getString(
                    R.string.sdk_services_no_login_next_context2_2
                )
            }。"
        } else {
            "${activity.getString(R.string.sdk_services_no_login_next_context2)}," +
                    "${
                        activity.getString(
                            R.string.sdk_services_no_login_next_context2_2
                        )
                    }."
        }
    }
    /**
     * Each call returns a new status whose msg is empty, so callers set msg afterwards if needed.
     */
    fun loginSuccess(isSuccess: Boolean) : LoginStatus{
        val loginStatus = LoginStatus()
        loginStatus.apply {
            this.isLoginSuccess = isSuccess
        }
        return loginStatus
    }
    /**
     * The two strings are joined by AppConfig.separator with no other spacing.
     */
    val loginDes: String by lazy {
            activity.getString(R.string.sdk_services_vip_next_context) + AppConfig.separator +
                        activity.getString(R.string.sdk_services_user)
            }

    /**
     * An empty string is passed as the SDK's third argument; the outcome reaches the screen only
     * through _uiState.
     */
    fun loginUser(userName: String, password: String, loginType: Int) {
        ServicesSDK.login(userName, password,"", loginType, object : ServicesSDK.LoginBack {
            override fun failure(message: String?) {
                // A null failure message leaves msg empty, so the screen must handle a failure
                // with no text.
                _uiState.value = loginSuccess(false).apply {
                    if (message != null) {
                        this.msg = message
                    }
                }
                Logger2.error("Login failure")
            }

            override fun success() {
                _uiState.value = loginSuccess(true)
                Logger2.debug("Login success")
            }
        })
    }
    /**
     * Follows loginUser's contract: success or failure is posted to _uiState as a LoginStatus.
     */
    fun loginVisitor(nickName: String, email: String) {
        ServicesSDK.loginVisitor(nickName, email,object : ServicesSDK.LoginBack {
            override fun failure(message: String?) {
                _uiState.value = loginSuccess(false).apply {
                    if (message != null) {
                        this.msg = message
                    }
                }
                Logger2.error("Login failure")
            }

            override fun success() {
                _uiState.value = loginSuccess(true)
                Logger2.debug("Login success")
            }
        })

    }
}
