// Stand-in for the Alipay security SDK (closed vendor SDK, not served): its error log.
package com.alipay.alipaysecuritysdk.modules.x;

import android.util.Log;

public final class af {
    public static void a(String tag, Throwable th) {
        Log.w(tag, th);
    }
}
