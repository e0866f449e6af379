package com.garrilix.walk.home.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.garrilix.qdjb.ui.fragment.CheckInListFragment
import com.garrilix.qdjb.ui.fragment.ToolMainFragment
import com.garrilix.walk.R
import com.garrilix.walk.sleep.ui.fragment.SleepRecordFragment

/**
 * The launcher: a bottom-tab host of the app's root screens, each created on its first visit.
 */
class HomeActivity : AppCompatActivity() {
    private val tabs: List<Pair<String, () -> Fragment>> = listOf(
        "运动" to { ToolMainFragment() },
        "打卡" to { CheckInListFragment() },
        "睡眠" to { SleepRecordFragment() },
    )
    private lateinit var tabViews: List<TextView>
    private var current = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val bar = findViewById<LinearLayout>(R.id.home_tabs)
        tabViews = tabs.mapIndexed { index, (title, _) ->
            TextView(this).apply {
                text = title
                gravity = Gravity.CENTER
                textSize = 15f
                setOnClickListener { selectTab(index) }
                bar.addView(this, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            }
        }
        selectTab(0)
    }

    fun selectTab(index: Int) {
        if (index == current) return
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        manager.findFragmentByTag(current.toString())?.let { transaction.hide(it) }
        val shown = manager.findFragmentByTag(index.toString())
        if (shown == null) {
            transaction.add(R.id.home_container, tabs[index].second(), index.toString())
        } else {
            transaction.show(shown)
        }
        transaction.commitNow()
        current = index
        tabViews.forEachIndexed { i, view ->
            view.setTextColor(ContextCompat.getColor(this, if (i == index) R.color.color_3AD3AE else R.color.color_B7B7B7))
        }
    }
}
