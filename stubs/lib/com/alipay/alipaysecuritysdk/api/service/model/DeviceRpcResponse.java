// Stand-in for the Alipay security SDK's device RPC response (closed vendor SDK, not served).
package com.alipay.alipaysecuritysdk.api.service.model;

import com.alibaba.fastjson.JSON;

import java.util.Map;

public class DeviceRpcResponse {
    private final Map<String, String> resultData;

    public DeviceRpcResponse(Map<String, String> resultData) {
        this.resultData = resultData;
    }

    public Map<String, String> getResultData() {
        return resultData;
    }

    public String getResultDataToJson() {
        return resultData == null ? null : JSON.toJSONString(resultData);
    }
}
