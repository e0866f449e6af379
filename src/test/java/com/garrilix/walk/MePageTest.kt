package com.garrilix.walk

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class MePageTest {
    private fun viewWithText(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
        else -> null
    }

    private fun Activity.find(text: String) = viewWithText(window.decorView, text)

    /** HomeActivity on its 我的 tab, once the page shows its header. */
    private fun openMeTab(header: String = "金币 0"): Activity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.find("我的")!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        Backend.await { home.find(header) != null }
        return home
    }

    @Test
    fun meTabShowsTheUsersGoldAndRowsAndATaskPaysItsGold() {
        Backend.start()
        val home = openMeTab()
        listOf("新手必读：走路也能领金币", "每日签到  +100金币", "用户协议", "隐私政策", "联系客服", "计步 版权所有")
            .forEach { assertNotNull(it, home.find(it)) }
        // the other features wait in the settings
        assertNull(home.find("意见反馈"))
        home.find("领取")!!.performClick()
        Backend.await { home.find("金币 100") != null }
        assertEquals("已完成", (home.find("每日签到  +100金币")!!.parent as ViewGroup).getChildAt(1).let { (it as TextView).text })
    }
}
