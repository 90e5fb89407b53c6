/*
 * Turns one camera callback into the activity's result. If the activity is already finishing,
 * nothing is written and nothing else happens. Otherwise the bytes are written to one cache file
 * and its file URI becomes an OK result; a failed write gives CANCELED instead. Either way the
 * activity then finishes.
 */
package elnedor;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;

import com.dtf.face.ocr.ui.OcrTakePhotoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Receives the shot that TakePhotoClickListener asks for, saves it to the cache and returns its
 * file as the activity's result.
 */
public class PhotoCaptureCallback implements Camera.PictureCallback {
    public final OcrTakePhotoActivity activity;

    public PhotoCaptureCallback(OcrTakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        if (activity.isFinishing()) {
            return;
        }
        // The name never changes, so each new shot overwrites the file left by the one before.
        File photo = new File(activity.getCacheDir(), "ocr_photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(data);
            activity.setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        } catch (IOException e) {
            activity.setResult(Activity.RESULT_CANCELED);
        }
        activity.finish();
    }
}
