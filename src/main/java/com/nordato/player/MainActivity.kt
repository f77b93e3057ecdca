/*
 * Supplies Flutter with a device identifier pair derived by SHA-256 from Android Build properties.
 * Engine setup registers plugins and then binds a handler that computes both values on each
 * getDeviceId call and returns them together in a map. Because nothing is stored, the same build
 * always yields the same pair.
 */
package com.nordato.player

import android.os.Build
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity: FlutterActivity() {
    /**
     * The Dart code must create its MethodChannel with this identical name to reach this handler.
     */
    private val CHANNEL = "com.nordato.player/device_id"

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
                    // An exception thrown by either generator becomes a PlatformException in Dart,
                    // carrying code ERROR and the exception message.
                    result.error("ERROR", "Could not get Device Info", e.message)
                }
            } else {
                // Unknown method names are answered with notImplemented, which Dart raises as a
                // MissingPluginException.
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
        // Formatting each byte as two lowercase hex digits gives a fixed 17-character,
        // colon-separated string.
        return macBytes.joinToString(":") { "%02x".format(it) }
    }

    private fun generateDeviceKey(): String {
        val rawKey = Build.SERIAL + Build.ID + Build.FINGERPRINT
        val hash = java.security.MessageDigest.getInstance("SHA-256").digest(rawKey.toByteArray())
        // Every byte of the 32-byte digest is kept, so the key is always 64 lowercase hex
        // characters long.
        return hash.joinToString("") { "%02x".format(it) }
    }
}
