// Stand-in for the Alipay security SDK (closed vendor SDK, not served): the interface of its dynamic-detection module.
package com.alipay.alipaysecuritysdk.modules.x;

import android.content.Context;

public interface al {
    void a(String appName, String conditionConfig);

    void a();

    String a(Context context, String dynamicData, String dynamicTrace, String dynamicNum, String dynamicCmd);
}
