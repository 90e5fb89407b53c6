/*
 * One list entry for a problem, with its id, name and language type, Serializable.
 */
package cn.ixnolia.services.system.http.data

import java.io.Serializable

data class AllServerProblemListData(
    var id: Long,
    var name: String,
    var languageType:String
) : Serializable
