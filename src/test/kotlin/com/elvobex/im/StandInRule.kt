package com.elvobex.im

import android.os.Looper
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stub.ApiStandIn
import java.net.URI
import java.nio.file.Files
import java.nio.file.Path

/**
 * Runs the API stand-in on the port of AppConfig.BASE_URL with a data folder of the test's own:
 * serve("user/home", json) puts the document that the stand-in answers for that path.
 */
class StandInRule : ExternalResource() {
    lateinit var server: ApiStandIn
    lateinit var data: Path

    override fun before() {
        data = Files.createTempDirectory("api-data")
        server = ApiStandIn(URI(AppConfig.BASE_URL).port, data).start()
    }

    override fun after() {
        server.stop()
    }

    fun serve(path: String, json: String) {
        val file = data.resolve("$path.json")
        Files.createDirectories(file.parent)
        Files.write(file, json.toByteArray())
    }

    /** Runs the main looper until [done] holds (HTTP answers come back on the main thread). */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
