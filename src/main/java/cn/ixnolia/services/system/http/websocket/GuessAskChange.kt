/*
 * Carries the id of the message that a guess-ask change applies to.
 */
package cn.ixnolia.services.system.http.websocket

data class GuessAskChange(var messageId: Long)
