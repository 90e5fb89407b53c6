// Stand-in for the dtf face SDK's ToygerConfig (closed vendor SDK, not served): the members this app calls.
package com.dtf.face;

public final class ToygerConfig {
    /** How long a verification request may take before its answer is dropped. */
    public static final long REQUEST_TIMEOUT_MS = 30_000;
    private static final ToygerConfig INSTANCE = new ToygerConfig();

    public static ToygerConfig getInstance() {
        return INSTANCE;
    }

    public boolean expiredCheck(String certifyId, String tag, long elapsedMs) {
        return elapsedMs > REQUEST_TIMEOUT_MS;
    }
}
