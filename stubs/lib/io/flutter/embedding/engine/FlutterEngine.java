// Stand-in for the Flutter engine's embedding (not served): an engine with its in-process
// messengers (see DartExecutor) and its plugins.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;

public class FlutterEngine {
    private final Context context;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PluginRegistry plugins;

    public FlutterEngine(Context context) {
        // Unlike Flutter, this constructor registers no generated plugins itself.
        this(context, null);
    }

    FlutterEngine(Context context, FlutterEngineGroup group) {
        this.context = context.getApplicationContext();
        this.plugins = new PluginRegistry(this, group);
    }

    public Context getApplicationContext() {
        return context;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    /** Detaches every plugin from this engine. */
    public void destroy() {
        plugins.removeAll();
    }
}
