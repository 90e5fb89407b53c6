// Stand-in for the Alipay security SDK's global switches (closed vendor SDK, not served): switches by name.
package com.alipay.alipaysecuritysdk.common.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GlobalConfig {
    private static final Map<String, String> switches = new ConcurrentHashMap<>();

    public static String getGlobalSwitch(String name) {
        return switches.get(name);
    }

    public static void setGlobalSwitch(String name, String value) {
        switches.put(name, value);
    }
}
