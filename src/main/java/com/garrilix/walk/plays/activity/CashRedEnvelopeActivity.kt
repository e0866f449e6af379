package com.garrilix.walk.plays.activity

import androidx.appcompat.app.AppCompatActivity

/** The cash red-envelope page that the home page's guide opens. */
class CashRedEnvelopeActivity : AppCompatActivity()
