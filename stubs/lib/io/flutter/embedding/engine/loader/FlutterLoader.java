// Stand-in for the Flutter engine's embedding (not served): the members this app calls.
package io.flutter.embedding.engine.loader;

public final class FlutterLoader {
    /** Where a Flutter app's compiled Dart assets sit inside its APK. */
    public String findAppBundlePath() {
        // Fixed here, configurable in Flutter.
        return "flutter_assets";
    }
}
