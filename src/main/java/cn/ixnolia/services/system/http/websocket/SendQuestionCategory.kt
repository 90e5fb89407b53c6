/*
 * Immutable value that wraps a list of category ids held as Long values.
 */
package cn.ixnolia.services.system.http.websocket

data class SendQuestionCategory(val categoryIds: List<Long>)
