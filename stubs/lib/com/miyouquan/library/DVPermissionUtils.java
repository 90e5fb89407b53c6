/*
 * Stand-in for DVPermissionUtils (com.miyouquan.library, no published coordinates): runtime
 * permission checks through the framework, requests through the activity's result registry.
 */
package com.miyouquan.library;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DVPermissionUtils {
    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static final String[] PERMISSION_FILE_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static String[] arrayConcatAll(String[]... arrays) {
        List<String> all = new ArrayList<>();
        for (String[] array : arrays) all.addAll(Arrays.asList(array));
        return all.toArray(new String[0]);
    }

    public static boolean verifyHasPermission(Context context, String[] permissions) {
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String[] permissions, OnPermissionListener listener) {
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "DVPermissionUtils", new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    if (!result.containsValue(false) && result.size() == permissions.length) listener.onPermissionGranted();
                    else listener.onPermissionDenied();
                });
        launcher[0].launch(permissions);
    }
}
