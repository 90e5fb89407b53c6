/*
 * Pairs a complaint id with its name as immutable parameters.
 */
package cn.ixnolia.services.system.http.data

data class ComplaintParams(
    val id: Long,
    val name: String
)
