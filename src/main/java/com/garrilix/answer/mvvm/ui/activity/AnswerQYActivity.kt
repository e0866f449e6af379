package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.answer.fragment.AnswerIdiomNewFragment

/** The challenge page that 赢千元 and the wallet open while the challenge runs: the idiom quiz, full screen. */
class AnswerQYActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, AnswerIdiomNewFragment()).commit()
        }
    }
}
