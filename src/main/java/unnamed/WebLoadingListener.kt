/*
 * Callbacks for the stages of a page load in the app's web view, with signatures that follow
 * WebViewClient and WebChromeClient. Implementers get each stage along with the WebView that
 * raised it.
 */
package unnamed

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

/** The loading steps of a page in JLWebView. */
interface WebLoadingListener {
    fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?)
    fun onPageCommitVisible(webView: WebView?, url: String?)
    /**
     * Unlike WebViewClient.onPageFinished, this callback also carries the page's title.
     */
    fun onPageFinished(webView: WebView?, url: String?, title: String?)
    fun onProgressChanged(webView: WebView?, i: Int)
    fun onReceivedError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceError: WebResourceError?)
    /**
     * Covers a response that arrived with an error status; onReceivedError covers loads that
     * failed outright.
     */
    fun onReceivedHttpError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceResponse: WebResourceResponse?)
}
