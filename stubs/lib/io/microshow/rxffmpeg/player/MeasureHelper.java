/* Stand-in for RxFFmpeg's player MeasureHelper (not served): the size and fit types. */
package io.microshow.rxffmpeg.player;

public class MeasureHelper {
    public enum FitModel {
        FM_DEFAULT,
        FM_FULL_SCREEN_WIDTH,
        FM_FULL_SCREEN_HEIGHT,
        FM_WH_16X9
    }

    public static class VideoSizeInfo {
        private final int width;
        private final int height;
        private final float dar;

        public VideoSizeInfo(int width, int height, float dar) {
            this.width = width;
            this.height = height;
            this.dar = dar;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public float getDar() {
            return dar;
        }
    }
}
