/*
 * Immutable value holding one integer type code, so two instances are equal only when their codes
 * match.
 */
package cn.ixnolia.services.system.http.websocket

data class TypingMessageResp(val type: Int)
