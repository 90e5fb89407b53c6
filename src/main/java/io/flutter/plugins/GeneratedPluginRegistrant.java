/*
 * Adds a new instance of each of the two listed plugins to the given engine's plugin registry; the
 * class keeps no state, so every call builds new plugin objects.
 */
package io.flutter.plugins;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's Flutter plugins on an engine, as Flutter's tool writes it for the plugins
 * that pubspec.yaml lists.
 */
@Keep
public final class GeneratedPluginRegistrant {
  public static void registerWith(@NonNull FlutterEngine flutterEngine) {
    flutterEngine.getPlugins().add(new com.example.exchange.ExchangePlugin());
    flutterEngine.getPlugins().add(new com.zenralix.imsdk.flutter.ImsdkPlugin());
  }
}
