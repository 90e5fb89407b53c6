/*
 * Holds one problem's question, answer and language type as a Serializable object.
 */
package cn.ixnolia.services.system.http.data

import java.io.Serializable

data class AllServerProblemData(
    var id: Long,
    var problemContent: String,
    var answerContent: String,
    var languageType:String
) : Serializable
