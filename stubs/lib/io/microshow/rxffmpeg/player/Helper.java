/* Stand-in for RxFFmpeg's player Helper (not served): screen sizes from the display metrics. */
package io.microshow.rxffmpeg.player;

import android.content.Context;

public class Helper {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getFullScreenHeight(Context context) {
        return getScreenHeight(context);
    }
}
