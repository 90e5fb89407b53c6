/*
 * Serializable result of the complaint screen: the checked reason id and optional text.
 */
package cn.ixnolia.services.system.activity

import java.io.Serializable

data class ComplaintResult(val id:Long, val content: String?) : Serializable {
}
