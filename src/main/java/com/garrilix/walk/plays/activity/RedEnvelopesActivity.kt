package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The grab-red-envelopes page the red-envelope tasks open: a plain page. */
class RedEnvelopesActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "抢红包"
        setContentView(TextView(this).apply {
            text = "抢红包"
            gravity = Gravity.CENTER
        })
    }
}
