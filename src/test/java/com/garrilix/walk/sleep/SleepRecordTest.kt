/*
 * Drives the home screen's sleep tab under Robolectric through sleep recording: ending it by long
 * press, asking for the microphone, stopping it at the wake-up time chosen in a dialog, and the
 * rest time shown. Before each test, the backend starts, the microphone is granted, the 睡眠 tab is
 * tapped and the RecordViewModel is taken from the activity. Time is driven without a real clock:
 * setClock moves the default time zone, and tick sends the minute broadcast. Every recording
 * starts through startRecording, which first advances the main looper.
 */
package com.garrilix.walk.sleep

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garrilix.walk.Backend
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.sleep.viewmodel.RecordViewModel
import java.time.Duration
import java.util.Date
import java.util.SimpleTimeZone
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.SpHelper

@RunWith(RobolectricTestRunner::class)
class SleepRecordTest {
    /**
     * The zone in force before the test, kept so restoreZone can undo whatever setClock changed.
     */
    private val zone = TimeZone.getDefault()
    private lateinit var activity: HomeActivity
    private lateinit var record: RecordViewModel

    @Before
    fun openSleepTab() {
        Backend.start()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        viewWithText("睡眠").performClick()
        idle()
        // Taken only after the tab is open, from this activity's view model store.
        record = ViewModelProvider(activity)[RecordViewModel::class.java]
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun longPressStopsTheRecordingAndShowsItsResult() {
        startRecording()
        assertTrue(record.isRecording())
        activity.findViewById<View>(R.id.record_layout).performLongClick()
        idle()
        assertFalse(record.isRecording())
        // Whole minutes by integer division, so a 90 000 ms recording reads as 1.
        val minutes = (record.recordEnd - record.recordStart) / 60000
        assertTrue(text(R.id.tv_result).endsWith("时长：${minutes}分钟"))
        assertEquals(-1, SpHelper.getInt("KEY_USE_TIMES_SLEEP_RECORD"))
    }

    @Test
    fun withoutTheMicrophoneStartAsksForItAndRecordsOnceGranted() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // With the microphone denied, the start button asks for it instead of recording.
        app.denyPermissions(Manifest.permission.RECORD_AUDIO)
        startRecording()
        assertFalse(record.isRecording())
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        app.grantPermissions(Manifest.permission.RECORD_AUDIO)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Robolectric records the request without answering it, so the grant is delivered by
        // calling the callback directly.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED)
        )
        idle()
        assertTrue(record.isRecording())
        // back on the ready screen, the answer already used starts nothing by itself
        activity.findViewById<View>(R.id.record_layout).performLongClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.tv_back).performClick()
        idle()
        assertFalse(record.isRecording())
        assertEquals("开始睡眠", text(R.id.start_button))
    }

    @Test
    fun theWakeupTimeChosenInTheDialogStopsTheRecordingAtThatMinutesTick() {
        // 06:59:30 local, half a minute before the wake-up time set below.
        setClock(6, 59)
        startRecording()
        viewWithText("设置闹钟").performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<NumberPicker>(R.id.np_hour).value = 7
        dialog.findViewById<NumberPicker>(R.id.np_minute).value = 0
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("将于07:00叫醒你", text(R.id.tv_wakeup_tip))
        // The first tick comes at 06:59 and leaves the recording running; only the tick after the
        // clock reaches 07:00 stops it.
        tick()
        assertTrue(record.isRecording())
        setClock(7, 0)
        tick()
        assertFalse(record.isRecording())
        assertTrue(text(R.id.tv_result).startsWith("开始："))
    }

    @Test
    fun theTimeLeftRunsToTheNextWakeupMinute() {
        SpHelper.putInt("WAKEUP_TIME_KEY", 7)
        SpHelper.putInt("WAKEUP_TIME_MINUTE_KEY", 30)
        // opened during the wake-up minute itself, the wait is to tomorrow's
        setClock(7, 30)
        startRecording()
        assertEquals("你还能休息：24小时0分钟", text(R.id.tv_rest_time))
        // Each wait runs to the next 07:30: from 07:29 it is 1 minute, from 07:31 just under a
        // day, and from 23:10 it is 8 hours 20 minutes.
        for ((hour, minute, left) in listOf(
            Triple(7, 29, "你还能休息：1分钟"),
            Triple(7, 31, "你还能休息：23小时59分钟"),
            Triple(23, 10, "你还能休息：8小时20分钟"),
        )) {
            setClock(hour, minute)
            tick()
            assertEquals(left, text(R.id.tv_rest_time))
        }
    }

    private fun startRecording() {
        // ClickUtils keeps the last click from test to test while the clock starts again: each
        // test's clicks come an hour after the last test's, past its repeated-click guard
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(++starts))
        activity.findViewById<View>(R.id.start_button).performClick()
        idle()
    }

    private fun tick() {
        // The tab hears the minute through this broadcast; idle then runs the work it queued.
        activity.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        idle()
    }

    // the local time becomes hour:minute:30 by moving the default time zone
    private fun setClock(hour: Int, minute: Int) {
        val day = 86_400_000L
        // Offset equals the wanted local time minus the current UTC time, modulo a day. At 00:00
        // UTC, 07:00 gives 25 230 000 ms, and 23:10 gives 83 430 000 ms.
        var offset = Math.floorMod((hour * 60L + minute) * 60_000 + 30_000 - Date().time, day)
        // Keeps the offset within half a day either way, so 83 430 000 becomes -2 970 000, a zone
        // just behind UTC.
        if (offset >= day / 2) offset -= day
        TimeZone.setDefault(SimpleTimeZone(offset.toInt(), "test"))
    }

    /**
     * Runs the main looper's tasks that are already due, without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun viewWithText(text: String): View {
        val found = ArrayList<View>()
        // Matches views whose text contains the string, ignoring case; first() throws when nothing
        // matches.
        activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.first()
    }

    companion object {
        /**
         * Lives in the companion, so it keeps counting across test instances: successive calls
         * idle 1, 2, 3… hours.
         */
        private var starts = 0L
    }
}
