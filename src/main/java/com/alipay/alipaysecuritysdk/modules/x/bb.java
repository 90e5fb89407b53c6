/*
 * Runs a condition config, given as JSON, through a chain of checks and requests. The config is
 * parsed into a DynamicModel and gated by OS and by the TDynamicDetectSwitch bitmask. It is then
 * run through bd.a, and the data that comes back goes into a DeviceRpcRequest passed to ah.a. A
 * non-null response becomes the next config, so the chain repeats until no result data comes back.
 * Each step is a Runnable handed to ba.a().a that starts with a fixed delay, and outcomes reach an
 * optional DynamicProcessListener. bb is a lazily created singleton.
 */
package com.alipay.alipaysecuritysdk.modules.x;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.alipaysecuritysdk.api.service.model.DeviceRpcRequest;
import com.alipay.alipaysecuritysdk.api.service.model.DeviceRpcResponse;
import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.common.model.DynamicModel;
import com.alipay.alipaysecuritysdk.common.model.DynamicProcessListener;

import java.util.HashMap;
import java.util.Map;

public class bb implements al {
    /**
     * Volatile so the double-checked read in b() sees a fully built instance.
     */
    private static volatile bb a;

    private bb() {
    }

    public static bb b() {
        if (a == null) {
            synchronized (bb.class) {
                if (a == null) {
                    a = new bb();
                    // These side effects sit inside the lock and the second null check, so they
                    // run once, for the first caller only.
                    ai.a().d = a;
                    bf.a().b();
                }
            }
        }
        return a;
    }

    /**
     * Takes its Context from ai.a().a after the delay. It then goes through the private overload,
     * which waits again, so config processing starts after about six seconds in all.
     */
    public final void a(final String appName, final String conditionConfig, final DynamicProcessListener dynamicProcessListener) {
        ba.a().a(new Runnable() {
            @Override
            public final void run() {
                try {
                    // Wait about three seconds before processing.
                    long remainingMs = 3000;
                    // 3000 ms in 50 ms steps is 60 sleeps; an interrupt during a sleep ends in the
                    // catch below and is only logged.
                    while (remainingMs > 0) {
                        Thread.sleep(50L);
                        remainingMs -= 50;
                    }
                    bb.this.a(ai.a().a, appName, conditionConfig, dynamicProcessListener);
                } catch (Throwable th) {
                    af.a("SEC_SDK-apdid", th);
                }
            }
        });
    }

    @Override
    public final void a(String appName, String conditionConfig) {
        a(appName, conditionConfig, null);
    }

    private void a(final Context context, final String appName, final String conditionConfig, final DynamicProcessListener listener) {
        ba.a().a(new Runnable() {
            @Override
            public final void run() {
                try {
                    // Wait about three seconds before processing.
                    long remainingMs = 3000;
                    while (remainingMs > 0) {
                        Thread.sleep(50L);
                        remainingMs -= 50;
                    }
                    // An empty config ends the run at once; a listener, if present, gets false and
                    // a reason.
                    if (az.b(conditionConfig)) {
                        if (listener != null) {
                            listener.onResult(false, "config is null process end");
                            return;
                        }
                        return;
                    }
                    DynamicModel dynamicModel = JSON.parseObject(conditionConfig, DynamicModel.class);
                    // A config without os throws here and lands in the catch below, which reports
                    // "exception happened".
                    if (!"android".equals(dynamicModel.getOs().toLowerCase())) {
                        if (listener != null) {
                            listener.onResult(false, "os is not current system");
                            return;
                        }
                        return;
                    }
                    JSON.toJSONString(dynamicModel);
                    String result = null;
                    int dynamicCmd = dynamicModel.getCmd();
                    // Only run when the command's bit is not set in the global switch.
                    int globalSwitch = az.a(GlobalConfig.getGlobalSwitch("TDynamicDetectSwitch"), 0);
                    // A zero switch runs every command; otherwise the run is skipped when the
                    // command's bit is set. With cmd 2 and switch 5 (binary 101), 5 & 4 == 4, so
                    // it is skipped; with switch 3, 3 & 4 == 0, so it runs.
                    if (globalSwitch == 0 || (globalSwitch & (1 << dynamicCmd)) != (1 << dynamicCmd)) {
                        String dynamicData = bb.d(dynamicModel);
                        if (dynamicData != null) {
                            // A non-null reply is processed as a fresh config with no listener,
                            // after its own delay, while this listener gets this round's
                            // dynamicData either way.
                            String nextConfig = bb.b(context, appName, dynamicModel, dynamicData);
                            if (nextConfig != null) {
                                bb.this.a(context, appName, nextConfig, null);
                                result = dynamicData;
                            } else {
                                result = dynamicData;
                            }
                        }
                    }
                    if (listener != null) {
                        // Success is reported only for a non-empty result; a null result also
                        // yields a null message.
                        listener.onResult((result == null || result.isEmpty()) ? false : true, result);
                    }
                } catch (Exception ex) {
                    af.a("SEC_SDK-dynamic", ex);
                    if (listener != null) {
                        listener.onResult(false, "exception happened");
                    }
                }
            }
        });
    }

