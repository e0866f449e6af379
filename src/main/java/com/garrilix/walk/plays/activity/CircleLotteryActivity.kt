package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The lucky wheel the red-envelope tasks open: its page is not in the files, so a plain page. */
class CircleLotteryActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "幸运转盘"
        setContentView(TextView(this).apply {
            text = "幸运转盘"
            gravity = Gravity.CENTER
        })
    }
}
