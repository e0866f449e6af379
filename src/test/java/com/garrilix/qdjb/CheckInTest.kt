/*
 * Checks the 打卡 tab of the home activity and the check-in page it opens. The tests cover the list
 * of preset sports, a timed check-in through TimerService start, pause and finish, the timer's
 * minute and hour formats, and the rolling seven-day check on CheckInInfo. Time moves only when
 * the main looper is idled, in whole seconds of fake time, which is what drives the timer. Every
 * test starts the backend first.
 */
package com.garrilix.qdjb

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.qdjb.bean.CheckInInfo
import com.garrilix.qdjb.service.TimerService
import com.garrilix.qdjb.ui.fragment.CheckInFragment
import com.garrilix.walk.Backend
import com.garrilix.walk.home.activity.HomeActivity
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CheckInTest {
    /**
     * Collects the text of every TextView, in child order depth first. TextView is checked before
     * ViewGroup, and other views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Before
    fun startBackend() = Backend.start()

    @Test
    fun aTimedCheckInFromTheTabIsRecordedInTheList() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val tabs = home.get().findViewById<ViewGroup>(com.garrilix.walk.R.id.home_tabs)
        (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.single { it.text == "打卡" }.performClick()
        val list = home.get().findViewById<RecyclerView>(R.id.rv_check_in_list)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // The list holds eight preset sports, and the first row is for 跳绳.
        assertEquals(8, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(listOf("跳绳", "本周未打卡"), texts(first))

        first.performClick()
        // The row's intent is built into a real host activity, then idled so its fragment has
        // drawn.
        val intent = shadowOf(home.get()).nextStartedActivity
        val host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        idle()
        assertTrue(texts(host.window.decorView).contains("跳绳打卡"))

        // nextStartedService takes the oldest recorded start, so earlier service starts are
        // cleared to leave the timer's start first.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices() // the 运动 tab's step service
        host.findViewById<View>(R.id.tv_start_btn).performClick()
        val service = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(TimerService::class.java.name, service.component!!.className)
        assertEquals("跳绳", service.getStringExtra("sportName"))
        // 65 s of running gives 01:05.
        idle(65)

        // Pausing sends the TimerService.PAUSE action. The 30 s idled while paused do not count,
        // so the finish dialog still shows 01:05, not 01:35.
        host.findViewById<TextView>(R.id.tv_pause_btn).performClick()
        assertEquals("恢复运动", host.findViewById<TextView>(R.id.tv_pause_btn).text.toString())
        assertEquals("TimerService.PAUSE", shadowOf(RuntimeEnvironment.getApplication()).nextStartedService.action)
        idle(30)
        host.findViewById<View>(R.id.tv_finish_btn).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains("01:05"))
        // Finishing marks the first preset as checked in this week.
        assertTrue(CheckInInfo.getPresetSports()[0].isCheckedInThisWeek())
        // 返回 keeps its word and closes the page
        val back = dialog.findViewById<TextView>(R.id.tv_back_btn)
        assertEquals("返回", back.text.toString())
        back.performClick()
        assertTrue(host.isFinishing)

        // Pausing and resuming home makes the list show the new state. It is laid out again so the
        // rows are bound anew.
        home.pause().resume()
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(listOf("跳绳", "本周已打卡"), texts(list.findViewHolderForAdapterPosition(0)!!.itemView))
        assertEquals(listOf("瑜伽", "本周未打卡"), texts(list.findViewHolderForAdapterPosition(1)!!.itemView))
    }

    @Test
    fun theTimerShowsMinutesUnderAnHourAndHoursFromAnHourOn() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        BaseReplaceFragmentActivity.start(CheckInFragment().apply {
            // The fragment gets preset 4 under the "info" key, the same key used to pass a
            // CheckInInfo to the page.
            arguments = android.os.Bundle().apply { putParcelable("info", CheckInInfo.getPresetSports()[4]) }
        }, home)
        val host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()
        host.findViewById<View>(R.id.tv_start_btn).performClick()
        val time = host.findViewById<TextView>(R.id.tv_time)
        // 3590 s is 59 min 50 s, still shown as mm:ss.
        idle(3590)
        assertTrue(time.text.matches(Regex("59:[0-5][0-9]")))
        // Another 20 s gives 3610 s, past the hour, so the format becomes hh:mm:ss starting 01:00.
        idle(20)
        assertTrue(time.text.matches(Regex("01:00:[0-5][0-9]")))
    }

    @Test
    fun theThisWeekCheckIsARollingSevenDays() {
        // One day in milliseconds.
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis()
        // Without a check-in time, the check is false. Six days ago is within the rolling week and
        // eight days is outside it.
        assertFalse(CheckInInfo("跑步", 0, 0).isCheckedInThisWeek())
        assertTrue(CheckInInfo("跑步", 0, 0, now - 6 * day).isCheckedInThisWeek())
        assertFalse(CheckInInfo("跑步", 0, 0, now - 8 * day).isCheckedInThisWeek())
    }
}
