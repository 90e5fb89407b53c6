// Stand-in for the dtf face SDK's camera view (closed vendor SDK, not served): shoots through the
// framework camera.
package com.dtf.face.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceView;

public class CameraSurfaceView extends SurfaceView {
    private final ICameraInterface cameraInterface = callback -> {
        Camera camera = Camera.open(0);
        camera.startPreview();
        camera.takePicture(null, null, (data, c) -> {
            c.release();
            callback.onPictureTaken(data, c);
        });
    };

    public CameraSurfaceView(Context context) {
        super(context);
    }

    public ICameraInterface getCameraInterface() {
        return cameraInterface;
    }
}
