/*
 * Builds OkHttp clients that keep cookies in shared preferences, add JSON and language headers
 * plus any caller-set headers to every request, log full traffic only in debuggable builds, and
 * use 30-second timeouts. The header interceptor reads the headers property each time a request
 * runs, so setting headers after createClient still affects later requests. The application
 * context must be set before createClient is called, since it is dereferenced with !! there.
 */
package cn.ixnolia.common.network

import android.content.pm.ApplicationInfo
import app.ui.AppSettings
import app.util.LocaleHelper
import app.util.AppContext.application
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.CookieCache
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

class HttpClientFactory {
    var baseUrl:String = ""
    var headers:Map<String,String>? = null
    fun createClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // 设置cookie自动储存
        val cookieCache: CookieCache = SetCookieCache()
        // Each call creates a fresh in-memory cache, but the persistor writes to shared
        // preferences, so saved cookies outlive a single client.
        val cookiePersistor = SharedPrefsCookiePersistor(application!!.applicationContext)
        builder.cookieJar(PersistentCookieJar(cookieCache, cookiePersistor))
            .addInterceptor(){
                addHeaders(it)
            }
            .addInterceptor(
                HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT).apply {
                    // BODY level logs full headers and bodies, so only a debuggable build logs.
                    level = if ((application!!.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                        HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
                })
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
        return builder.build()
    }
    /**
     * 请求头自定义，在这里设置接口请求头信息,传递 Header 信息
     */
    private fun addHeaders(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()
            .addHeader("Content-Type", "application/json;charset=UTF-8")
            .addHeader("Accept","application/json;charset=UTF-8")
        val languageCode:String = AppSettings.getLanguageSp().prefs.getString("KEY_LANGUAGE_CODE_CONIFG", "")!!
        // An empty stored code, which is also the default when the key is unset, falls back to the
        // system language.
        builder.addHeader("language-config",   if(languageCode.isEmpty()) LocaleHelper.systemLanguage else languageCode )
        headers?.apply {
            for(i in this){
                // addHeader appends rather than replaces, so a custom Content-Type or Accept is
                // sent alongside the defaults above, not instead of them.
                builder.addHeader(i.key,i.value)
            }
        }
        return chain.proceed(builder.build())
    }

}
