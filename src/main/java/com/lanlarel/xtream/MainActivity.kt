/*
 * Answers a Flutter getDeviceId call with two values hashed from Android Build fields. Configuring
 * the engine registers plugins and attaches the channel handler, which computes a MAC-style string
 * and a hex key and returns both in one map. Nothing is cached, so each call gives the same values
 * on the same build.
 */
package com.lanlarel.xtream

import android.os.Build
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity: FlutterActivity() {
    /**
     * Dart must open a MethodChannel with exactly this name, or its calls never reach the handler
     * below.
     */
    private val CHANNEL = "com.lanlarel.xtream/device_id"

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
                    // If either generator throws, for example because the digest algorithm is
                    // unavailable, Dart receives a PlatformException with code ERROR.
                    result.error("ERROR", "Could not get Device Info", e.message)
                }
            } else {
                // Any other method name reaches Dart as a MissingPluginException.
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
        // Each byte becomes two lowercase hex digits, so the result is always 17 characters: six
        // pairs joined by colons.
        return macBytes.joinToString(":") { "%02x".format(it) }
    }

    private fun generateDeviceKey(): String {
        val rawKey = Build.SERIAL + Build.ID + Build.FINGERPRINT
        val hash = java.security.MessageDigest.getInstance("SHA-256").digest(rawKey.toByteArray())
        // All 32 digest bytes are kept with no separator, so the key is always 64 lowercase hex
        // characters.
        return hash.joinToString("") { "%02x".format(it) }
    }
}
