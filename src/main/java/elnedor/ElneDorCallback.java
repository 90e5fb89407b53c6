/*
 * Handles the network reply of an OCR identify request and routes the outcome to callbacks.
 * onSuccess parses the reply's "data" JSON into a ZimOcrResponse. It then reports either the
 * parsed OCR info or the sub error code to the callback stored under "zimOcrIdentifyCallback" in
 * params. onError forwards network failures to nextCallback instead. Both methods first pass
 * ToygerConfig.expiredCheck the time elapsed since startTime, and they drop the result when it
 * reports expiry.
 */
package elnedor;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dtf.face.ToygerConfig;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.APICallback;
import com.dtf.face.network.model.OCRInfo;
import com.dtf.face.network.model.ZimOcrResponse;

import java.util.Map;

public final class ElneDorCallback implements APICallback {

    public final String certifyId;
    public final long startTime;
    public final Map params;
    public final APICallback nextCallback;

    public ElneDorCallback(String certifyId, long startTime, Map params, APICallback nextCallback) {
        this.certifyId = certifyId;
        this.startTime = startTime;
        this.params = params;
        this.nextCallback = nextCallback;
    }

    @Override
    public void onSuccess(Object result) {
        // Elapsed time is measured from the startTime given at construction; when the check
        // reports expiry, no callback is invoked.
        boolean isNetExpired = ToygerConfig.getInstance().expiredCheck(certifyId,
                "OcrDevice", System.currentTimeMillis() - startTime);
        if (!isNetExpired) {
            Map<String, String> response = (Map<String, String>) result;
            // A null or empty reply returns without notifying any callback.
            if (response == null || response.size() == 0) {
                return;
            }
            String content = response.get("data");
            ZimOcrResponse zimOcrResponse = null;
            try {
                zimOcrResponse = JSONObject.parseObject(content, ZimOcrResponse.class);
                // If content is null or cannot be parsed, parsing or fixParams throws; the catch
                // then uses an empty response with retCode null, which sends control to the error
                // branch.
                zimOcrResponse.fixParams();
            } catch (Throwable e) {
                RecordService.getStackTraceString(e);
                if (zimOcrResponse == null) {
                    zimOcrResponse = new ZimOcrResponse();
                }
                zimOcrResponse.retCode = null;
            }
            APICallback zimOcrIdentifyCallback = (APICallback) params.get("zimOcrIdentifyCallback");
            // Success needs both retCode "4000" and a non-null ocrInfo string, which is then
            // parsed a second time into OCRInfo.
            if (TextUtils.equals(zimOcrResponse.retCode, "4000")
                    && zimOcrResponse.ocrInfo != null) {
                RecordService.getInstance().recordEvent(2,
                        "zimOCRIdentify", "status", "success");
                OCRInfo ocrInfo = JSON.parseObject(zimOcrResponse.ocrInfo, OCRInfo.class);
                if (zimOcrIdentifyCallback != null) {
                    zimOcrIdentifyCallback.onSuccess(ocrInfo);
                }
            } else {
                RecordService.getInstance().recordEvent(4,
                        "zimOCRIdentify", "status", "server error", "content",
                        JSON.toJSONString(zimOcrResponse));
                if (zimOcrIdentifyCallback != null) {
                    zimOcrIdentifyCallback.onError(zimOcrResponse.retCodeSub,
                            zimOcrResponse.retMessageSub, "SERVER");
                }
            }
        }
    }

    @Override
    public void onError(String code, String message, String source) {
        // The network error is logged before the expiry check, so it is recorded even when
        // nextCallback is skipped.
        RecordService.getInstance().recordEvent(4,
                "zimOCRIdentify", "status", "network error", "errCode", code, "content", message);
        boolean isNetExpired = ToygerConfig.getInstance().expiredCheck(certifyId,
                "OcrDevice", System.currentTimeMillis() - startTime);
        if (!isNetExpired && nextCallback != null) {
            nextCallback.onError(code, message, source);
        }
    }
}
