// Stand-in for PersistentCookieJar's cookie persistence types (see ../PersistentCookieJar.kt).
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import com.franmontiel.persistentcookiejar.cache.key
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl

interface CookiePersistor {
    fun loadAll(): List<Cookie>
    fun saveAll(cookies: Collection<Cookie>)
    fun removeAll(cookies: Collection<Cookie>)
}

/** Each cookie is stored as its Set-Cookie text under a key made of its URL and name. */
class SharedPrefsCookiePersistor(context: Context) : CookiePersistor {
    private val prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    override fun loadAll(): List<Cookie> = prefs.all.mapNotNull { (k, v) ->
        Cookie.parse(k.substringBefore('|').toHttpUrl(), v as String)
    }

    override fun saveAll(cookies: Collection<Cookie>) {
        // The library stores each cookie Java-serialized as hex, not as Set-Cookie text.
        prefs.edit().apply { cookies.forEach { putString(key(it), it.toString()) } }.apply()
    }

    override fun removeAll(cookies: Collection<Cookie>) {
        prefs.edit().apply { cookies.forEach { remove(key(it)) } }.apply()
    }
}
