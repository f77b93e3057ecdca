import android.os.Build
import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.util.ReflectionHelpers

/**
 * Plays the host: Android launches [app]'s MainActivity, then the Dart side calls [method] on the
 * app's channel. Returns the map it answers with, or the words of an error or notImplemented.
 */
fun callDeviceChannel(app: String, method: String): Any? {
    @Suppress("UNCHECKED_CAST")
    val activityClass = Class.forName("$app.MainActivity") as Class<FlutterActivity>
    val engine = Robolectric.buildActivity(activityClass).setup().get().flutterEngine!!
    var reply: Any? = null
    MethodChannel(engine.dartExecutor.binaryMessenger, "$app/device_id").invokeMethod(method, null, object : MethodChannel.Result {
        override fun success(result: Any?) { reply = result }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
            reply = "error $errorCode $errorMessage $errorDetails"
        }
        override fun notImplemented() { reply = "not implemented" }
    })
    return reply
}

fun setBuildField(name: String, value: String) = ReflectionHelpers.setStaticField(Build::class.java, name, value)

@RunWith(ParameterizedRobolectricTestRunner::class)
class DeviceIdTest(private val app: String) {
    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun apps() = listOf("com.jalrerel.player", "com.lanlarel.xtream", "com.nordato.player").map { arrayOf<Any>(it) }
    }

    @Test
    fun getDeviceIdHashesTheBuildFields() {
        mapOf(
            "BOARD" to "sm8550", "BRAND" to "samsung", "DEVICE" to "dm3q", "HARDWARE" to "qcom",
            "MANUFACTURER" to "samsung", "MODEL" to "SM-S918B", "SERIAL" to "R5CT1234", "ID" to "UP1A.231005.007",
            "FINGERPRINT" to "samsung/dm3qxxx/dm3q:14/UP1A.231005.007/S918BXXU3BWK5:user/release-keys",
        ).forEach(::setBuildField)
        assertEquals(
            mapOf(
                "macAddress" to "b4:f6:80:f5:a1:ff",
                "deviceKey" to "7c839d7e8a5adaba6bf273a3cba5ac17e482a9d7caec92ab4b8f603d2998a174",
            ),
            callDeviceChannel(app, "getDeviceId"),
        )
    }

    @Test
    fun otherMethodsAreNotImplemented() = assertEquals("not implemented", callDeviceChannel(app, "getBatteryLevel"))
}
