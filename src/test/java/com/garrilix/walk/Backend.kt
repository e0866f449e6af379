package com.garrilix.walk

import android.os.Looper
import android.provider.Settings
import com.garrilix.server.BackendServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URI
import java.util.UUID

/** Starts the backend stand-in once per JVM, as a new device (so a new account), and waits on answers. */
object Backend {
    @JvmStatic
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, UUID.randomUUID().toString())
        BackendServer.start(URI(context.getString(R.string.base_url)).port)
    }

    /** Runs the main looper until condition holds (the answers arrive from worker threads). */
    @JvmStatic
    fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("no answer in time")
            Thread.sleep(20)
        }
    }
}
