// Stand-in for the Alipay security SDK (closed vendor SDK, not served): its background executor.
package com.alipay.alipaysecuritysdk.modules.x;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ba {
    private static final ba INSTANCE = new ba();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static ba a() {
        return INSTANCE;
    }

    public void a(Runnable task) {
        executor.execute(task);
    }
}
