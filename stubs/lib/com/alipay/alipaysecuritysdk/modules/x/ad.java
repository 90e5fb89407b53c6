// Stand-in for the Alipay security SDK (closed vendor SDK, not served): its report codes.
package com.alipay.alipaysecuritysdk.modules.x;

public enum ad {
    UC_DYNAMIC_ERROR
}
