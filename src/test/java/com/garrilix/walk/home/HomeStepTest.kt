package com.garrilix.walk.home

import android.view.View
import android.widget.TextView
import com.garrilix.walk.Backend
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.SpHelper

@RunWith(RobolectricTestRunner::class)
class HomeStepTest {
    private lateinit var home: HomeActivity

    @Before
    fun startBackend() = Backend.start()

    private fun open() {
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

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
        val granted = text(R.id.task_gold_tv)!!.filter { it.isDigit() }.toInt()
        home.findViewById<View>(R.id.task_btn).performClick()
        awaitText(R.id.gold_tv, "金币 $granted")
        assertEquals("+$granted", ShadowToast.getTextOfLatestToast())
        assertEquals("已领取", text(R.id.task_btn))
    }

    @Test
    fun aFailedFirstLoadShowsTheEmptyViewAndResetsTheErrorCount() {
        SpHelper.saveString("user_token", "expired")
        HomeActivity.errorCount = 3
        open()
        Backend.await { home.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
        assertEquals(0, HomeActivity.errorCount)
    }
}
