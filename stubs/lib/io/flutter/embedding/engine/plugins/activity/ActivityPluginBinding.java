// Stand-in for the Flutter engine's embedding (not served): the members this app calls.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/**
 * Flutter's binding also offers the lifecycle and the permission and activity-result listeners.
 */
public interface ActivityPluginBinding {
    Activity getActivity();
}
