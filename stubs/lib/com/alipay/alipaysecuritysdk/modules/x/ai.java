// Stand-in for the Alipay security SDK (closed vendor SDK, not served): its shared state: the app context, the
// local token store, the dynamic-detection module and the risk labels the server gives.
package com.alipay.alipaysecuritysdk.modules.x;

import android.content.Context;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ai {
    private static final ai INSTANCE = new ai();
    public Context a;
    public final Tokens c = new Tokens();
    public al d;
    public final Labels e = new Labels();

    public static ai a() {
        return INSTANCE;
    }

    /** One token per app name, made on first use. */
    public static final class Tokens {
        private final Map<String, String> tokens = new ConcurrentHashMap<>();

        public String getLocalToken(String appName) {
            return tokens.computeIfAbsent(appName, k -> UUID.randomUUID().toString());
        }
    }

    /** The last label the server gave, by module. */
    public static final class Labels {
        private final Map<String, String> labels = new ConcurrentHashMap<>();

        public void updateColorLabel(String module, String label) {
            if (label != null) {
                labels.put(module, label);
            }
        }
    }
}
