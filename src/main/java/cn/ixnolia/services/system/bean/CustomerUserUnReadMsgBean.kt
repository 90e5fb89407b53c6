package cn.ixnolia.services.system.bean

/**
 * The raw reply of content/unReadMessage; nothing reads its fields.
 */
class CustomerUserUnReadMsgBean
