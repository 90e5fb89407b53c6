/*
 * A chat row kind with no extra fields; its class alone distinguishes it.
 */
package cn.ixnolia.services.system.bean

class MessageServerBean : BaseMessageBean()
