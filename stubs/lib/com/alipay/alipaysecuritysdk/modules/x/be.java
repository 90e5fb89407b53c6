// Stand-in for the Alipay security SDK (closed vendor SDK, not served): a detection routine's result: error code a
// (0 for none) and JSON body b.
package com.alipay.alipaysecuritysdk.modules.x;

public final class be {
    public final int a;
    public final String b;

    public be(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
