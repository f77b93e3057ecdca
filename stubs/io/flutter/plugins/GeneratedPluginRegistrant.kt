/*
 * Stand-in for Flutter's Android embedding: the tool generates this registrant from the app's
 * plugin list. This project lists no plugin, so it registers none.
 */
package io.flutter.plugins

import io.flutter.embedding.engine.FlutterEngine

object GeneratedPluginRegistrant {
    fun registerWith(flutterEngine: FlutterEngine) {}
}
