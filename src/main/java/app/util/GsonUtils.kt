/*
 * Shares one lazily created Gson across all calls for converting objects to and from JSON.
 * fromJsonList parses an array and converts each element to cls.
 */
package app.util

import com.google.gson.Gson
import com.google.gson.JsonParser

class GsonUtils {

    companion object JsonHelper {

        private val gsonLazy = lazy {
            Gson()
        }

        fun getGson(): Gson {
            return gsonLazy.value
        }

        @JvmStatic
        fun <T> fromJson(data: String, cls: Class<T>): T {
            return getGson().fromJson(data, cls)
        }

        @JvmStatic
        fun toJson(data: Any): String {
            return getGson().toJson(data)
        }

        @JvmStatic
        fun <T> fromJsonList(data: String, cls: Class<T>): List<T> {
            return ArrayList<T>().apply {
                // Throws if data is not a JSON array. An empty array yields an empty list.
                JsonParser().parse(data).asJsonArray.forEach {
                    add(getGson().fromJson(it, cls))
                }
            }
        }
    }
}
