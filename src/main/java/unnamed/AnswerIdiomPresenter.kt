/*
 * The presenter builds its quiz views in code and reaches the server only through HttpRequester,
 * each reply going through callback(). The click handlers share four pieces of state: gaps in
 * board order, filledBy (which maps each filled gap to the bottom button that filled it), the
 * selected gap, and the paused flag that blocks input. onCreate must run first, because it builds
 * the views, subscribes to EventBus and loads the level. onDestroy undoes the subscription. An
 * answer goes out along one path: onWordClick fills the last gap, the page hears onTextSubmitted
 * and calls submitText, and the verdict fills doneView.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.answer.R
import com.garrilix.answer.view.AnswerDoneView
import com.garrilix.common.bean.ccy.AnswerPageBean
import com.garrilix.common.bean.ccy.AnswerRedBean
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.event.ActionCode
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.network.HttpRequester
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Drives the idiom quiz: loads the player's level from the server and shows its idioms with their
 * gaps (the content view) and the characters to fill them with (the bottom view); a tapped character
 * fills the selected gap, a filled gap tapped again gives its character back. Once every gap is filled
 * the page submits the answer; the verdict colours the gaps and opens the result panel, whose lives,
 * red packets and rewards this presenter also answers.
 */
class AnswerIdiomPresenter(private val activity: FragmentActivity, private val view: AnswerIdiomView) {
    /** Set while a reward dialog waits for another dialog or ad to end. */
    @JvmField
    var needShowRewardDialog = false

    /**
     * The result panel talks to a copy of the page whose four panel requests are answered here;
     * every other call goes straight to the page.
     */
    private val doneView = AnswerDoneView(activity, this, object : AnswerIdiomView by view {
        override fun showLifeAd() = AdLoader.loadAd(activity, 10009)
        override fun onAddLifeClick(url: String) = view.showRulesDialog(url)
        override fun onLifeEmpty(live: LiveBean) = view.showAddLife(live)
        override fun onRedPacketClick(index: String) = openRedPacket(index)
    })
    private val content = FrameLayout(activity)
    private val board = LinearLayout(activity)
    private val bottom = LinearLayout(activity)
    /**
     * Gaps are kept row by row, left to right, and this order is the order of the characters in
     * the submitted text.
     */
    private val gaps = ArrayList<TextView>()
    /**
     * A gap with no entry is empty. Removing the entry is how a filled character goes back to its
     * button.
     */
    private val filledBy = HashMap<TextView, TextView>()
    private var selected: TextView? = null
    /**
     * Paused is true from submitting an answer until the next level is shown, and between
     * pauseGame and resumeGame. While it is set, word and gap taps do nothing.
     */
    private var paused = false

