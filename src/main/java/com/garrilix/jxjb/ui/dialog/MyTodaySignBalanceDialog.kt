/*
 * Shows a full-screen popup with a balance text, an optional rule-page link, an optional bottom ad
 * and an optional countdown, and reports how it closed through one callback. The companion show
 * fills the fields before XPopup builds the view, so onCreate can read webUrl and contentText.
 * Both exit paths swap the callback for a no-op before invoking it, so the caller gets at most one
 * result: 0 from close, 1 from open, 2 from the countdown or any other dismissal.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.answer.mvvm.ui.dialog.base.BaseFullPopupView
import com.garrilix.common.app.AppConfig
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdConfig
import unnamed.AnswerStats

@SuppressLint("ViewConstructor")
class MyTodaySignBalanceDialog protected constructor(activity: Activity) : BaseFullPopupView(activity) {

    private lateinit var activity: Activity
    private var contentText: String? = null
    private var adId: String? = null
    private var showBottomAd: Boolean = false
    private var dismissCallback: (Int) -> Unit = { }
    /**
     * Countdown length in milliseconds; startAutoClick converts it to whole seconds by integer
     * division, so 4500 gives 4.
     */
    var defaultAutoWait: Long = 0
    private var autoCountDown: Boolean = false
    lateinit var webUrl: String
    /**
     * Set when the rule page opens; the countdown checks it after each one-second wait and then
     * hides its label instead of closing the dialog.
     */
    var stopCountDown: Boolean = false

    override fun getImplLayoutId(): Int = R.layout.dialog_my_sign_balance

    override fun onDismiss() {
        super.onDismiss()
        val callback = dismissCallback
        // Swapping before invoking keeps a repeated onDismiss from reporting 2 again.
        dismissCallback = { _: Int ->  }
        callback.invoke(2)
    }

    override fun onCreate() {
        super.onCreate()
        AnswerStats.report(AnswerStats.stats())
        findViewById<View>(R.id.closeIv).setOnClickListener { onCloseClick(it) }
        findViewById<View>(R.id.openIv).setOnClickListener { onOpenClick(it) }
        findViewById<View>(R.id.withdrawRuleTv).let {
            // webUrl is lateinit and is assigned by show before the view is created; an empty URL
            // hides the rule link.
            if (TextUtils.isEmpty(webUrl)) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.findViewById<View>(R.id.withdrawRuleTv).setOnClickListener(this::openWebRule)
            }
        }
        findViewById<TextView>(R.id.contentMoneyTv).text = contentText
        if (showBottomAd && AdConfig.instance.isDialog_bottom_ad_switch) {
            loadAdBanner(rootView)
        }
        if (autoCountDown) startAutoClick()
    }

    private fun openWebRule(view: View) {
        WebViewActivity.start(activity, webUrl, "", false)
        stopCountDown = true
    }

    private fun onOpenClick(view: View) {
        dismissInternal(1)
    }

    /**
     * Do-while: with times at 3 it shows 3s, 2s and 1s one second apart, then dismisses with 2;
     * with times at 0 it still shows 0s once and closes after one second. The loop runs in this
     * popup's lifecycleScope.
     */
    private fun launchCountDown(descTv: TextView, times: Ref.LongRef) {
        lifecycleScope.launch {
            do {
                descTv.text = "${times.element}s自动跳转"
                delay(1000)
                times.element--
            } while (times.element > 0 && !stopCountDown)
            if (!stopCountDown) {
                dismissInternal(2)
            }else{
                descTv.visibility = View.INVISIBLE
            }
        }
    }

    private fun startAutoClick() {
        val descTv = findViewById<TextView>(R.id.descTv)
        descTv.visibility = View.VISIBLE
        val times = Ref.LongRef().apply { element = defaultAutoWait / 1000 }
        descTv.text = "${times.element}s自动跳转"
        // Posting starts the countdown from the view's message queue after onCreate returns; the
        // first label is already set above.
        descTv.post {
            launchCountDown(descTv, times)
        }
    }

    private fun dismissInternal(result: Int) {
        // Swap in a no-op first so the dismiss path does not report a second result
        val callback = dismissCallback
        dismissCallback = {}
        dismiss()
        callback.invoke(result)
    }

    private fun onCloseClick(view: View) {
        dismissInternal(0)
    }

    private fun loadAdBanner(view: View) {
        val adContainerFly = view.findViewById<FrameLayout>(R.id.adContainerFly) ?: return
        // VIP users keep the container's space but see no ad.
        if (AppConfig.instance.isVipUser()) {
            adContainerFly.visibility = View.INVISIBLE
            return
        }
        if (context is Activity) {
            val adPresenter2 = AdPresenter2.getInstance(context as Activity)
            adPresenter2.configure(true, adId.orEmpty(), "")
            adPresenter2.show(context as Activity, adContainerFly)
        }

    }

    override fun getPopupWidth(): Int = 0

    override fun getPopupHeight(): Int = 0

    companion object {
        /** Shows today's sign balance; dismissCallback gets 1 for open, 0 for close, 2 otherwise. */
        fun show(activity: Activity, contentText: String?, webUrl: String, dismissCallback: (Int) -> Unit) {
            val dialog = MyTodaySignBalanceDialog(activity)
            dialog.activity = activity
            dialog.contentText = contentText
            dialog.webUrl = webUrl
            dialog.dismissCallback = dismissCallback
            XPopup.Builder(activity).isDestroyOnDismiss(true).asCustom(dialog).show()
        }
    }
}