    /**
     * Waits getInterval() ms in 50 ms steps (a value of 120 gives three sleeps, about 150 ms; zero
     * or less skips the wait). It stores the data on the model, sends it, and returns the
     * response's result data as JSON, or null when there is no response or no result data.
     */
    private static String b(Context context, String appName, DynamicModel dynamicModel, String dynamicData) throws Exception {
        if (az.b(dynamicData)) {
            return null;
        }
        dynamicModel.getSwitch();
        long remainingMs = dynamicModel.getInterval();
        while (remainingMs > 0) {
            Thread.sleep(50L);
            remainingMs -= 50;
        }
        // The full string is stored on the model before truncation, so only the request carries
        // the 1000-character cut.
        dynamicModel.dynamicData = dynamicData;
        if (dynamicData.length() > 1000) {
            dynamicData = dynamicData.substring(0, 1000);
        }
        Map<String, String> data = new HashMap<>();
        data.put("appName", appName);
        data.put("dynamicTrace", dynamicModel.dynamicTrace);
        data.put("dynamicNum", dynamicModel.dynamicNum);
        data.put("dynamicData", dynamicData);
        DeviceRpcRequest rpcReq = new DeviceRpcRequest();
        rpcReq.setOs("android");
        rpcReq.setToken(ai.a().c.getLocalToken(data.get("appName")));
        Map<String, String> bizMap = new HashMap<>(2);
        bizMap.put("dynamicTrace", data.get("dynamicTrace"));
        bizMap.put("dynamicNum", data.get("dynamicNum"));
        rpcReq.setBizMap(bizMap);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("dynamicData", data.get("dynamicData"));
        rpcReq.setDataMap(dataMap);
        ah.a(rpcReq);
        DeviceRpcResponse rpcResp = ah.a(context, rpcReq);
        // The label is updated for any non-null response, even one whose result data is null and
        // so returns null below.
        if (rpcResp != null) {
            ai.a().e.updateColorLabel("dynamic", rpcResp.getResultDataToJson());
        }
        if (rpcResp != null && rpcResp.getResultData() != null) {
            return rpcResp.getResultDataToJson();
        }
        return null;
    }

    /**
     * Local variant of d(). It returns null when the model is not a dynamic check or serializes to
     * nothing. Otherwise it returns a map with "dynamicData" from "ret" and "dynamicConfig" from
     * "ext", each only when present. On an exception the map is still returned, possibly partly
     * filled.
     */
    static Map<String, String> c(DynamicModel dynamicModel) {
        if (!dynamicModel.isDynamicCheck()) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        String data = JSON.toJSONString(dynamicModel);
        if (az.b(data)) {
            return null;
        }
        try {
            double startTime = System.currentTimeMillis();
            be result = bd.a("3ffc6479504fce3c", data, -1);
            double endTime = System.currentTimeMillis();
            // -1 remains when there is no result or no body. A non-zero result.a wins otherwise,
            // then "err" from the body. An err of 0 with ret or ext empty becomes -2.
            int errorCode = -1;
            String ret = null;
            if (result != null) {
                if (result.a != 0) {
                    errorCode = result.a;
                } else if (!az.b(result.b)) {
                    JSONObject body = (JSONObject) JSON.parse(result.b);
                    if (body != null) {
                        ret = body.getString("ret");
                        if (ret != null) {
                            map.put("dynamicData", ret);
                        }
                        String ext = body.getString("ext");
                        if (ext != null) {
                            map.put("dynamicConfig", ext);
                        }
                        errorCode = body.getIntValue("err");
                        if ((az.b(ret) || az.b(ext)) && errorCode == 0) {
                            errorCode = -2;
                        }
                    }
                }
            }
            String dynamicCmd = az.d(dynamicModel.dynamicCmd);
            String dynamicTrace = az.d(dynamicModel.dynamicTrace);
            // Elapsed wall-clock ms as a double string, such as "12.0"; it is reported with the
            // error code under "Local".
            String cost = String.valueOf(endTime - startTime);
            Map<String, String> reportMap = new HashMap<>();
            reportMap.put("cost", cost);
            reportMap.put("error", String.valueOf(errorCode));
            ag.a("Local", dynamicCmd, dynamicTrace, reportMap);
        } catch (Exception ex) {
            af.a("SEC_SDK-dynamic", ex);
            ag.b(ad.UC_DYNAMIC_ERROR, new String[]{"native", ex.getMessage()});
        }
        return map;
    }

