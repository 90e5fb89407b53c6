// Stand-in for the dtf face SDK's event recorder (closed vendor SDK, not served): writes events to logcat.
package com.dtf.face.log;

import android.util.Log;

import java.util.Arrays;

public final class RecordService {
    private static final RecordService INSTANCE = new RecordService();

    public static RecordService getInstance() {
        return INSTANCE;
    }

    public static String getStackTraceString(Throwable e) {
        return Log.getStackTraceString(e);
    }

    /** kv holds an event name followed by key, value pairs. */
    public void recordEvent(int level, String... kv) {
        Log.println(level, "RecordService", Arrays.toString(kv));
    }
}
