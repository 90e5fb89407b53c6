// Stand-in for the Alipay security SDK (closed vendor SDK, not served): its event reports, written to logcat.
package com.alipay.alipaysecuritysdk.modules.x;

import android.util.Log;

import java.util.Arrays;
import java.util.Map;

public final class ag {
    public static void a(String type, String dynamicCmd, String dynamicTrace, Map<String, String> report) {
        Log.i("SEC_SDK-report", type + " " + dynamicCmd + " " + dynamicTrace + " " + report);
    }

    public static void b(ad code, String[] args) {
        Log.w("SEC_SDK-report", code + " " + Arrays.toString(args));
    }
}
