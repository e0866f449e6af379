/*
 * Each test opens HomeActivity, selects the 猜成语 tab and finds the quiz's parts by their layout
 * positions: the board with the level title and idiom rows, the result panel over it, and the row
 * of offered characters. Answers are entered by clicking offered characters. The right characters
 * come from the quiz_questions.txt resource the server side ships, so the tests follow whatever
 * that question set holds. Backend.await waits for each server answer to show. Server state such
 * as lives is changed directly through QuizBackend before the page is reopened.
 */
package com.garrilix.answer

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.server.BackendServer
import com.garrilix.server.QuizBackend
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.UserManager
import java.time.Duration

/** The idiom quiz from its HomeActivity tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AnswerIdiomTest {
    private val home = Robolectric.buildActivity(HomeActivity::class.java)
    /**
     * showTab fills these four fields from fixed child positions, so reordering the fragment's
     * layout breaks the casts below.
     */
    private lateinit var page: View
    private lateinit var board: LinearLayout
    private lateinit var words: LinearLayout
    private lateinit var panel: View

    @Before
    fun openTheQuizTab() {
        Backend.start()
        showTab(home.setup().get())
    }

    /** Selects the quiz tab of home and waits for its level. */
    private fun showTab(home: HomeActivity) {
        val tabs = home.findViewById<ViewGroup>(com.garrilix.walk.R.id.home_tabs)
        (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.first { it.text == "猜成语" }.performClick()
        page = home.supportFragmentManager.fragments.first { it is AnswerIdiomNewFragment }.requireView()
        // Child 0 of the page is a FrameLayout with the board first and the panel second; child 1
        // is the row of offered characters.
        val content = (page as ViewGroup).getChildAt(0) as FrameLayout
        board = content.getChildAt(0) as LinearLayout
        panel = content.getChildAt(1)
        words = (page as ViewGroup).getChildAt(1) as LinearLayout
        // The board's first child is the level title, so more than one child means the idiom rows
        // have arrived.
        Backend.await { board.childCount > 1 }
    }

    private fun text(id: Int) = page.findViewById<TextView>(id).text.toString()

    private fun level() = (board.getChildAt(0) as TextView).text.toString()

    /** The board's idiom cells, row by row, gaps among them. */
    private fun cells() = (1 until board.childCount).flatMap { row -> (board.getChildAt(row) as ViewGroup).let { r -> (0 until r.childCount).map { r.getChildAt(it) as TextView } } }

    /** The level's gap characters, in order, from the question set the stand-in ships. */
    private fun rightAnswer(level: Int): String {
        // Every non-blank line that doesn't start with # is a level, in file order, so level 1 is
        // the first such line.
        val lines = javaClass.getResource("/com/garrilix/server/quiz_questions.txt")!!.readText().lines()
        val line = lines.filter { it.isNotBlank() && !it.startsWith("#") }[level - 1]
        // Only the part before | is read, and each bracketed character is a gap. For example,
        // 一[心]一[意]|… yields 心意.
        return Regex("\\[(.)]").findAll(line.substringBefore("|")).joinToString("") { it.groupValues[1] }
    }

    /** Fills the gaps with these characters from the offered ones, which submits the answer, and waits until shown. */
    private fun answer(chars: String, shown: () -> Boolean = { panel.visibility == View.VISIBLE }) {
        // Each character clicks the first visible offered view showing it, so a character needed
        // twice must be offered twice.
        for (char in chars) {
            (0 until words.childCount).map { words.getChildAt(it) as TextView }
                .first { it.visibility == View.VISIBLE && it.text == char.toString() }.performClick()
        }
        // By default this waits for the result panel, which appears once the last gap is filled
        // and the server has answered.
        Backend.await(shown)
    }

    private fun wrongAnswer(): String {
        val right = rightAnswer(1)
        // Takes offered characters that are not in the right answer, as many as there are gaps, so
        // every gap is filled wrongly.
        val others = (0 until words.childCount).map { (words.getChildAt(it) as TextView).text[0] }.filter { it !in right }
        return others.take(right.length).joinToString("")
    }

    private fun clickPanel(id: Int) {
        // The clock moves 600 ms first, so delayed work posted when the panel appeared runs before
        // the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        page.findViewById<View>(id).performClick()
    }

    /**
     * This is the latest AlertDialog shown, whether or not it is still showing.
     */
    private fun latestDialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog()

    private fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message).text.toString()

    @Test
    fun theTabShowsTheLevelFromTheStandIn() {
        assertEquals("第1关", level())
        // The number of empty cells must equal the number of gap characters, and every one of
        // those characters must be offered.
        assertEquals(rightAnswer(1).length, cells().count { it.text.isEmpty() })
        assertTrue(rightAnswer(1).all { char -> (0 until words.childCount).any { (words.getChildAt(it) as TextView).text == char.toString() } })
    }

    @Test
    fun theRightAnswerGivesTheRewardAndTheNextLevel() {
        answer(rightAnswer(1))
        // The panel's level and life counts stay at level 1 with all 5 lives after a right answer.
        assertEquals("第1关", text(R.id.levelTv))
        assertEquals("5", text(R.id.lifeSumTv))
        val reward = latestDialog()
        // If the dialog reads, say, 0.05元, amount becomes 0.05 and the page must then show +0.05.
        val amount = message(reward).removeSuffix("元")
        reward.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Backend.await { text(R.id.addMoneyTv) == "+$amount" }

        clickPanel(R.id.toNextIv)
        Backend.await { level() == "第2关" }
        // Moving on also hides the result panel.
        assertEquals(View.GONE, panel.visibility)
    }

    @Test
    fun aWrongAnswerCostsALifeAndHidesTheExplanationTillARightOne() {
        answer(wrongAnswer())
        // A wrong answer takes lives from 5 to 4 and leaves the level as it was.
        assertEquals("4", text(R.id.lifeSumTv))
        assertEquals("第1关", level())
        assertEquals(View.GONE, page.findViewById<View>(R.id.toExplainIv).visibility)

        // After toNextIv, the same level is asked again, this time answered rightly.
        clickPanel(R.id.toNextIv)
        Backend.await { panel.visibility == View.GONE }
        answer(rightAnswer(1))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.toExplainIv).visibility)
    }

    @Test
    fun withNoLivesLeftAddLifeRunsTheAdAndTheStandInGrantsALife() {
        // Five wrong answers take lives from 5 to 0. After the fifth, the panel stays, so the wait
        // for it to hide runs only for the first four.
        repeat(5) {
            answer(wrongAnswer())
            clickPanel(R.id.toNextIv)
            if (it < 4) Backend.await { panel.visibility == View.GONE }
        }
        assertEquals("0", text(R.id.lifeSumTv))
        Backend.await { ShadowAlertDialog.getLatestAlertDialog()?.let { message(it).startsWith("当前体力 0") } == true }
        val addLife = latestDialog()
        // The positive button is the add-life path; the count turning to 1 shows the server
        // granted a life.
        addLife.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Backend.await { text(R.id.lifeSumTv) == "1" }
    }

    @Test
    fun aLevelOpenedWithNoLivesAsksForALifeAndThenTakesTheAnswer() {
        // The user's quiz record is set to no lives, with lifeSince moved to now.
        QuizBackend.quiz(BackendServer.user(UserManager.getInstance().getToken())!!).apply { lives = 0; lifeSince = System.currentTimeMillis() }
        // The tab is reopened in a new HomeActivity so it loads the changed lives from the server.
        home.pause().stop().destroy()
        showTab(Robolectric.buildActivity(HomeActivity::class.java).setup().get())     // the tab after a restart
        // This time the wait is for the no-lives dialog instead of the panel, since the answer is
        // not taken.
        answer(rightAnswer(1)) { ShadowAlertDialog.getLatestAlertDialog()?.let { it.isShowing && message(it).startsWith("当前体力 0") } == true }
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Backend.await { text(R.id.lifeSumTv) == "1" }

        // Gaps the user has filled are the cells with click listeners. Taking back the last one
        // and refilling it submits the answer again now that a life exists.
        val gap = cells().last { it.hasOnClickListeners() }
        val char = gap.text.toString()
        gap.performClick()                  // the last gap gives its character back
        answer(char)
        clickPanel(R.id.toNextIv)
        Backend.await { level() == "第2关" }
    }

    @Test
    fun theRedPacketsOpenWithTheStandInsAmounts() {
        answer(wrongAnswer())
        // The packet count reads 3 after the first answer.
        assertEquals("3", text(R.id.topRedPackageTipsTv))
        clickPanel(R.id.topRedPackageIv)
        val grid = page.findViewById<GridView>(R.id.openRedGv)
        // The wait ends once the grid has its adapter with 6 packets.
        Backend.await { grid.adapter != null && grid.adapter.count == 6 }
        // A fresh view for position 2 serves as the clicked item.
        grid.performItemClick(grid.adapter.getView(2, null, grid), 2, 2)
        Backend.await { ShadowAlertDialog.getLatestAlertDialog()?.let { message(it).endsWith("元") } == true }
        val packet = latestDialog()
        val amount = message(packet).removeSuffix("元")
        packet.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Backend.await { text(R.id.addMoneyTv) == "+$amount" }
        // Three seconds of clock let the opening finish before the count is checked to fall from 3
        // to 2 and the opened packet is checked to be disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        Backend.await { text(R.id.topRedPackageTipsTv) == "2" }
        assertFalse(grid.adapter.getView(2, null, grid).findViewById<View>(R.id.redIv).isEnabled)
    }
}
