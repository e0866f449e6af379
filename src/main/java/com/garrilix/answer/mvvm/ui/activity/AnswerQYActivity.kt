package com.garrilix.answer.mvvm.ui.activity

import androidx.appcompat.app.AppCompatActivity

class AnswerQYActivity : AppCompatActivity()
