// Stand-in for the Alipay security SDK (closed vendor SDK, not served): its string helpers.
package com.alipay.alipaysecuritysdk.modules.x;

import android.util.Log;

public final class az {
    public static boolean b(String s) {
        return s == null || s.isEmpty();
    }

    public static int a(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Never null. */
    public static String d(String s) {
        return s == null ? "" : s;
    }

    public static void e(String tag, String message) {
        Log.i(tag, message);
    }
}
