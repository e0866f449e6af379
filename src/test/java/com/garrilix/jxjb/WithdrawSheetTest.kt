/*
 * Reaches the withdraw sheet the way the app does: home, then the wallet fragment hosted in
 * BaseReplaceFragmentActivity, its withdraw button, and WithdrawActivity with its
 * WithdrawFragment. The tests check the amount grid and the task text, and the video that adds to
 * the balance. They also check the pay-type, bind, captcha and task dialogs for several balances,
 * including the extra-video dialog. Tests change the backend's user record (money, bindings, the
 * day's video count) and post a RefreshEvent so the sheet reloads. Dialogs are looked up by a view
 * id they hold, because more than one can be showing at once. Teardown pauses, stops and destroys
 * the sheet's activity and then the wallet's.
 */
package com.garrilix.jxjb

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.mvvm.ui.adapter.WithdrawExtraItemAdapter
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment
import com.garrilix.common.event.RefreshEvent
import com.garrilix.jxjb.withdraw.activity.WithdrawActivity
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.server.AccountBackend
import com.garrilix.server.BackendServer
import com.garrilix.server.WithdrawBackend
import com.garrilix.walk.Backend
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.UserManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WithdrawSheetTest {
    private lateinit var sheet: View
    private lateinit var page: ActivityController<WithdrawActivity>
    private lateinit var wallet: ActivityController<BaseReplaceFragmentActivity>

    /** The wallet's 提现 opens WithdrawActivity over the wallet, and it shows the sheet with the stand-in's answers. */
    @Before
    fun openSheet() {
        Backend.start()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // start() only issues the intent. The next line builds the activity from the intent
        // recorded on home's shadow.
        BaseReplaceFragmentActivity.start(UserWalletFragment(), home)
        wallet = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        // Waits until the wallet's balance label has text, so the withdraw button acts on loaded
        // data.
        Backend.await { text(wallet.get().window.decorView, R.id.tv_money).isNotEmpty() }
        wallet.get().findViewById<View>(R.id.tv_btn_withdraw).performClick()
        // The withdraw intent is read from the application's shadow, not from the wallet
        // activity's.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        page = Robolectric.buildActivity(WithdrawActivity::class.java, intent).setup()
        val activity = page.get()
        // The fragment is found by its tag, and the wait lasts until it has a view.
        Backend.await { activity.supportFragmentManager.findFragmentByTag("WithdrawFragment")?.view != null }
        sheet = (activity.supportFragmentManager.findFragmentByTag("WithdrawFragment") as WithdrawFragment).requireView()
        // Setup ends once the grid has rows and the task text is filled.
        Backend.await { grid().adapter!!.itemCount > 0 && text(sheet, R.id.task_text).isNotEmpty() }
    }

    @After
    fun closePage() {
        // Each activity goes through pause, stop and destroy in order, the sheet before the wallet
        // under it.
        page.pause().stop().destroy()
        wallet.pause().stop().destroy()
    }

    private fun grid() = sheet.findViewById<RecyclerView>(R.id.recycler)
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The newest showing dialog that holds the view id. */
    private fun dialogWith(id: Int): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    /**
     * The !! fails the test when no showing dialog holds the id.
     */
    private fun click(id: Int) = dialogWith(id)!!.findViewById<View>(id).performClick()

    /** 看视频赚红包: the transition, the video, and the stand-in pays its red packet. */
    private fun watchCoinVideo(balance: String) {
        // single() fails unless exactly one view in the sheet carries this text.
        val found = ArrayList<View>()
        sheet.findViewsWithText(found, "看视频赚红包", View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick()
        // 1.6 s of fake time carries the transition and the video on before the balance is
        // checked.
        idle(1600)
        // Each video adds 0.3 to the balance: the first call expects 0.3 and a second expects 0.6.
        Backend.await { text(sheet, R.id.money_text) == balance }
    }

    @Test
    fun showsTheAmountsAndTaskProgress() {
        val amounts = (0 until grid().adapter!!.itemCount).map {
            grid().findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.amount_tv).text.toString()
        }
        // Only the first four amounts are checked, in grid order: positions 0 to 3.
        assertEquals(listOf("0.3元", "0.5元", "5.0元", "300.0元"), amounts.take(4))
        assertEquals("0.0", text(sheet, R.id.money_text))
        // A fresh account shows a 0.0 balance and the three-video task for 0.5元.
        assertEquals("看3个视频提现0.5元", text(sheet, R.id.task_text))
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.video_icon).visibility)
    }

    @Test
    fun watchedAmountWithdrawsThroughBindAndCaptcha() {
        watchCoinVideo("0.3")
        // Position 0 is the 0.3元 amount, equal to the balance one video earned.
        grid().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle(600)                           // a click half a second after the last one counts
        sheet.findViewById<View>(R.id.submit_btn).performClick()
        idle()
        click(R.id.confirm_button)          // the pay type: Alipay
        click(R.id.pay_type_btn)            // not bound: bind Alipay
        Backend.await { dialogWith(R.id.money_tv) != null }
        val payment = dialogWith(R.id.money_tv)!!
        // The payment dialog shows the amount, and after its confirm the balance returns to 0.3 −
        // 0.3 = 0.0.
        assertEquals("0.3元", text(payment.window!!.decorView, R.id.money_tv))
        payment.findViewById<View>(R.id.confirm_btn).performClick()
        Backend.await { text(sheet, R.id.money_text) == "0.0" }
    }

    @Test
    fun amountNeedingMoreVideosShowsTheTaskDialog() {
        watchCoinVideo("0.3")
        watchCoinVideo("0.6")
        // Position 1 is 0.5元, which asks for three videos. With two watched, submit opens the task
        // dialog showing 2/3.
        grid().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle(600)                           // a click half a second after the last one counts
        sheet.findViewById<View>(R.id.submit_btn).performClick()
        idle()
        val task = dialogWith(R.id.withdraw_notice_tv)!!
        assertTrue(text(task.window!!.decorView, R.id.withdraw_notice_tv).startsWith("今日已看视频 2/3"))
    }

    @Test
    fun anAmountOver200GoesToAlipayThroughItsCaptchaThoughWeChatIsBound() {
        val user = BackendServer.user(UserManager.getInstance().getToken())!!
        // WeChat and Alipay both count as bound and the phone as checked.
        AccountBackend.account(user).apply { wechat = mapOf("nickname" to "微信用户"); alipay = true; phoneVerified = true }
        val sheetState = user.part("withdraw") { WithdrawBackend.State() }
        user.money = 300.0
        // With nine videos, submitting the 300元 amount at position 3 gives the task dialog.
        sheetState.dayVideos = 9
        EventBus.getDefault().post(RefreshEvent())
        Backend.await { text(sheet, R.id.money_text) == "300.0" }
        grid().findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        idle(600)
        sheet.findViewById<View>(R.id.submit_btn).performClick()
        idle()
        dialogWith(R.id.withdraw_notice_tv)!!.dismiss()       // a video short: the task dialog
        sheetState.dayVideos = 10
        // The balance moves from 300.0 to 300.5, so the wait below can tell that the refresh has
        // landed.
        user.money = 300.5
        EventBus.getDefault().post(RefreshEvent())
        Backend.await { text(sheet, R.id.money_text) == "300.5" }
        // The selection at position 3 stays, and the 600 ms gap lets this second submit click
        // count.
        idle(600)
        sheet.findViewById<View>(R.id.submit_btn).performClick()
        idle()
        click(R.id.verify_btn)              // the big amount's captcha
        Backend.await { dialogWith(R.id.money_tv) != null }
        // The single withdrawal record went to Alipay, even with WeChat bound.
        assertEquals("支付宝", user.withdrawals.single()["way"])
    }

    @Test
    fun extraVideoDialogAdvancesPerVideoAndWithdrawsAtTheEnd() {
        val user = BackendServer.user(UserManager.getInstance().getToken())!!
        // Only WeChat is set here, so the withdraw at the end asks for an Alipay bind.
        AccountBackend.account(user).wechat = mapOf("nickname" to "微信用户")      // bound earlier, at the rain
        sheet.findViewById<View>(R.id.task_group).performClick()
        idle()
        Backend.await { dialogWith(R.id.action_btn) != null }
        // The lambda reads the extra dialog's adapter on each call, so every wait sees the current
        // row statuses.
        val rows = { (dialogWith(R.id.action_btn)!!.findViewById<RecyclerView>(R.id.recycler).adapter as WithdrawExtraItemAdapter).data.map { it.status } }
        // One row is active (1) and two are waiting (0) when the dialog opens.
        Backend.await { rows() == listOf(1, 0, 0) }
        // Each action click plays one video, given 1.6 s of fake time. The active row becomes done
        // (2) and the next one active: [1,0,0] → [2,1,0] → [2,2,1] → [2,2,2].
        for (step in listOf(listOf(2, 1, 0), listOf(2, 2, 1), listOf(2, 2, 2))) {
            click(R.id.action_btn)
            idle(1600)
            Backend.await { rows() == step }
        }
        // With every row done, the same button starts the withdraw.
        click(R.id.action_btn)
        Backend.await { dialogWith(R.id.pay_type_btn) != null }
        click(R.id.pay_type_btn)            // Alipay not bound: bind it
        Backend.await { dialogWith(R.id.money_tv) != null }
        val payment = dialogWith(R.id.money_tv)!!
        assertEquals(listOf("0.5元", "已打款至支付宝"), listOf(R.id.money_tv, R.id.pay_type_tv).map { text(payment.window!!.decorView, it) })
        // paid to the Alipay just bound, and kept for 提现明细
        val paid = user.withdrawals.single()
        // The record keeps the amount as the string "0.50" together with the way.
        assertEquals(listOf("0.50", "支付宝"), listOf(paid["money"], paid["way"]))
        // the sheet under the closed dialog shows the balance the videos earned
        payment.findViewById<View>(R.id.confirm_btn).performClick()
        // The expected text is the Double's own toString of the backend balance.
        Backend.await { text(sheet, R.id.money_text) == "${user.money}" }
    }
}
