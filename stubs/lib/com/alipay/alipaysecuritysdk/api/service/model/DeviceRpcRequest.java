// Stand-in for the Alipay security SDK's device RPC request (closed vendor SDK, not served).
package com.alipay.alipaysecuritysdk.api.service.model;

import java.util.Map;

public class DeviceRpcRequest {
    private String os;
    private String token;
    private Map<String, String> bizMap;
    private Map<String, String> dataMap;

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Map<String, String> getBizMap() {
        return bizMap;
    }

    public void setBizMap(Map<String, String> bizMap) {
        this.bizMap = bizMap;
    }

    public Map<String, String> getDataMap() {
        return dataMap;
    }

    public void setDataMap(Map<String, String> dataMap) {
        this.dataMap = dataMap;
    }
}
