// Stand-in for the dtf face SDK's OCR photo screen (closed vendor SDK, not served): shows the camera view.
package com.dtf.face.ocr.ui;

import android.app.Activity;
import android.os.Bundle;

import com.dtf.face.camera.CameraSurfaceView;

public class OcrTakePhotoActivity extends Activity {
    public CameraSurfaceView a;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a = new CameraSurfaceView(this);
        setContentView(a);
    }
}
