package cn.ixnolia.services.system.bean

/**
 * typingType 1: the agent is typing; 2: stopped.
 */
class MessageServerTypingBean(val typingType: Int) : BaseMessageBean()
