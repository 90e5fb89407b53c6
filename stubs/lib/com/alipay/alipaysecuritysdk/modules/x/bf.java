// Stand-in for the Alipay security SDK (closed vendor SDK, not served): its module start-up, which has nothing to
// start here.
package com.alipay.alipaysecuritysdk.modules.x;

public final class bf {
    private static final bf INSTANCE = new bf();

    public static bf a() {
        return INSTANCE;
    }

    public void b() {
    }
}
