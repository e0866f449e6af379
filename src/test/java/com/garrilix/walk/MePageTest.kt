/*
 * Tests the 我的 tab of the home screen and the pages it opens. It covers the gold and rows a new
 * account sees, a daily task paying gold, the settings and about pages, deleting the account, and
 * what a failed load shows. Lookups only match shown views, so a text on a hidden tab does not
 * count. Pages started by a click are built by hand with next, and answers from worker threads are
 * waited for with Backend.await.
 */
package com.garrilix.walk

import android.app.Activity
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrilix.common.bean.walk.SynWeChatEvent
import com.garrilix.server.BackendServer
import com.garrilix.walk.home.activity.HomeActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import unnamed.SpHelper
import unnamed.UserManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class MePageTest {
    /**
     * Runs every main-looper task due within the next 300 ms.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * Depth-first search for a shown TextView with exactly this text. Views on hidden tabs or
     * inside hidden containers are skipped.
     */
    private fun viewWithText(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
        else -> null
    }

    private fun Activity.find(text: String) = viewWithText(window.decorView, text)

    private fun dialogButton(text: String) = viewWithText(ShadowDialog.getLatestDialog().window!!.decorView, text)

    /** Starts the activity this one asked for. */
    @Suppress("UNCHECKED_CAST")
    private fun Activity.next(): Activity {
        val intent = shadowOf(this).nextStartedActivity
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** HomeActivity on its 我的 tab, once the page shows shown. */
    private fun openMeTab(shown: String = "金币 0"): ActivityController<HomeActivity> {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        controller.get().find("我的")!!.performClick()
        idle()
        Backend.await { controller.get().find(shown) != null }
        return controller
    }

    @Test
    fun meTabShowsTheUsersGoldAndRowsAndATaskPaysItsGold() {
        Backend.start()
        val home = openMeTab().get()
        listOf("新手必读：走路也能领金币", "每日签到  +100金币", "用户协议", "隐私政策", "联系客服", "计步 版权所有")
            .forEach { assertNotNull(it, home.find(it)) }
        // the other features wait in the settings
        assertNull(home.find("意见反馈"))
        // Claiming the task raises the gold by 100 once the answer comes back.
        home.find("领取")!!.performClick()
        Backend.await { home.find("金币 100") != null }
        // The row's second child is its status label.
        assertEquals("已完成", ((home.find("每日签到  +100金币")!!.parent as ViewGroup).getChildAt(1) as TextView).text)
    }

    @Test
    fun settingsListTheOtherFeaturesAndAboutUsShowsTheVersion() {
        Backend.start()
        val home = openMeTab().get()
        home.find("设置")!!.performClick()
        val settings = home.next()
        assertNotNull(settings.find("意见反馈"))
        (settings.find("关于我们")!!.parent as View).performClick()
        val about = settings.next()
        // The version text must match exactly.
        assertNotNull(about.find("当前版本：v1.0.0"))
        assertNotNull(about.find("隐私政策"))
    }

    @Test
    fun logOutDeletesTheAccountOnlyOnConfirmThenClearsTheDataAndClosesTheActivities() {
        Backend.start()
        val home = openMeTab().get()
        val token = UserManager.getInstance().getToken()
        home.find("设置")!!.performClick()
        val settings = home.next()
        (settings.find("注销账号")!!.parent as View).performClick()
        val logOut = settings.next()
        val confirm = logOut.find("确认注销")!!
        // Deleting stays disabled until the notice is ticked.
        assertFalse(confirm.isEnabled)
        logOut.find("☐ 我已阅读并同意以上注销须知")!!.performClick()
        idle()
        assertTrue(confirm.isEnabled)

        confirm.performClick()
        dialogButton("取消")!!.performClick()
        Thread.sleep(300)
        idle()
        assertTrue(BackendServer.isKnown(token))

        confirm.performClick()
        dialogButton("确定注销")!!.performClick()
        // Both must hold before the dialog is dismissed: the server has forgotten the token, and
        // the 知道了 dialog is shown.
        Backend.await { !BackendServer.isKnown(token) && dialogButton("知道了") != null }
        dialogButton("知道了")!!.performClick()
        // Dismissing it leaves the local token and gold as empty strings and finishes all three
        // activities.
        assertEquals("", UserManager.getInstance().getToken())
        assertEquals("", SpHelper.getString("KEY_USER_GOLD"))
        assertTrue(home.isFinishing && settings.isFinishing && logOut.isFinishing)
    }

    @Test
    fun aFailedLoadKeepsTheShownContentAndShowsTheErrorViewOnAnEmptyPage() {
        Backend.start()
        val controller = openMeTab()
        // the server no longer knows this token
        SpHelper.saveString("user_token", "gone")
        // The event, followed by pause and resume, makes the tab load again, now with the unknown
        // token.
        EventBus.getDefault().post(SynWeChatEvent(true))
        controller.pause().resume()
        // The wait ends on an error log under this tag, which shows the failed answer has arrived.
        Backend.await { ShadowLog.getLogsForTag("\u10bf").any { it.type == Log.ERROR } }
        // Content already shown stays, and the error view does not cover it.
        assertNotNull(controller.get().find("每日签到  +100金币"))
        assertNull(controller.get().find("加载失败，点击重试"))

        // A new home screen has nothing shown yet, so the same failure shows the retry view, and
        // openMeTab waits for it.
        openMeTab(shown = "加载失败，点击重试")
    }
}
