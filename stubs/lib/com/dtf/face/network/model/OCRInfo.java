// Stand-in for the dtf face SDK's OCR result model (closed vendor SDK, not served): no fields are read here.
package com.dtf.face.network.model;

public class OCRInfo {
}
