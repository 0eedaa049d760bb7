package c.sh.lk

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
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
            System.getProperty("lk.app.base") ?: startServer(0).baseUrl().also {
                System.setProperty("lk.app.base", it)
                System.setProperty("lk.oss.sts", "$it/oss/sts")
                System.setProperty("lk.oss.endpoint", it)
            }
        }

        /** Kept in the JVM's properties, which every Robolectric sandbox shares. */
        private fun startServer(port: Int) =
            StandInServer.start(port, Path.of("stubs/server")).also { System.getProperties()["lk.stand-in"] = it }

        /** Runs the block with the stand-in server stopped, as when the network is lost, then starts it again. */
        fun withServerDown(block: () -> Unit) {
            ReflectionHelpers.getField<HttpServer>(System.getProperties()["lk.stand-in"], "server").stop(0)
            try {
                block()
            } finally {
                startServer(URL(base).port)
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
