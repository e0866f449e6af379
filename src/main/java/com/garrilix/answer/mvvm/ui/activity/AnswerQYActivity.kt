package com.garrilix.answer.mvvm.ui.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The challenge page that 赢千元 opens while the challenge runs: the idiom quiz (AnswerIdiomNewFragment),
 * full screen. It hosts the quiz once the quiz page is in the build (it comes in with the wallet).
 */
class AnswerQYActivity : AppCompatActivity()
