/*
 * Holds an address with the country, province and city it resolves to, each nullable.
 */
package cn.ixnolia.services.system.http.data

data class IpAndAreaBean(
        val addr: String?,
        val country: String?,
        val province: String?,
        val city: String?
)
