/*
 * A WebView with scripts and DOM storage turned on, which keeps links inside itself. It can
 * forward page-load steps and progress to a WebLoadingListener.
 */
package com.garrilix.common.webview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import unnamed.WebLoadingListener

/** The app's web view: pages run their scripts, and links open inside it. */
class JLWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Any WebViewClient makes the view load links itself rather than handing them to a
        // browser.
        webViewClient = WebViewClient()
    }

    /** Reports each loading step of the pages to listener. */
    fun setWebLoadingListener(listener: WebLoadingListener) {
        // This replaces the plain client, and also any listener set by an earlier call. Since it
        // doesn't override URL loading, links still stay inside.
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) = listener.onPageStarted(view, url, favicon)
            override fun onPageCommitVisible(view: WebView?, url: String?) = listener.onPageCommitVisible(view, url)
            // The listener also gets the finished page's title.
            override fun onPageFinished(view: WebView?, url: String?) = listener.onPageFinished(view, url, view?.title)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) =
                listener.onReceivedError(view, request, error)
            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) =
                listener.onReceivedHttpError(view, request, response)
        }
        // Progress is reported from 0 to 100 while a page loads.
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) = listener.onProgressChanged(view, newProgress)
        }
    }
}
