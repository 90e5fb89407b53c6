// Stand-in for the dtf face SDK's camera interface (closed vendor SDK, not served).
package com.dtf.face.camera;

import android.hardware.Camera;

public interface ICameraInterface {
    void takePhoto(Camera.PictureCallback callback);
}
