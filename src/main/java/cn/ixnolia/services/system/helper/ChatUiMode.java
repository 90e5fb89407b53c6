/*
 * Chat UI modes, each carrying an int equal to its declaration position, KEYBOARD 0 to MORE 5,
 * until setMode changes it.
 */
package cn.ixnolia.services.system.helper;

public enum ChatUiMode {
  KEYBOARD(0),
  SEND(1),
  ADD(2),
  MIC(3),
  EMOJI(4),
  MORE(5);
  private int mode;

  ChatUiMode(int mode) {
    this.mode = mode;
  }

  public final int getMode() {
    return this.mode;
  }

  public final void setMode(int mode) {
    this.mode = mode;
  }
}
