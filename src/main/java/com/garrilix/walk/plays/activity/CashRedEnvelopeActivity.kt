package com.garrilix.walk.plays.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment

/** The cash red-envelope page that the home page's guide opens: the red-envelope rain page. */
class CashRedEnvelopeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, RedEnvelopRainFragment()).commit()
        }
    }
}
