/*
 * Stand-in for Flutter's Android embedding: the Dart executor, holding the messenger that carries
 * method calls between the Dart side and Android.
 */
package io.flutter.embedding.engine.dart

import io.flutter.plugin.common.BinaryMessenger

class DartExecutor {
    val binaryMessenger = BinaryMessenger()
}
