// Stand-in for the Flutter engine's embedding (not served): registers the app's plugins through
// the io.flutter.plugins.GeneratedPluginRegistrant that a Flutter app carries.
package io.flutter.embedding.engine.plugins.util;

import android.util.Log;
import io.flutter.embedding.engine.FlutterEngine;

public class GeneratedPluginRegister {
    public static void registerGeneratedPlugins(FlutterEngine flutterEngine) {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getDeclaredMethod("registerWith", FlutterEngine.class)
                    .invoke(null, flutterEngine);
        } catch (ReflectiveOperationException e) {
            Log.e("GeneratedPluginRegister", "Could not register the app's plugins", e);
        }
    }
}
