/*
 * Assigns each chat message kind a fixed int code, which callers read through getType.
 */
package cn.ixnolia.services.system.helper;

public enum ChatMessageType {
  /**
   * 普通文本消息
   */
  MESSAGE_TEXT(0x1),

  /**
   * 猜你想问
   */
  MESSAGE_GUESS(0x2),

  /**
   * 服务器回复 => 是否被评价
   */
  MESSAGE_ANSWER_REBOOT(0x3),

  /**
   * 服务器回复 => 多轮应对询问
   */
  MESSAGE_ANSWER_REBOOT_MULT(0x4),

  /**
   * 服务器回复 => 已被评价
   */
  MESSAGE_ANSWER_REBOOT_NO(0x5),

  /**
   * 回复消息
   */
  MESSAGE_RETURN(0x6),

  /**
   * 客服评价
   */
  MESSAGE_SERVER_EVA(0x7),

  /**
   * 转接新的客服消息
   */
  MESSAGE_TRANSFER_TO_NEW_CUSTOMER(0x8),

  /**
   * 正在为您转接人工客服
   */
  MESSAGE_WAITING_FOR_SERVING(0x9),

  /**
   * 已接入人工服务，本消息在接入会话的时候需要抛出
   */
  MESSAGE_SERVER_ENTER_LINE(0xa),

  /**
   * 语音消息
   */
  MESSAGE_VOICE(0x14),

  /**
   * 机器人回复，比如：来自机器人的不同问题回复
   */
  MESSAGE_DES(0x15),

  /**
   * 客服的单条消息
   */
  MESSAGE_SERVER(0x16),

  MESSAGE_PHOTO(0x17),

  MESSAGE_PHOTO_SERVER(0x18),

  VIDEO_MINE(0x19),

  VIDEO_CUSTOMER_SERVICE(0x1a),

  /**
   * 接入人工客服
   */
  MESSAGE_ENTER_LINE(0x1b),

  MESSAGE_SERVER_TYPING(0x1c),

  /**
   * These three are declared last, yet their codes 0xc to 0xe fall between earlier ones, so
   * ordinal() does not follow code order; no constant has 0xb or 0xf to 0x13.
   */
  MESSAGE_EXIT_SERVER_TO_SERVER(0xc),

  MESSAGE_EXIT_SERVER_TO_USER(0xd),

  MESSAGE_EXIT_SERVER_TIME_OUT(0xe);

  private int type;

  ChatMessageType(int type) {
    this.type = type;
  }

  public final int getType() {
    return this.type;
  }

  /**
   * The code lives on the single shared constant, so a change here is seen by every user of that
   * constant, and no check keeps the codes unique.
   */
  public final void setType(int type) {
    this.type = type;
  }
}
