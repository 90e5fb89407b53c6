// Stand-in for the Alipay security SDK's dynamic-detection listener (closed vendor SDK, not served).
package com.alipay.alipaysecuritysdk.common.model;

public interface DynamicProcessListener {
    void onResult(boolean success, String result);
}
