/*
 * Stand-in for Flutter's Android embedding: the engine, reduced to the Dart executor the apps
 * reach their messenger through.
 */
package io.flutter.embedding.engine

import io.flutter.embedding.engine.dart.DartExecutor

class FlutterEngine {
    val dartExecutor = DartExecutor()
}
