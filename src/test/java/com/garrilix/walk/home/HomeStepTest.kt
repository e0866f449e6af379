package com.garrilix.walk.home

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.walk.Backend
import com.garrilix.server.BackendServer
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorBuilder
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.SpHelper
import unnamed.UserManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeStepTest {
    private lateinit var home: HomeActivity

    @Before
    fun startBackend() = Backend.start()

    private fun open() {
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /**
     * Returns null when the view is absent, so awaiting a text also waits for the view to exist.
     */
    private fun text(id: Int) = home.findViewById<TextView>(id)?.text?.toString()

    private fun awaitText(id: Int, expected: String) = Backend.await { text(id) == expected }

    @Test
    fun opensOnTheHomeTabWithTheBalanceAndGoldOfTheStandIn() {
        open()
        awaitText(R.id.gold_tv, "金币 0")
        assertEquals("余额 0.00元", text(R.id.money_tv))
        assertEquals("今日步数 0", text(R.id.step_tv))
    }

    @Test
    fun aClaimedTaskRaisesTheGoldByWhatTheStandInGranted() {
        open()
        awaitText(R.id.gold_tv, "金币 0")
        // The granted gold is read from the digits of the task's label, so the test does not fix
        // the amount.
        val granted = text(R.id.task_gold_tv)!!.filter { it.isDigit() }.toInt()
        home.findViewById<View>(R.id.task_btn).performClick()
        awaitText(R.id.gold_tv, "金币 $granted")
        assertEquals("+$granted", ShadowToast.getTextOfLatestToast())
        assertEquals("已领取", text(R.id.task_btn))
    }

    /** Runs the main looper 2 s on (the page holds a risen balance back that long) until condition holds. */
    private fun awaitShown(condition: () -> Boolean) = Backend.await {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        condition()
    }

    private fun latestDialogText(id: Int) = ShadowDialog.getLatestDialog()?.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun theSignDialogShowsTheSignDataAndItsOpenButtonSigns() {
        open()
        // A new account's sign dialog offers 0.10元.
        awaitShown { latestDialogText(R.id.contentMoneyTv) == "0.10元" }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.openIv).performClick()
        // Opening it pays that amount, and the dialog then shows the next amount, 0.20元.
        awaitShown { text(R.id.money_tv) == "余额 0.10元" }
        assertEquals("0.20元", latestDialogText(R.id.contentMoneyTv))
    }

    @Test
    fun theHeaderKeepsTodaysStepsThroughReloadsAndBalanceRisesAndItsGoldReachesTheMeTab() {
        val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        val counter = SensorBuilder.newBuilder().setType(Sensor.TYPE_STEP_COUNTER).build()
        shadowOf(sensors).addSensor(counter)
        val walk = { total: Float -> shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(total)).build()) }
        open()
        // 4200 only sets the mark; 6987 − 4200 = 2787 steps.
        walk(4200f)
        walk(6987f)
        awaitShown { text(R.id.step_tv) == "今日步数 2787" && ShadowDialog.getLatestDialog()?.isShowing == true }
        // the sign reloads the page with a risen balance
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.openIv).performClick()
        awaitShown { text(R.id.money_tv) == "余额 0.10元" }
        // The reload after the sign keeps today's steps rather than resetting them.
        assertEquals("今日步数 2787", text(R.id.step_tv))
        walk(7400f)
        // 7400 − 4200 = 3200, counted from the same mark.
        awaitShown { text(R.id.step_tv) == "今日步数 3200" }

        // 我的 shows the gold; a claim on 首页 reloads it with a balance earned elsewhere (the stand-in's)
        home.selectTab(7)
        // After tab 7 is selected, its gold must match the header's gold.
        awaitShown { text(R.id.tv_me_gold) == text(R.id.gold_tv) }
        home.selectTab(0)
        // The money is added on the server side only: 0.10 + 0.5 = 0.60 after the next reload.
        BackendServer.user(UserManager.getInstance().getToken())!!.money += 0.5
        val gold = text(R.id.gold_tv)
        val shown = ArrayList<String>()
        // Records every text the balance view takes, so the test can check the path to the new
        // value.
        home.findViewById<TextView>(R.id.money_tv).doAfterTextChanged { shown.add(it.toString()) }
        home.findViewById<View>(R.id.task_btn).performClick()
        awaitShown { text(R.id.money_tv) == "余额 0.60元" && text(R.id.gold_tv) != gold }
        assertNotEquals("余额 0.60元", shown.first { it != "余额 0.10元" })     // it counts up, with no flash of the new balance
        walk(8000f)
        // 8000 − 4200 = 3800, still from the first mark.
        awaitShown { text(R.id.step_tv) == "今日步数 3800" }
        home.selectTab(7)
        shadowOf(Looper.getMainLooper()).idle()
        // The other tab must show the gold raised by the claim.
        assertEquals(text(R.id.gold_tv), text(R.id.tv_me_gold))
    }

    @Test
    fun theSignDialogWaitsWhileAnotherTabShows() { // a late answer once opened it over the other tabs
        open()
        // The home tab's fragment is called directly to play a late answer.
        val page = home.supportFragmentManager.findFragmentByTag("0") as NewHomeStepFragment
        val sign = MainHeaderTaskBean.SignData().apply { today_money = 0.3 }
        // On tab 1 the call opens no dialog; back on tab 0 the same call opens one.
        for ((tab, opens) in listOf(1 to 0, 0 to 1)) {
            home.selectTab(tab)
            val shown = ShadowDialog.getShownDialogs().size
            page.showSignDialog(sign, true)
            assertEquals(shown + opens, ShadowDialog.getShownDialogs().size)
        }
        // today_money 0.3 shows as 0.30元.
        assertEquals("0.30元", latestDialogText(R.id.contentMoneyTv))
    }

    @Test
    fun aStepWithdrawLowersTheBalanceAndOneAboveItIsRefused() {
        open()
        awaitShown { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.openIv).performClick()
        awaitShown { text(R.id.money_tv) == "余额 0.10元" }
        home.findViewById<View>(R.id.withdraw_btn).performClick()
        // The step withdraw takes the whole 0.10 balance.
        awaitShown { text(R.id.money_tv) == "余额 0.00元" }
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast())

        val page = home.supportFragmentManager.findFragmentByTag("0") as NewHomeStepFragment
        // Withdrawing 0.1 from a balance of 0 must be refused with a toast.
        page.showWithdrawInfo(HomeWithdrawMoneyInfo().apply { money = 0.1; withdraw_id = "step-0"; type = "1" })
        Backend.await { ShadowToast.getTextOfLatestToast() == "余额不足，无法提现" }
    }

    @Test
    fun aFailedFirstLoadShowsTheEmptyViewAndResetsTheErrorCount() {
        // The expired token makes the first load fail. errorCount is static, so setting it to 3
        // here shows that the failure resets it.
        SpHelper.saveString("user_token", "expired")
        HomeActivity.errorCount = 3
        open()
        Backend.await { home.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
        assertEquals(0, HomeActivity.errorCount)
    }
}
