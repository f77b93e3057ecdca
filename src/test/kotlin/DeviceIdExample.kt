import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts one app as a phone would and prints what its Dart side gets back, e.g.
 * mvn -q test -Dtest=DeviceIdExample -Dapp=com.nordato.player -Dbuild.MODEL="Pixel 8"
 * Each -Dbuild.<FIELD> sets that android.os.Build field first; -Dmethod names the call.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceIdExample {
    @Test
    fun run() {
        for (field in listOf("BOARD", "BRAND", "DEVICE", "HARDWARE", "MANUFACTURER", "MODEL", "SERIAL", "ID", "FINGERPRINT")) {
            System.getProperty("build.$field")?.let { setBuildField(field, it) }
        }
        println(callDeviceChannel(System.getProperty("app"), System.getProperty("method", "getDeviceId")))
    }
}
