/*
 * Tests the 赢千元 challenge tab of HomeActivity: sign-up, its countdown and progress, where the play
 * button leads, and the withdraw flows through binding, phone check, captcha, reward video and
 * payout. Each test starts Backend, grants READ_PHONE_NUMBERS, opens the tab and waits until the
 * countdown and withdraw list have loaded; @After destroys the page. State in WinBackend,
 * QuizBackend and AccountBackend is read and changed directly, and a pause and resume of the
 * controller makes the page load again. Views are found by their text, on the page or in the
 * latest showing dialog that contains it.
 */
package com.garrilix.answer

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.fragment.AnswerWinHomeFragment
import com.garrilix.common.event.TabSwitchEvent
import com.garrilix.server.AccountBackend
import com.garrilix.server.BackendServer
import com.garrilix.server.QuizBackend
import com.garrilix.server.WinBackend
import com.garrilix.walk.Backend
import com.garrilix.walk.home.activity.HomeActivity
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import unnamed.UserManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AnswerWinHomeTest {
    private lateinit var controller: ActivityController<HomeActivity>
    private lateinit var home: HomeActivity

    /** Runs the main looper, its clock too, until condition holds (answers come from worker threads). */
    private fun await(condition: () -> Boolean) {
        // The 30-second limit is real time, while each round also advances the looper's clock by
        // 100 ms.
        val deadline = System.currentTimeMillis() + 30000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (System.currentTimeMillis() > deadline) throw AssertionError("no answer in time")
            // The short real sleep gives worker threads time to post their answers.
            Thread.sleep(20)
        }
    }

    /** Lets an answer that nothing on screen shows arrive. */
    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /**
     * Searches depth first and returns the first TextView whose whole text matches.
     */
    private fun viewWithText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
        else -> null
    }

    private fun text(id: Int) = home.findViewById<TextView>(id).text.toString()

    /**
     * WinBackend keeps its state per uid, while BackendServer.user looks the user up by token; the
     * !! throws if no user exists.
     */
    private fun state() = WinBackend.states[UserManager.getInstance().getUid()]

    private fun user() = BackendServer.user(UserManager.getInstance().getToken())!!

    /**
     * Returns the most recent dialog that is still showing and contains the text, or null if there
     * is none.
     */
    private fun dialogWith(text: String) = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && viewWithText(it.window!!.decorView, text) != null }

    /** Clicks the view showing text in the latest dialog that shows it. */
    private fun clickInDialog(text: String) {
        viewWithText(dialogWith(text)!!.window!!.decorView, text)!!.performClick()
    }

    @Before
    fun openWinTab() {
        Backend.start()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS)
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home = controller.get()
        viewWithText(home.requireViewById(com.garrilix.walk.R.id.home_tabs), "赢千元")!!.performClick()
        // a new user is signed up at once, and the challenge's three days start
        await { text(R.id.tv_pass_tip).startsWith("闯关进度将于 71:") }
        await { home.findViewById<RecyclerView>(R.id.rv_withdraw).adapter!!.itemCount > 0 }
    }

    /** Closes the page, so its EventBus subscriptions don't outlive the test. */
    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    @Test
    fun newUserIsSignedUpAndSeesTheCountdownAndProgress() {
        // Opening the tab once must have signed the user up exactly once.
        assertEquals(1, state()!!.signUps)
        assertTrue(text(R.id.tv_pass_tip).endsWith(" 后失效"))
        assertEquals("再过1000关，即可赢取1000元现金", text(R.id.tv_pass_desc))
        val progress = home.findViewById<ProgressBar>(R.id.tpb_pass_progressbar)
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(1000, progress.max)
        // After 3 more seconds of clock, the countdown must still be within its first ten seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(text(R.id.tv_pass_tip).startsWith("闯关进度将于 71:59:5"))
    }

    @Test
    fun playOpensTheChallengeWhileItRunsElseTheQuizTabOrTheEnergyDialog() {
        home.findViewById<View>(R.id.cl_go_answer).performClick()
        assertEquals(AnswerQYActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // the challenge ended with no sign-ups left: the final dialog, then play goes to the quiz tab
        state()!!.apply {
            // Three sign-ups used, and the sign-up time moved back four days, past the three-day
            // window.
            signUps = 3
            signUpTime -= 4 * 24 * 3600 * 1000L
        }
        controller.pause().resume()
        await { dialogWith("报名次数已用完，继续答题赚现金吧") != null }
        clickInDialog("我知道了")
        val switched = ArrayList<Int>()
        // An anonymous object with an @Subscribe method records each tab switch that EventBus
        // delivers.
        val listener = object {
            @Subscribe
            fun onTab(event: TabSwitchEvent) {
                switched.add(event.to.id)
            }
        }
        EventBus.getDefault().register(listener)
        // Closing the dialog already switches the tab. The list is cleared so that the click below
        // is judged on its own.
        await { switched.contains(20) }
        switched.clear()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.findViewById<View>(R.id.cl_go_answer).performClick()
        assertEquals(listOf(20), switched)

        // no lives left in the quiz: the energy dialog takes the free ones
        QuizBackend.quiz(user()).apply { lives = 0; lifeSince = System.currentTimeMillis() }
        controller.pause().resume()
        settle()
        switched.clear()
        home.findViewById<View>(R.id.cl_go_answer).performClick()
        assertNotNull(dialogWith("能量已用完，免费领取能量继续闯关"))
        // With the energy dialog shown, the click must not switch tabs.
        assertTrue(switched.isEmpty())
        clickInDialog("免费领能量")
        await { dialogWith("免费领能量") == null }
        // Taking the free energy leaves the quiz with 5 lives.
        assertEquals(5, QuizBackend.lives(user()))
        EventBus.getDefault().unregister(listener)
    }

    @Test
    fun aLevelPassedOnTheChallengePageRaisesTheTabsProgress() {
        home.findViewById<View>(R.id.cl_go_answer).performClick()
        val challenge = Robolectric.buildActivity(AnswerQYActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val words = (challenge.supportFragmentManager.fragments.first { it is AnswerIdiomNewFragment }.requireView() as ViewGroup).getChildAt(1) as ViewGroup
        await { words.childCount > 0 }
        // The first level of the question set is the one the challenge page asks first, and its
        // bracketed characters are the gaps.
        val level = javaClass.getResource("/com/garrilix/server/quiz_questions.txt")!!.readText().lines().first { it.isNotBlank() && !it.startsWith("#") }
        for (gap in Regex("\\[(.)]").findAll(level.substringBefore("|")).map { it.groupValues[1] }) {
            (0 until words.childCount).map { words.getChildAt(it) as TextView }.first { it.visibility == View.VISIBLE && it.text == gap }.performClick()
        }
        // cgNum counts the levels passed in the challenge.
        await { state()!!.cgNum == 1 }
        controller.pause().resume()
        // 1000 - 1 = 999 levels left, with the progress bar at 1.
        await { text(R.id.tv_pass_desc) == "再过999关，即可赢取1000元现金" }
        assertEquals(1, home.findViewById<ProgressBar>(R.id.tpb_pass_progressbar).progress)
    }

    @Test
    fun withdrawRunsTheWayThePhoneCheckCaptchaOrVideoAndPays() {
        // 0.3 yuan: WeChat, bound first; the phone check; the first step; the captcha; paid
        clickWithdraw()
        await { dialogWith("立即绑定") != null }
        clickInDialog("立即绑定")
        // withdrawn[1] holds what the server recorded for the first entry. It should reach 2 here
        // once both steps have gone through, while a failed captcha leaves it at 1.
        await { state()!!.withdrawn[1] == 2 }
        await { dialogWith("打款成功") != null }
        // 0.1 yuan is under 0.3: Alipay, bound first; the first step; the reward video; paid
        await { home.findViewById<RecyclerView>(R.id.rv_withdraw).adapter!!.itemCount == 5 }
        dialogWith("打款成功")!!.dismiss()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickWithdraw()
        await { dialogWith("你的账号当前还未绑定支付宝 \n绑定成功后方可提现～") != null }
        clickInDialog("立即绑定")
        await { state()!!.withdrawn[2] == 2 }
        await { dialogWith("打款成功") != null }
        // Neither flow should have reported a captcha failure.
        assertEquals(0, state()!!.captchaFailReports.size)
    }

    @Test
    fun anAmountAskingTheVideoAndTheCaptchaAsksBothBeforeItPays() {
        // 100 levels passed leaves 900, and the account is set as already bound to WeChat and
        // phone-verified, so this flow asks for neither.
        state()!!.cgNum = 100
        AccountBackend.account(user()).apply { wechat = mapOf("nickname" to "微信用户"); phoneVerified = true }
        // back from a challenge round, the page loads again
        home.findViewById<View>(R.id.cl_go_answer).performClick()
        // Pausing and resuming makes the page load again with the new progress.
        controller.pause().resume()
        await { text(R.id.tv_pass_desc) == "再过900关，即可赢取1000元现金" }
        clickWithdraw(2)
        await { state()!!.withdrawn[3] == 2 }
        await { dialogWith("打款成功") != null }
    }

    @Test
    fun aFailedCaptchaIsReportedAndStopsTheWithdraw() {
        // the user fails the puzzle: the SDK hands back no validate string
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<AnswerWinHomeFragment>().single()
        // showCaptcha is called first, after which the field holds the listener.
        AnswerWinHomeFragment::class.java.getDeclaredMethod("showCaptcha").apply { isAccessible = true }.invoke(fragment)
        val field = AnswerWinHomeFragment::class.java.getDeclaredField("captchaListener").apply { isAccessible = true }
        val solved = field.get(fragment) as CaptchaListener
        // The wrapper forwards everything to the real listener except onValidate, which reports
        // result false with an empty validate string.
        field.set(fragment, object : CaptchaListener by solved {
            override fun onValidate(result: String, validate: String, msg: String) = solved.onValidate("false", "", msg)
        })
        clickWithdraw()
        await { dialogWith("立即绑定") != null }
        clickInDialog("立即绑定")
        await { state()!!.captchaFailReports.size == 1 }
        // Two more seconds of clock show that the withdraw stays at 1 and no payout dialog
        // appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, state()!!.withdrawn[1])
        assertEquals(null, dialogWith("打款成功"))
    }

    private fun clickWithdraw(position: Int = 0) {
        val grid = home.findViewById<RecyclerView>(R.id.rv_withdraw)
        // A RecyclerView has no children until it is measured and laid out, so the 1080×1920
        // layout creates them. Unscrolled, child position equals adapter position.
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        grid.getChildAt(position).findViewById<View>(R.id.scl_immediately_withdraw).performClick()
    }
}