    fun onCreate(savedInstanceState: Bundle?) {
        board.orientation = LinearLayout.VERTICAL
        board.gravity = Gravity.CENTER_HORIZONTAL
        content.addView(board, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        content.layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        // The panel is inflated before its rootView is added. It lies over the board in the same
        // FrameLayout and stays hidden until a verdict comes.
        doneView.inflateView(savedInstanceState)
        content.addView(doneView.rootView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        doneView.setDoneVisible(false)
        bottom.gravity = Gravity.CENTER
        bottom.setPadding(0, 0, 0, dp(24))
        bottom.layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
        // This subscription is what lets onContinueEvent receive ContinueEvents. onDestroy must
        // undo it.
        EventBus.getDefault().register(this)
        loadQuestion(true)
    }

    fun getContentView(): View = content

    fun getBottomView(): View = bottom

    /** The player's current level; the guide comes up on the first open of level 1. */
    fun loadQuestion(first: Boolean) {
        HttpRequester.post<QuestionIdiomBean>("answer_question", emptyMap(), callback { data ->
            showQuestion(data)
            doneView.setQuestion(data)
            doneView.setDoneVisible(false)
            // Only onCreate passes first as true, so levels reloaded from onContinueEvent bring up
            // neither dialog again.
            if (first && data.questions?.question_num == 1) view.showGuideDialog()
            val limit = data.withdrawal_limit
            // For example, with a limit of 0.3 and money of 0.35 the dialog shows. A limit of 0
            // never shows it, and a missing profile counts as 0.0 money.
            if (first && limit > 0 && (data.user_profile?.money ?: 0.0) >= limit) view.showTxTaskDialog()
        })
    }

    private fun showQuestion(data: QuestionIdiomBean) {
        // With no questions the method returns early and the previous board stays as it was.
        val question = data.questions ?: return
        // All three are cleared before rebuilding; otherwise gaps of the old level would still be
        // counted and submitted.
        board.removeAllViews()
        gaps.clear()
        filledBy.clear()
        board.addView(cell("第${question.question_num}关", 20f), LinearLayout.LayoutParams(WRAP_CONTENT, dp(56)))
        for (idiom in question.idioms) {
            val row = LinearLayout(activity)
            for (char in idiom) {
                // Each '_' becomes an empty, clickable gap. For example, "一_两得" gives four cells,
                // and the second of them is a gap.
                val cell = cell(if (char == '_') "" else char.toString(), 24f)
                if (char == '_') {
                    gaps.add(cell)
                    cell.setOnClickListener { onGapClick(cell) }
                }
                row.addView(cell, square(48))
            }
            board.addView(row)
        }
        bottom.removeAllViews()
        for (word in question.words) {
            val button = cell(word, 22f)
            button.setBackgroundColor(Color.parseColor("#FFD54F"))
            button.setOnClickListener { onWordClick(button) }
            bottom.addView(button, square(44))
        }
        // The explanation goes into the panel ahead of the verdict.
        doneView.rootView.findViewById<TextView>(R.id.contentTv).text = question.explain
        bottom.visibility = View.VISIBLE
        paused = false
        // Selecting the first gap makes word taps fill it. A level with no gaps leaves nothing
        // selected, so word taps are ignored.
        select(gaps.firstOrNull())
    }

    private fun onWordClick(word: TextView) {
        // With no gap selected a tap is ignored, and this check comes before the paused check.
        val gap = selected ?: return
        if (paused) return
        // If the gap is already filled, its old button reappears before the new character takes
        // its place.
        filledBy.remove(gap)?.visibility = View.VISIBLE
        gap.text = word.text
        filledBy[gap] = word
        word.visibility = View.INVISIBLE
        // The first empty gap in board order comes next; null means every gap is filled.
        val next = gaps.firstOrNull { it.text.isEmpty() }
        // When every gap is filled, the last gap stays selected.
        select(next ?: gap)
        // Missing lives count as 1, so the answer goes out. With 0 lives the answer is held back
        // and the board stays unpaused, so the next word tap on a full board checks the lives
        // again.
        if (next == null && (doneView.live?.lives ?: 1) <= 0) {
            view.showAddLife(doneView.live)     // no life to spend on the answer: the player gets one first
        } else if (next == null) {
            paused = true
            // The text is the gaps joined in board order; for example, gaps holding 石 and 鸟 give
            // "石鸟".
            view.onTextSubmitted(gaps.joinToString("") { it.text })
        }
    }

    private fun onGapClick(gap: TextView) {
        if (paused) return
        // Only a filled gap is emptied; tapping an empty gap only selects it.
        filledBy.remove(gap)?.let {
            it.visibility = View.VISIBLE
            gap.text = ""
        }
        select(gap)
    }

    private fun select(gap: TextView?) {
        selected = gap
        // The selected gap turns pink and every other gap white, which replaces their grey
        // background.
        for (each in gaps) each.setBackgroundColor(Color.parseColor(if (each == gap) "#FFCDD2" else "#FFFFFF"))
    }

    fun submitText(text: String) {
        HttpRequester.post<AnswerResultBean>("answer_submit", mapOf("answer" to text), callback { result ->
            for (gap in gaps) {
                // Every gap takes the same colour: green when the answer is right, red when it is
                // wrong.
                gap.setBackgroundColor(Color.parseColor(if (result.isRight) "#4CAF50" else "#F44336"))
                gap.setTextColor(Color.WHITE)
            }
            // Hiding the word row ends input until showQuestion shows it again.
            bottom.visibility = View.GONE
            doneView.setResult(result)
            doneView.setDoneVisible(true)
            // A red packet shows only for a right answer with a positive red.
            if (result.isRight && result.red > 0) view.showRedPacket(RedPackageBean().apply { red = result.red })
            if (result.reward_type > 0) view.showRewardDialog(result.reward_type, false)
        })
    }

    /** Leaves the result panel; the server moved the player on when the answer was right. */
    fun goNextLevel() {
        // This only hides the panel. The next level is loaded by onContinueEvent, or by whoever
        // calls loadQuestion.
        doneView.setDoneVisible(false)
    }

    fun addLife() {
        HttpRequester.post<LiveBean>("answer_add_life", emptyMap(), callback { doneView.addLife(it) })
    }

    /** Takes the red packet that waits on the server, with the money animation when showMoney. */
    fun claimReward(showMoney: Boolean) {
        HttpRequester.post<RedPackageBean>("answer_claim_red", emptyMap(), callback {
            if (showMoney) doneView.showRedPackageMoney(it) else getUserInfo()
        })
    }

    /** Takes (receive) or gives up the level reward of this type. */
    fun submitReward(type: String, receive: Boolean) {
        // The server gets receive as "1" or "0".
        val params = mapOf("type" to type, "receive" to if (receive) "1" else "0")
        HttpRequester.post<RedPackageBean>("answer_submit_reward", params, callback {
            // A positive red plays the money animation. Otherwise only the page data is refreshed.
            if (it.red > 0) doneView.showRedPackageMoney(it) else getUserInfo()
        })
    }

    fun requestRedPackets() {
        HttpRequester.post<List<AnswerRedBean>>("answer_red_list", emptyMap(), callback { doneView.setRedPackets(it) })
    }

    private fun openRedPacket(index: String) {
        HttpRequester.post<RedPackageBean>("answer_open_red", mapOf("index" to index), callback { view.showRedPacket(it) })
    }

    fun getUserInfo() {
        HttpRequester.post<AnswerPageBean>("answer_page", emptyMap(), callback { doneView.updateAnswerPage(it) })
    }

    fun refresh() = getUserInfo()

    /**
     * Returning from another screen refreshes the page data, just as refresh does.
     */
    fun onResultReturned() = getUserInfo()

    fun pauseGame() {
        paused = true
    }

    fun resumeGame() {
        paused = false
    }

    fun onPause() = doneView.onPause()

    fun onResume() = doneView.onResume()

    fun onDestroy() {
        EventBus.getDefault().unregister(this)
        doneView.onDestroy()
    }

    /** The steps the result panel's ads hold back: the next level, or another try at this one. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent) {
        // Position 5000 with NEXT_QUESTION hides the panel and loads the next level without the
        // first-open dialogs. A position equal to REVIVE reloads without hiding the panel here;
        // showQuestion's callback hides it.
        if (event.position == 5000 && event.action == ActionCode.NEXT_QUESTION) {
            goNextLevel()
            loadQuestion(false)
        } else if (event.position == ActionCode.REVIVE) {
            loadQuestion(false)
        }
    }

    /**
     * On success the handler is dropped once the activity is finishing or destroyed, so no views
     * of a dead activity are touched. Errors show the server's message as a toast.
     */
    private inline fun <T> callback(crossinline done: (T) -> Unit) = object : ResultCallback<T> {
        override fun onSuccess(data: T, code: Int) {
            if (!activity.isFinishing && !activity.isDestroyed) done(data)
        }

        override fun onError(msg: String, code: Int) = ToastUtils.show(activity, msg)
    }

    private fun cell(text: String, size: Float) = TextView(activity).apply {
        this.text = text
        textSize = size
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#333333"))
        setBackgroundColor(Color.parseColor("#F5F5F5"))
    }

    /**
     * The cell is square with a 3dp margin on every side; for example, square(48) takes 54dp of
     * room each way.
     */
    private fun square(size: Int) = LinearLayout.LayoutParams(dp(size), dp(size)).apply { setMargins(dp(3), dp(3), dp(3), dp(3)) }

    /**
     * Truncates to whole pixels; for example, 48dp at a density of 2.75 gives 132px.
     */
    private fun dp(value: Int) = (value * activity.resources.displayMetrics.density).toInt()
}
