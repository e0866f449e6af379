package com.garrilix.walk

import android.os.Looper
import android.provider.Settings
import com.garrilix.common.network.HttpRequester
import com.garrilix.server.BackendServer
import org.greenrobot.eventbus.EventBus
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URI
import java.util.UUID
import java.util.concurrent.ThreadPoolExecutor
import unnamed.UserManager

/** Starts the backend stand-in once per JVM, as a new device (so a new account), and waits on answers. */
object Backend {
    /**
     * Lets the requests of earlier tests end and runs their answers first, so that none signs this
     * test in as another device or answers into it later; and, as Robolectric never destroys the
     * pages of earlier tests, gives this test a new event bus that they don't hear.
     */
    @JvmStatic
    fun start() {
        val requests = HttpRequester::class.java.getDeclaredField("executor").apply { isAccessible = true }.get(null) as ThreadPoolExecutor
        await { requests.activeCount == 0 }
        shadowOf(Looper.getMainLooper()).idle()
        UserManager.getInstance().logout()
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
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
