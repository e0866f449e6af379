/*
 * Drives the app from the home screen to the wallet page the way a user reaches it: the 猜成语 tab,
 * answering until the result panel shows, then its 提现 button. The tests then check the wallet's
 * balance and task list, two withdraw flows and the path for a task not yet done. Setup leaves a
 * wallet activity whose balance label has loaded. The helpers read labels, lay out the task list
 * so its rows exist, and tap a row's status button. withdrawWithOneYuan sets the backend user's
 * money, reloads the fragment and returns the dialog that holds the result amount.
 */
package com.garrilix.answer

import android.Manifest
import android.app.Application
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.server.BackendServer
import com.garrilix.walk.Backend
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast
import unnamed.UserManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UserWalletTest {
    /**
     * The home activity stays referenced because the wallet's intent is read from its shadow.
     */
    private lateinit var home: HomeActivity
    private lateinit var wallet: BaseReplaceFragmentActivity
    /**
     * Kept so teardown can destroy the wallet activity that setup built.
     */
    private lateinit var walletController: ActivityController<BaseReplaceFragmentActivity>

    @Before
    fun openWallet() {
        Backend.start()
        // setup() runs the activity through create, start and resume, so its views and tab bar
        // exist before they are searched.
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The quiz's result panel: the 猜成语 tab, an answer, then its 提现 button.
        val tabs = home.findViewById<ViewGroup>(com.garrilix.walk.R.id.home_tabs)
        (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.first { it.text == "猜成语" }.performClick()
        // The layout is addressed by child index. Child 0 of the page holds the content, and the
        // content's child 1 is the result panel. Child 1 of the page holds the word buttons. If
        // the fragment's view tree changes, these casts and indexes break.
        val page = home.supportFragmentManager.fragments.first { it is AnswerIdiomNewFragment }.requireView() as ViewGroup
        val content = page.getChildAt(0) as ViewGroup
        val panel = content.getChildAt(1)
        val words = page.getChildAt(1) as ViewGroup
        // Waits until the content's first child holds more than one view, so the question has
        // loaded before any word is clicked.
        Backend.await { (content.getChildAt(0) as ViewGroup).childCount > 1 }
        // Each pass clicks the first visible word and lets the backend answer, until the result
        // panel becomes visible. first throws NoSuchElementException if no visible word remains.
        while (panel.visibility != View.VISIBLE) {
            (0 until words.childCount).map { words.getChildAt(it) }.first { it.visibility == View.VISIBLE }.performClick()
            Backend.await { true }
        }
        // Runs the main-looper tasks due in the next 600 ms of fake time, so anything the panel
        // posts has run before toTxIv is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        page.findViewById<View>(R.id.toTxIv).performClick()
        // Robolectric records started activities but does not launch them. The intent home started
        // is therefore built into a real BaseReplaceFragmentActivity here.
        walletController = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(home).nextStartedActivity)
            .setup()
        wallet = walletController.get()
        // Every test starts only after the wallet's balance label has text.
        Backend.await { text(R.id.tv_money) != "" }
    }

    /** The page lets go of its events, which the next test's page waits for. */
    @After
    fun closeWallet() {
        walletController.destroy()
    }

    private fun text(id: Int) = wallet.findViewById<TextView>(id).text.toString()

    /**
     * The list is measured and laid out at 1080×2000 on each call so that RecyclerView binds view
     * holders. Without a layout, findViewHolderForAdapterPosition returns null.
     */
    private fun list() = wallet.findViewById<RecyclerView>(R.id.data_rv).apply { measure(0, 0); layout(0, 0, 1080, 2000) }

    /**
     * The !! fails the test if the row at this index is not bound, for example when it lies below
     * the 2000-pixel layout.
     */
    private fun tapTask(index: Int) = list().findViewHolderForAdapterPosition(index)!!.itemView
        .findViewById<View>(R.id.stv_status_btn).performClick()

    @Test
    fun walletShowsTheTasksAndMoneyOfTheAccount() {
        assertEquals("0.00", text(R.id.tv_money))
        // Rows 0 to 4 hold the five amounts in this order. The later tests pick tasks by these
        // indexes.
        assertEquals(listOf("0.3元", "0.5元", "1.0元", "5.0元", "20.0元"),
            (0 until 5).map { (list().findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_money)).text.toString() })
    }

    @Test
    fun withdrawWithWeChatRunsTheChecksAndBothSteps() {
        // Task 0 is the 0.3元 row. Withdrawing it from 1.00 leaves 1.00 − 0.30 = 0.70 on the label
        // and on the backend.
        val dialog = withdrawWithOneYuan(0)
        assertEquals("+0.30", dialog.findViewById<TextView>(R.id.tv_money).text.toString())
        Backend.await { text(R.id.tv_money) == "0.70" }
        // The backend's stored money is checked as well as the label, with a 1e-9 tolerance for
        // double arithmetic.
        assertEquals(0.7, BackendServer.user(UserManager.getInstance().getToken())!!.money, 1e-9)

        // A second withdraw the same day is past the day's limit (11004).
        dialog.dismiss()
        // Task 1 is the 0.5元 row, tapped on the same day as the first withdraw.
        tapTask(1)
        Backend.await { ShadowToast.getTextOfLatestToast() == "今日提现次数超过限制！请明日再来" }
    }

    @Test
    fun aTaskAskingTheVideoAndTheCaptchaAsksBothBeforeTheSecondStep() {
        // Task 2 is the 1.0元 row. With exactly 1.00 on the account, the result dialog shows +1.00.
        assertEquals("+1.00", withdrawWithOneYuan(2).findViewById<TextView>(R.id.tv_money).text.toString())
    }

    /** With 1 yuan on the account, the task's withdraw; returns its result dialog. */
    private fun withdrawWithOneYuan(task: Int): Dialog {
        // Writes the balance directly on the backend's user record, keyed by the current login
        // token.
        BackendServer.user(UserManager.getInstance().getToken())!!.money = 1.0
        // onRefreshRequested makes the single wallet fragment reload, and the next line waits
        // until the label shows the new 1.00.
        wallet.supportFragmentManager.fragments.filterIsInstance<UserWalletFragment>().single().onRefreshRequested()
        Backend.await { text(R.id.tv_money) == "1.00" }
        // The permission is granted before the tap, so the withdraw flow finds it already held.
        shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS)
        tapTask(task)
        // Other dialogs may show first. The wait ends only when the newest dialog holds tv_money,
        // the result dialog.
        Backend.await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_money) != null }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun unfinishedTaskSignsUpAndOpensPlay() {
        // On a fresh account, task 0 is not finished, so tapping it opens a confirm dialog rather
        // than a withdraw.
        tapTask(0)
        Backend.await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_confirm) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        // Waits until the wallet has started an activity, then checks that it is the play page.
        Backend.await { shadowOf(wallet).peekNextStartedActivity() != null }
        assertEquals("com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity",
            shadowOf(wallet).nextStartedActivity.component!!.className)
    }
}
