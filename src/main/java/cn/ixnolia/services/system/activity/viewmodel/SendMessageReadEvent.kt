/*
 * Carries the id of a message as an event value.
 */
package cn.ixnolia.services.system.activity.viewmodel

data class SendMessageReadEvent(val messageId:Long)
