/*
 * Wraps one optional IpAndAreaBean; data is null when the bean is absent.
 */
package cn.ixnolia.services.system.http.data

data class LoginIpArea(
    val data: IpAndAreaBean?
)
