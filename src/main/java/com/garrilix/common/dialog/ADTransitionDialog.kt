/*
 * Shows a centred popup with a short notice, then closes it by itself after 1500 ms and runs
 * onClose. showAd is the usual entry: it builds the popup with no text, so the layout's own
 * wording shows.
 */
package com.garrilix.common.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup

/** A short notice before a reward video ("text"): it closes itself after a moment, then onClose runs. */
@SuppressLint("ViewConstructor")
class ADTransitionDialog(
    activity: Activity,
    private val text: String? = null,
    private val onClose: () -> Unit
) : BaseCenterPopup(activity) {
    override fun getImplLayoutId() = R.layout.dialog_ad_transition

    override fun onCreate() {
        super.onCreate()
        // A null text leaves the layout's text as it is.
        text?.let { findViewById<TextView>(R.id.transition_tv).text = it }
        // The popup is dismissed before onClose runs, so the caller's next step starts with the
        // notice already gone.
        handler.postDelayed({
            dismiss()
            onClose()
        }, 1500)
    }

    companion object {
        @JvmStatic
        fun showAd(activity: Activity?, onClose: () -> Unit) {
            // With no activity nothing shows, and onClose never runs.
            activity ?: return
            XPopup.Builder(activity).asCustom(ADTransitionDialog(activity, null, onClose)).show()
        }
    }
}
