/*
 * Mutable play flag paired with a message id, which is -1 until setMessageId assigns one.
 */
package cn.ixnolia.services.system.helper;

public final class VoicePlay {
  private long messageId;

  private boolean isPlay;

  public VoicePlay(boolean isPlay) {
    this.isPlay = isPlay;
    this.messageId = -1;
  }

  public final long getMessageId() {
    return this.messageId;
  }

  public final void setMessageId(long messageId) {
    this.messageId = messageId;
  }

  public final boolean isPlay() {
    return this.isPlay;
  }

  public final void setPlay(boolean isPlay) {
    this.isPlay = isPlay;
  }
}
