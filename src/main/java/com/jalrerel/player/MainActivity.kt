/*
 * Hashes Android Build fields into two identifiers and returns them to Flutter over a method
 * channel. After plugin registration, the handler answers getDeviceId with a map holding a
 * MAC-style string and a hex key. No state is kept between calls, so the values depend only on the
 * device's build properties.
 */
package com.jalrerel.player

import android.os.Build
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity: FlutterActivity() {
    /**
     * This exact string must match the channel name used on the Dart side, or calls go unanswered.
     */
    private val CHANNEL = "com.jalrerel.player/device_id"

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        
        GeneratedPluginRegistrant.registerWith(flutterEngine)

        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL).setMethodCallHandler { call, result ->
            if (call.method == "getDeviceId") {
                try {
                    val macAddress = generateMacAddress()
                    val deviceKey = generateDeviceKey()
                    android.util.Log.d("MainActivity", "Generated MAC Address: $macAddress")
                    android.util.Log.d("MainActivity", "Generated Device Key: $deviceKey")
                    val data = mapOf(
                        "macAddress" to macAddress,
                        "deviceKey" to deviceKey
                    )
                    result.success(data)
                } catch (e: Exception) {
                    android.util.Log.e("MainActivity", "Error getting Device Info: ${e.message}")
                    // Any exception from either generator reaches Dart as a PlatformException with
                    // code ERROR and the exception message as details.
                    result.error("ERROR", "Could not get Device Info", e.message)
                }
            } else {
                // Calls with other method names surface in Dart as a MissingPluginException.
                result.notImplemented()
            }
        }
    }

    // Pseudo MAC address: first 6 bytes of a SHA-256 over hardware build properties
    private fun generateMacAddress(): String {
        val idString = Build.BOARD + Build.BRAND +
                Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER + Build.MODEL
        val hash = java.security.MessageDigest.getInstance("SHA-256").digest(idString.toByteArray())
        val macBytes = hash.take(6)
        // Two hex digits per byte and five colons make a fixed 17-character result.
        return macBytes.joinToString(":") { "%02x".format(it) }
    }

    private fun generateDeviceKey(): String {
        val rawKey = Build.SERIAL + Build.ID + Build.FINGERPRINT
        val hash = java.security.MessageDigest.getInstance("SHA-256").digest(rawKey.toByteArray())
        // The full 32-byte digest is rendered without separators, always giving 64 lowercase hex
        // characters.
        return hash.joinToString("") { "%02x".format(it) }
    }
}