    /**
     * Like c() but keeps only "ret". It reports under "Online" and returns ret, which stays null
     * on any failure path. b() then treats an empty ret as nothing to send.
     */
    private static String d(DynamicModel dynamicModel) {
        if (!dynamicModel.isDynamicCheck()) {
            return null;
        }
        String data = JSON.toJSONString(dynamicModel);
        if (az.b(data)) {
            return null;
        }
        String ret = null;
        try {
            double startTime = System.currentTimeMillis();
            be result = bd.a("dc126087feb91952", data, -1);
            double endTime = System.currentTimeMillis();
            int errorCode = -1;
            if (result != null) {
                if (result.a != 0) {
                    errorCode = result.a;
                } else if (!az.b(result.b)) {
                    JSONObject body = (JSONObject) JSON.parse(result.b);
                    if (body != null) {
                        ret = body.getString("ret");
                        errorCode = body.getIntValue("err");
                        if (az.b(ret) && errorCode == 0) {
                            errorCode = -2;
                        }
                    }
                }
            }
            String dynamicCmd = az.d(dynamicModel.dynamicCmd);
            String dynamicTrace = az.d(dynamicModel.dynamicTrace);
            String cost = String.valueOf(endTime - startTime);
            Map<String, String> reportMap = new HashMap<>();
            reportMap.put("cost", cost);
            reportMap.put("error", String.valueOf(errorCode));
            ag.a("Online", dynamicCmd, dynamicTrace, reportMap);
        } catch (Exception ex) {
            af.a("SEC_SDK-dynamic", ex);
            ag.b(ad.UC_DYNAMIC_ERROR, new String[]{"native", ex.getMessage()});
        }
        return ret;
    }

    @Override
    public final void a() {
        int globalSwitch = az.a(GlobalConfig.getGlobalSwitch("TDynamicDetectSwitchV3"), 0);
        // Runs only when bit value 4 is set: a switch of 6 passes (6 & 4 == 4), while 3 or 0 does
        // not.
        boolean switchFlag = globalSwitch != 0 && (globalSwitch & 4) == 4;
        if (switchFlag) {
            ba.a().a(new Runnable() {
                @Override
                public final void run() {
                    // The map from c() is turned into text with a "V3:" prefix and handed to az.e
                    // with the tag "dynamic"; a null map yields "V3:null".
                    az.e("dynamic", "V3:" + bb.c(new DynamicModel("CC0", "dynamicCheck")));
                }
            });
        }
    }

    @Override
    public final String a(Context context, String dynamicData, String dynamicTrace, String dynamicNum, String dynamicCmd) {
        // The interface entry point has no app name, so the token lookup in b() uses an empty
        // string.
        return a(context, "", dynamicData, dynamicTrace, dynamicNum, dynamicCmd);
    }

    /**
     * String.valueOf turns a null cmd or num into the text "null". Any exception, including an
     * interrupt during b()'s wait, is printed and turned into a null return.
     */
    private static String a(Context context, String appName, String dynamicData, String dynamicTrace, String dynamicNum, String dynamicCmd) {
        try {
            DynamicModel dynamicModel = new DynamicModel();
            dynamicModel.dynamicCmd = String.valueOf(dynamicCmd);
            dynamicModel.dynamicNum = String.valueOf(dynamicNum);
            dynamicModel.dynamicTrace = dynamicTrace;
            return b(context, appName, dynamicModel, dynamicData);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
