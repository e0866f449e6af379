package com.garrilix.walk.home.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The withdraw records page the red-envelope rain opens: none of its pages is in the files, so a plain page. */
class NewWithDrawDataActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "提现记录"
        setContentView(TextView(this).apply {
            text = "提现记录"
            gravity = Gravity.CENTER
        })
    }
}
