/*
 * Holds a name, a head string and a message id.
 */
package cn.ixnolia.services.system.activity.uistatus

data class AutoServerWind(var name:String, var head:String, var messageId: Long)
