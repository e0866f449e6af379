package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.answer.mvvm.ui.customview.LotteryView

/** The lucky draw the red-envelope tasks open: the nine-cell LotteryView, whose centre starts a spin. */
class CircleLotteryActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "幸运转盘"
        setContentView(FrameLayout(this).apply {
            addView(LotteryView(this@CircleLotteryActivity, null), FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        })
    }
}
