package com.garrilix.common.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Shows one web page. */
class WebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = JLWebView(this)
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra(KEY_URL) ?: "")
    }

    companion object {
        private const val KEY_URL = "url"

        fun start(activity: Activity, url: String) {
            activity.startActivity(Intent(activity, WebActivity::class.java).putExtra(KEY_URL, url))
        }
    }
}
