package com.garrilix.common.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows one web page: the "Url" extra, titled by the "Title" extra.
 */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("Title")
        val webView = WebView(this)
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra("Url").orEmpty())
    }

    companion object {
        /** Opens url; through launcher when one is given. This plain page has no close button to show. */
        fun start(
            context: Context?, url: String?, title: String?, isShowClose: Boolean,
            launcher: ActivityResultLauncher<Intent>? = null
        ) {
            val ctx = context ?: return
            val intent = Intent(ctx, WebViewActivity::class.java).putExtra("Url", url).putExtra("Title", title)
            if (launcher != null) launcher.launch(intent) else ctx.startActivity(intent)
        }
    }
}
