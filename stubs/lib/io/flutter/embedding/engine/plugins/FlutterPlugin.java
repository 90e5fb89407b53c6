// Stand-in for the Flutter engine's embedding (not served): the members this app calls.
package io.flutter.embedding.engine.plugins;

import android.content.Context;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineGroup;
import io.flutter.plugin.common.BinaryMessenger;

public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    class FlutterPluginBinding {
        private final Context applicationContext;
        private final FlutterEngine flutterEngine;
        private final FlutterEngineGroup engineGroup;

        public FlutterPluginBinding(Context applicationContext, FlutterEngine flutterEngine, FlutterEngineGroup engineGroup) {
            this.applicationContext = applicationContext;
            this.flutterEngine = flutterEngine;
            this.engineGroup = engineGroup;
        }

        public Context getApplicationContext() {
            return applicationContext;
        }

        public FlutterEngine getFlutterEngine() {
            return flutterEngine;
        }

        public BinaryMessenger getBinaryMessenger() {
            return flutterEngine.getDartExecutor().getBinaryMessenger();
        }

        public FlutterEngineGroup getEngineGroup() {
            return engineGroup;
        }
    }
}
