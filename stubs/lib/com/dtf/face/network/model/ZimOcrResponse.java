// Stand-in for the dtf face SDK's OCR response model (closed vendor SDK, not served).
package com.dtf.face.network.model;

public class ZimOcrResponse {
    public String retCode;
    public String retCodeSub;
    public String retMessageSub;
    /** The recognised fields, as JSON text. */
    public String ocrInfo;

    /** Normalises fields after parsing; this stand-in's fields need nothing. */
    public void fixParams() {
    }
}
