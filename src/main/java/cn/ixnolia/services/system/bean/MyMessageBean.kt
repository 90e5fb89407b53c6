/*
 * A chat row kind that adds nothing to BaseMessageBean's fields.
 */
package cn.ixnolia.services.system.bean

class MyMessageBean : BaseMessageBean()
