/*
 * Gson reads the JSON key country_name into country, while city maps by its own name. Both are
 * nullable.
 */
package cn.ixnolia.services.system.http.data

import com.google.gson.annotations.SerializedName

data class LoginArea(
        @SerializedName(value = "country_name") val country: String?,
        val city: String?
)
