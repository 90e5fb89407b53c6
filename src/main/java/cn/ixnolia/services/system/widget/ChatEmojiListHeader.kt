package cn.ixnolia.services.system.widget

/** A section title row of the emoji panel. */
class ChatEmojiListHeader(val text: String)
