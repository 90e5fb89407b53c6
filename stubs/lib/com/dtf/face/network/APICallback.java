// Stand-in for the dtf face SDK's network callback (closed vendor SDK, not served).
package com.dtf.face.network;

public interface APICallback {
    void onSuccess(Object result);

    void onError(String code, String message, String source);
}
