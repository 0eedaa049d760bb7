package c.sh.lk

import android.os.Looper
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration
import java.nio.file.Path

/**
 * Base of the app's tests: Robolectric creates MyApplication from the manifest, and the settings
 * point the app at the stand-in server, started once for the whole run.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        val base: String by lazy {
            System.getProperty("lk.app.base") ?: StandInServer.start(0, Path.of("stubs/server")).baseUrl().also {
                System.setProperty("lk.app.base", it)
                System.setProperty("lk.oss.sts", "$it/oss/sts")
                System.setProperty("lk.oss.endpoint", it)
            }
        }

        fun fetch(path: String): String = URL(base + path).readText()

        /** Runs the main looper until the condition holds, for answers that come from other threads. */
        fun waitFor(what: String, timeoutMs: Long = 15000, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                if (condition()) return
                check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
                Thread.sleep(20)
            }
        }
    }

    init {
        // Before any subclass field starts an activity, so ApiUrl reads the setting.
        base
    }
}
