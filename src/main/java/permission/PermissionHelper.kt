/*
 * Checks and requests RECORD_AUDIO through one shared instance, created on first use of instance.
 * requestPermission registers a launcher with the activity's result registry and launches the
 * system request. When the answer comes, the launcher unregisters itself and calls success or
 * failure on the callback.
 */
package permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * The microphone permission, for voice messages.
 */
class PermissionHelper private constructor() {
    interface Callback {
        fun success()
        fun failure()
    }

    fun hasPermission(activity: Activity): Boolean =
        ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

    fun requestPermission(activity: ComponentActivity, callback: Callback) {
        // The variable is declared first so that the result lambda can unregister its own
        // launcher. A launcher registered without a lifecycle owner stays registered until it is
        // unregistered.
        var launcher: ActivityResultLauncher<String>? = null
        launcher = activity.activityResultRegistry.register("record_audio", ActivityResultContracts.RequestPermission()) {
            launcher?.unregister()
            if (it) callback.success() else callback.failure()
        }
        launcher.launch(Manifest.permission.RECORD_AUDIO)
    }

    companion object {
        val instance by lazy { PermissionHelper() }
    }
}
