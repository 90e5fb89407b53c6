// Stand-in for the Alipay security SDK (closed vendor SDK, not served): its device RPC and the vendor's server
// behind it (not rebuilt). The server keeps every request posted and answers each from the request:
// the reply echoes its os and business fields, which the caller reads as the next config.
package com.alipay.alipaysecuritysdk.modules.x;

import android.content.Context;
import android.util.Log;

import com.alipay.alipaysecuritysdk.api.service.model.DeviceRpcRequest;
import com.alipay.alipaysecuritysdk.api.service.model.DeviceRpcResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ah {
    public static final List<DeviceRpcRequest> posted = Collections.synchronizedList(new ArrayList<>());

    public static void a(DeviceRpcRequest request) {
        Log.d("SEC_SDK-rpc", "os=" + request.getOs() + " biz=" + request.getBizMap());
    }

    public static DeviceRpcResponse a(Context context, DeviceRpcRequest request) {
        posted.add(request);
        Map<String, String> reply = new HashMap<>(request.getBizMap());
        reply.put("os", request.getOs());
        return new DeviceRpcResponse(reply);
    }
}
