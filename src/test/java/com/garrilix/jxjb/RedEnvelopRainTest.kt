/*
 * Plays the home activity's 抽红包 tab end to end. The tests cover starting a rain, tapping falling
 * packets until the round's gold is full, and withdrawing through the WeChat bind, captcha and
 * phone-permission steps. They also cover the cash-packet round, the withdraw records, running out
 * of chances and claiming a task. Each test builds a fresh HomeActivity, opens the tab and waits
 * for the balance. Rains started from it are collected in rains, so teardown destroys them
 * together with home. The main looper's fake clock moves only when asked. idleFor moves it by a
 * fixed amount, awaitView polls with it still, and await moves it by a step per poll, which lets
 * countdowns and falling packets run. playRound is the shared path the withdraw tests build on:
 * one full round that leaves the tab with two chances and the round's gold in the balance.
 */
package com.garrilix.jxjb

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.network.HttpRequester
import com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment
import com.garrilix.jxjb.redenveloprain.view.RedPacketFallingView
import com.garrilix.jxjb.redenveloprain.viewmodel.RedEnvelopRainFallingViewModel
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.server.AccountBackend
import com.garrilix.server.BackendServer
import com.garrilix.server.RedRainBackend
import com.garrilix.walk.Backend
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import java.time.Duration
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ResultCallback
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class RedEnvelopRainTest {
    private lateinit var home: ActivityController<HomeActivity>
    /**
     * Every rain activity built by startRain is added here, including several per test, so close()
     * can destroy each one.
     */
    private val rains = ArrayList<ActivityController<BaseReplaceFragmentActivity>>()

    @Before
    fun openRedRainTab() {
        Backend.start()
        // each test's clicks come well after the last test's, for the double-click guard
        idleFor(60_000L * ++tests)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // find walks the whole decor view depth first and clicks the first TextView labelled 抽红包.
        find<TextView>(home.get()) { it is TextView && it.text == "抽红包" }.performClick()
        // Setup ends only once the tab's balance label has text.
        awaitView { text(R.id.money_tv).isNotEmpty() }
    }

    @After
    fun close() {
        // The rains are destroyed before home, the activity that started them.
        rains.forEach { it.destroy() }
        home.destroy()
    }

    @Test
    fun theTabShowsTheBalanceChancesAndTasksOfTheAccount() {
        // A fresh account holds 99.90 with three chances, so it is 100 − 99.90 = 0.10 short of the
        // 100元 withdraw.
        assertEquals("99.90", text(R.id.money_tv))
        assertEquals("剩余3次机会", text(R.id.tv_remain_times))
        assertEquals("离提现100元仅差0.10元", text(R.id.tv_red_info))
        // The tab's task list holds four tasks.
        assertEquals(4, page().findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)
        assertEquals("抢红包赢100元", text(R.id.tv_submit_text))
    }

    @Test
    fun startPlaysTheAdThenTheRainWhoseTapsFillTheRoundAndSpendAChance() {
        val round = playRound()
        assertEquals(100, round)
        // back on the tab the chance is spent and the gold is in the balance
        assertEquals("剩余2次机会", text(R.id.tv_remain_times))
        // The balance is compared as a float, so "100", "100.0" and "100.00" all pass.
        assertEquals(100f, text(R.id.money_tv).toFloat())
    }

    @Test
    fun aFullBalanceWithdrawsToWeChatAfterBindCaptchaAndPhoneCheck() {
        playRound()
        clickWithdraw()
        // neither account bound: WeChat is chosen, and its bind asked for
        awaitView { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.pay_type_one_view) != null }
        // pay_type_one_view is the WeChat choice. With WeChat unbound, confirming gives the 微信打款失败
        // title, and pay_type_btn then runs the bind.
        dialogView<View>(R.id.pay_type_one_view).performClick()
        dialogView<View>(R.id.confirm_button).performClick()
        assertEquals("微信打款失败", dialogView<TextView>(R.id.title_tv).text.toString())
        dialogView<View>(R.id.pay_type_btn).performClick()
        awaitView { ShadowToast.getTextOfLatestToast() == "微信绑定成功" }
        // withdrawing again: the captcha passes at once, then the phone check asks for its permission
        clickWithdraw()
        // Robolectric records a permission request but never answers it. The test grants
        // READ_PHONE_STATE on the shadow application and calls onRequestPermissionsResult itself,
        // with request code 1002 and the same permissions.
        awaitView { shadowOf(home.get()).lastRequestedPermission != null }
        val request = shadowOf(home.get()).lastRequestedPermission
        assertEquals(1002, request.requestCode)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        home.get().onRequestPermissionsResult(1002, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        awaitView { latestDialogText().startsWith("提现成功") }
        assertTrue(latestDialogText().contains("微信"))
        // the server's balance dropped by the 100 yuan
        var balance: String? = null
        // Reads the balance straight from the red_info endpoint. The callback stores the "red"
        // string, and awaitView polls until the callback has run.
        HttpRequester.post("red_info", mapOf("type" to 0), object : ResultCallback<Map<String, Any?>> {
            override fun onSuccess(data: Map<String, Any?>, code: Int) {
                balance = data["red"] as String
            }

            override fun onError(msg: String, code: Int) {}
        })
        awaitView { balance != null }
        assertEquals("0.00", balance)
    }

    @Test
    fun theCashRoundAfterAnEarlierRoundPaysToWeChatAndShowsInTheWithdrawRecords() {
        playRound()
        // part("red") returns the user's RedState, creating one if absent. Setting coolUntil to 0
        // and idling 61 s lets a second rain start right after the first round.
        BackendServer.user(UserManager.getInstance().getToken())!!.part("red") { RedRainBackend.RedState() }.coolUntil = 0
        idleFor(61_000)
        val rain = startRain().get()
        val falling = rain.findViewById<RedPacketFallingView>(R.id.falling_view)
        // cash = true taps the packet marked isCash, which leads to the withdraw dialogs instead
        // of gold.
        tap(falling, cash = true)
        awaitView { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.pay_type_one_view) != null }
        dialogView<View>(R.id.pay_type_one_view).performClick()
        dialogView<View>(R.id.confirm_button).performClick()
        dialogView<View>(R.id.pay_type_btn).performClick()
        // bound, the captcha passes at once, then the phone check asks for its permission
        awaitView { shadowOf(rain).lastRequestedPermission != null }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // In this flow the request comes from the rain activity with code 1000, not from home with
        // 1002.
        rain.onRequestPermissionsResult(1000, shadowOf(rain).lastRequestedPermission.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        awaitView { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.money_tv)?.text?.contains("100") == true }
        // 提现明细 lists it
        idleFor(1000)
        find<TextView>(home.get()) { it is TextView && it.text == "提现记录" }.performClick()
        // The records page is built from the intent home started, and its first ListView is the
        // record list.
        val records = find<ListView>(Robolectric.buildActivity(NewWithDrawDataActivity::class.java, shadowOf(home.get()).nextStartedActivity).setup().get()) { it is ListView }
        awaitView { records.adapter?.count == 1 }
        // Exactly one record is expected, and its text ends with the way and the amount paid.
        assertTrue((records.adapter.getItem(0) as String).endsWith("提现至微信  100.00元"))
    }

    @Test
    fun withWeChatBoundAndNoChecksOwedTheFullBalanceGoesToWeChat() {
        playRound()
        // The backend account already counts WeChat as bound, the phone as checked and the captcha
        // as passed. Withdrawing therefore goes straight to the 提现成功 dialog.
        bindWeChatOwingNoChecks()
        clickWithdraw()
        awaitView { ShadowDialog.getLatestDialog()?.isShowing == true && latestDialogText().startsWith("提现成功") }
        assertTrue(latestDialogText().contains("微信"))
    }

    @Test
    fun withWeChatBoundAndNoChecksOwedTheCashRoundPaysToWeChat() {
        playRound()
        BackendServer.user(UserManager.getInstance().getToken())!!.part("red") { RedRainBackend.RedState() }.coolUntil = 0
        bindWeChatOwingNoChecks()
        idleFor(61_000)
        tap(startRain().get().findViewById(R.id.falling_view), cash = true)
        awaitView { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.money_tv)?.text?.contains("100") == true }
        // single() also checks that this round made exactly one withdrawal record.
        assertEquals("微信", BackendServer.user(UserManager.getInstance().getToken())!!.withdrawals.single()["way"])
    }

    /** WeChat bound, the phone checked and a captcha passed, earlier. */
    private fun bindWeChatOwingNoChecks() = AccountBackend.account(BackendServer.user(UserManager.getInstance().getToken())!!)
        .apply { wechat = mapOf("nickname" to "微信用户"); phoneVerified = true; captchaPassed = true }

    @Test
    fun belowTheThresholdOrWithoutChancesTheCodeSaysWhatIsMissing() {
        // The fresh 99.90 balance is below the threshold, so the withdraw click only toasts the
        // 0.10 still needed.
        clickWithdraw()
        assertEquals("还差0.10元可以提现", ShadowToast.getTextOfLatestToast())
        // all three chances spent: start waits for the tasks
        var spent = 0
        // Spends all three chances through the red_consume_chance endpoint with gold 0. Each
        // success callback counts one, and the wait needs all three.
        repeat(3) {
            HttpRequester.post("red_consume_chance", mapOf("gold" to 0), object : ResultCallback<Any?> {
                override fun onSuccess(data: Any?, code: Int) {
                    spent++
                }

                override fun onError(msg: String, code: Int) {}
            })
        }
        awaitView { spent == 3 }
        // Switching to 运动 and back makes the tab load again, now showing 0 chances.
        find<TextView>(home.get()) { it is TextView && it.text == "运动" }.performClick()
        find<TextView>(home.get()) { it is TextView && it.text == "抽红包" }.performClick()
        awaitView { text(R.id.tv_remain_times) == "剩余0次机会" }
        assertEquals("完成任务后可玩", text(R.id.tv_submit_text))
        // With no chances left, the start button is disabled and its label asks for tasks.
        assertFalse(page().findViewById<View>(R.id.btn_submit).isEnabled)
    }

    @Test
    fun aTaskDoneAndClaimedAddsAChanceAndGold() {
        // the goods task: its video watched, it can be claimed
        taskAction(3).performClick()
        // After the goods task's video plays, its action label turns to 领取. A second click claims
        // it.
        awaitView { (taskAction(3) as TextView).text == "领取" }
        taskAction(3).performClick()
        // The claim adds a chance, 3 + 1 = 4, and shows +5金币 on the tab.
        awaitView { text(R.id.tv_remain_times) == "剩余4次机会" }
        assertEquals("+5金币", text(R.id.tv_gold))
        assertEquals(View.VISIBLE, page().findViewById<View>(R.id.tv_gold).visibility)
        assertEquals("已完成", (taskAction(3) as TextView).text)
    }

    /** Starts a rain from the tab; its packets fall after the 3-2-1 count and the server's answer. */
    private fun startRain(): ActivityController<BaseReplaceFragmentActivity> {
        // Spaces the click one second after earlier clicks.
        idleFor(1000)
        page().findViewById<View>(R.id.btn_submit).performClick()
        // Idling for 0 ms runs the tasks already due, so the start click has posted its activity
        // start.
        idleFor(0)
        // The rain is started for a result, so its intent comes from nextStartedActivityForResult.
        // It is then built as a real activity.
        val rain = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(home.get()).nextStartedActivityForResult.intent).setup()
        rains.add(rain)
        val falling = rain.get().findViewById<RedPacketFallingView>(R.id.falling_view)
        // Each poll advances the clock by 500 ms, which carries the 3-2-1 count on until packets
        // are falling.
        await(500) { falling.visibility == View.VISIBLE && falling.items.isNotEmpty() }
        return rain
    }

    /** Plays one rain from the tab, tapping until the round is full; returns the round's maximum. */
    private fun playRound(): Int {
        val rain = startRain()
        // A ViewModelProvider on the rain's only fragment, asked for the same class, returns the
        // model instance that the fragment uses.
        val model = ViewModelProvider(rain.get().supportFragmentManager.fragments.single())[RedEnvelopRainFallingViewModel::class.java]
        val falling = rain.get().findViewById<RedPacketFallingView>(R.id.falling_view)
        // maximumAvailable is the round's gold cap from the fall info the rain loaded.
        val max = model.fallInfo.value!!.maximumAvailable!!
        // Taps until currentGolds reaches the cap. The one extra tap must not push it past the
        // cap, which the assertion checks.
        while (model.currentGolds < max) tap(falling)
        tap(falling)
        assertEquals(max, model.currentGolds)
        // the countdown ends the round: its chance is spent and its gold fills it
        await(1000) { ShadowDialog.getLatestDialog()?.isShowing == true && latestDialogText().contains("本轮金币已领满") }
        dialogView<View>(R.id.withdraw_notice_confirm).performClick()
        // Confirming the end dialog finishes the rain activity.
        assertTrue(rain.get().isFinishing)
        rain.pause()
        // Robolectric does not send results back on its own. The canceled result is handed to home
        // here so the tab reloads and shows one chance fewer, 3 − 1 = 2.
        shadowOf(home.get()).receiveResult(rain.get().intent, Activity.RESULT_CANCELED, null)
        awaitView { text(R.id.tv_remain_times) == "剩余2次机会" }
        return max
    }

    private fun tap(view: RedPacketFallingView, cash: Boolean = false) {
        // Takes the first falling item whose isCash matches. first throws if no such packet is on
        // screen yet.
        val item = view.items.first { it.isCash == cash }
        val time = SystemClock.uptimeMillis()
        // Sends only an ACTION_DOWN, 5 pixels right of and below the item's x and y.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, item.x + 5, item.y + 5, 0))
    }

    private fun clickWithdraw() {
        idleFor(1000)
        // The click goes to the parent of tv_withdraw_type, not the label.
        page().findViewById<View>(R.id.tv_withdraw_type).parent.let { it as View }.performClick()
    }

    private fun taskAction(position: Int): View {
        val recycler = page().findViewById<RecyclerView>(R.id.recycler)
        // Measuring and laying out binds the task rows, so findViewHolderForAdapterPosition finds
        // them.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 2000)
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.item_action_tv)
    }

    private fun text(id: Int) = page().findViewById<TextView>(id).text.toString()

    /** The red-envelope rain tab's view (ids such as money_tv are on the home page too). */
    private fun page() = home.get().supportFragmentManager.fragments.first { it is RedEnvelopRainFragment }.requireView()

    private fun <T : View> dialogView(id: Int): T = ShadowDialog.getLatestDialog().findViewById(id)

    /**
     * Returns an empty string when the latest dialog has no withdraw_notice_tv, so startsWith and
     * contains checks fail instead of throwing.
     */
    private fun latestDialogText() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.withdraw_notice_tv)?.text?.toString() ?: ""

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Waits on the server's answers, the clock standing still. */
    private fun awaitView(condition: () -> Boolean) = Backend.await(condition)

    /** Waits on the server's answers, the clock going on by step ms each turn. */
    private fun await(step: Long, condition: () -> Boolean) {
        // The 20 s limit is wall-clock time. Thread.sleep gives threads outside the main looper
        // real time to answer between polls, while idleFor moves the fake clock by step each turn.
        val deadline = System.currentTimeMillis() + 20000
        while (!condition()) {
            idleFor(step)
            if (System.currentTimeMillis() > deadline) throw AssertionError("no answer in time")
            Thread.sleep(20)
        }
    }

    companion object {
        /**
         * Counts setups for the growing idle in openRedRainTab.
         */
        private var tests = 0
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> find(activity: Activity, match: (View) -> Boolean): T {
        // Depth-first search in child order. It returns the first view the match accepts, checking
        // a group before its children.
        fun search(view: View): View? {
            if (match(view)) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) search(view.getChildAt(i))?.let { return it }
            return null
        }
        return search(activity.window.decorView) as T
    }
}
