// Stand-in for the Flutter engine's embedding (not served): creates engines that run a given
// Dart entrypoint; their plugins see this group.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.util.GeneratedPluginRegister;

public class FlutterEngineGroup {
    private final Context context;

    public FlutterEngineGroup(Context context) {
        this.context = context.getApplicationContext();
    }

    public FlutterEngine createAndRunEngine(Options options) {
        FlutterEngine engine = new FlutterEngine(options.context != null ? options.context : context, this);
        // With no entrypoint given, Flutter runs the default main; here nothing is recorded and
        // getDartEntrypoint() stays null.
        if (options.dartEntrypoint != null) engine.getDartExecutor().executeDartEntrypoint(options.dartEntrypoint);
        if (options.automaticallyRegisterPlugins) GeneratedPluginRegister.registerGeneratedPlugins(engine);
        return engine;
    }

    public static class Options {
        private final Context context;
        private boolean automaticallyRegisterPlugins = true;
        private DartExecutor.DartEntrypoint dartEntrypoint;

        public Options(Context context) {
            this.context = context;
        }

        public Options setAutomaticallyRegisterPlugins(boolean automaticallyRegisterPlugins) {
            this.automaticallyRegisterPlugins = automaticallyRegisterPlugins;
            return this;
        }

        public Options setDartEntrypoint(DartExecutor.DartEntrypoint dartEntrypoint) {
            this.dartEntrypoint = dartEntrypoint;
            return this;
        }
    }
}
