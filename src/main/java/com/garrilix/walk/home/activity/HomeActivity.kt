package com.garrilix.walk.home.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.fragment.AnswerWinHomeFragment
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.walk.TabConfigEvent
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.event.TabSwitchEvent
import com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment
import com.garrilix.qdjb.ui.fragment.CheckInListFragment
import com.garrilix.qdjb.ui.fragment.ToolMainFragment
import com.garrilix.walk.R
import com.garrilix.walk.home.fragment.MeFragment
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.sleep.ui.fragment.SleepRecordFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdConfig

/** A root screen: the TabBean id the pages switch to it by (0 where none names it), title, page. */
private class Tab(val id: Int, val title: String, val create: () -> Fragment)

/**
 * The launcher: a bottom-tab host of the app's root screens, each created on its first visit; it
 * switches tabs on the events the pages post.
 */
class HomeActivity : AppCompatActivity() {
    private val tabs = listOf(
        Tab(0, "首页") { NewHomeStepFragment() },
        Tab(22, "赢千元") { AnswerWinHomeFragment() },
        Tab(14, "抽红包") { RedEnvelopRainFragment() },
        Tab(0, "运动") { ToolMainFragment() },
        Tab(0, "打卡") { CheckInListFragment() },
        Tab(0, "睡眠") { SleepRecordFragment() },
        Tab(20, "猜成语") { AnswerIdiomNewFragment() },
        Tab(0, "我的") { MeFragment() },
    )
    private lateinit var tabViews: List<TextView>
    private var current = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val bar = findViewById<LinearLayout>(R.id.home_tabs)
        tabViews = tabs.mapIndexed { index, tab ->
            TextView(this).apply {
                text = tab.title
                gravity = Gravity.CENTER
                textSize = 15f
                setOnClickListener { selectTab(index) }
                bar.addView(this, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            }
        }
        selectTab(0)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** Selects the tab of the given TabBean id, if the app has it. */
    fun selectTabById(id: Int) {
        val index = tabs.indexOfFirst { it.id == id }
        if (id != 0 && index >= 0) selectTab(index)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabSwitch(event: TabSwitchEvent) = selectTabById(event.to.id)

    /** A page refreshed: the app's configuration is loaded anew. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabConfig(event: TabConfigEvent) {
        AdConfig.setNewConfig(false)
        AppConfig.loadConfig()
    }

    /** 首页 is the first tab; the idiom page is the quiz tab. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeViewPage(event: HomeViewPageEvent) {
        if (event.page == HomeViewPageEvent.HOME_MAIN_PAGE) selectTab(0) else selectTabById(20)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHome(event: RefreshHomeEvent) {
        if (event.refresh && event.position == RefreshHomeEvent.POSITION_HOME_MAIN) {
            (supportFragmentManager.findFragmentByTag("0") as? NewHomeStepFragment)?.requestRefresh()
        }
    }

    /** The tabs ask permissions through this activity: each hears the answers. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        supportFragmentManager.fragments.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    companion object {
        /** Failed loads in a row; the home page resets it when it shows its failure. */
        var errorCount = 0
    }

    fun selectTab(index: Int) {
        if (index == current) return
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        manager.findFragmentByTag(current.toString())?.let {
            transaction.hide(it)
            it.userVisibleHint = false
        }
        val shown = manager.findFragmentByTag(index.toString())
        if (shown == null) {
            transaction.add(R.id.home_container, tabs[index].create(), index.toString())
        } else {
            transaction.show(shown)
        }
        transaction.commitNow()
        // the pages that refresh when they come into view hear it
        manager.findFragmentByTag(index.toString())?.userVisibleHint = true
        current = index
        tabViews.forEachIndexed { i, view ->
            view.setTextColor(ContextCompat.getColor(this, if (i == index) R.color.color_3AD3AE else R.color.color_B7B7B7))
        }
    }
}
