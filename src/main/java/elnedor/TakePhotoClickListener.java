/*
 * Click handler for the OCR photo screen's shutter. It disables the shutter view, then asks the
 * camera interface to take a photo, passing a PhotoCaptureCallback bound to the activity.
 */
package elnedor;

import android.view.View;
import android.widget.ImageView;

import com.dtf.face.camera.CameraSurfaceView;
import com.dtf.face.camera.ICameraInterface;
import com.dtf.face.ocr.ui.OcrTakePhotoActivity;

public class TakePhotoClickListener implements View.OnClickListener {
    public final OcrTakePhotoActivity activity;
    public final ImageView shutterView;

    public TakePhotoClickListener(OcrTakePhotoActivity activity, ImageView shutterView) {
        this.activity = activity;
        this.shutterView = shutterView;
    }

    @Override
    public void onClick(View v) {
        // Disabling first blocks repeat taps while a capture runs; this method never re-enables
        // the shutter, even when the camera view or its interface is null.
        shutterView.setEnabled(false);
        CameraSurfaceView cameraView = activity.a;
        if (cameraView != null) {
            ICameraInterface cameraInterface = cameraView.getCameraInterface();
            if (cameraInterface != null) {
                cameraInterface.takePhoto(new PhotoCaptureCallback(activity));
            }
        }
    }
}
