// Stand-in for the Alipay security SDK (closed vendor SDK, not served): its runner of detection routines, which
// are named by id. The stand-in runs one plain check for every id: the device's build and whether
// a debugger is attached, answered in the runner's body form {"err", "ret"}.
package com.alipay.alipaysecuritysdk.modules.x;

import android.os.Build;
import android.os.Debug;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public final class bd {
    public static be a(String routineId, String request, int timeoutMs) {
        JSONObject model = JSON.parseObject(request);
        JSONObject ret = new JSONObject();
        ret.put("cmd", model.getIntValue("cmd"));
        ret.put("device", Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.SDK_INT);
        ret.put("debugger", Debug.isDebuggerConnected());
        JSONObject body = new JSONObject();
        body.put("err", 0);
        body.put("ret", ret.toJSONString());
        return new be(0, body.toJSONString());
    }
}
