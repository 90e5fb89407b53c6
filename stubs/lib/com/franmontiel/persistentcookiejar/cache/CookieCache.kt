// Stand-in for PersistentCookieJar's cookie cache types (see ../PersistentCookieJar.kt).
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

interface CookieCache : MutableIterable<Cookie> {
    fun addAll(cookies: Collection<Cookie>)
}

/** One cookie per name, domain and path; a newer one replaces the older. */
class SetCookieCache : CookieCache {
    private val cookies = LinkedHashMap<String, Cookie>()

    override fun addAll(cookies: Collection<Cookie>) {
        for (c in cookies) this.cookies[key(c)] = c
    }

    override fun iterator(): MutableIterator<Cookie> = cookies.values.iterator()
}

/**
 * Unlike the library's IdentifiableCookie, this identity ignores hostOnly.
 */
internal fun key(c: Cookie) = (if (c.secure) "https" else "http") + "://" + c.domain + c.path + "|" + c.name
