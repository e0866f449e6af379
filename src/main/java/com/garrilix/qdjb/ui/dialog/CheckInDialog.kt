/*
 * Center popup that shows a check-in time; its button closes the popup and finishes the activity
 * that hosts it. Callers go through show, which dismisses any tracked earlier instance, builds the
 * popup with destroy-on-dismiss, shows it and records it in currentPopup. onDismiss clears that
 * record only while it still points to this instance.
 */
package com.garrilix.qdjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.common.utils.DialogUtils
import com.garrilix.qdjb.R
import com.garrilix.qdjb.databinding.DialogCheckInBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class CheckInDialog private constructor(
    private val activity: Activity,
    private val time: String
) : CenterPopupView(activity) {

    private val binding: DialogCheckInBinding? by lazy {
        DataBindingUtil.bind(popupImplView)
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_check_in
    }

    override fun onCreate() {
        binding?.run {
            setTime(time)
            tvBackBtn.setOnClickListener {
                onCloseClick(it)
            }
        }
    }

    /**
     * Finishing the activity here means that closing this popup also leaves the screen that opened
     * it.
     */
    private fun onCloseClick(view: View) {
        dismiss()
        activity.finish()
    }

    override fun onDismiss() {
        super.onDismiss()
        // A closed popup isn't kept, so its activity can go.
        if (currentPopup === this) currentPopup = null
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var currentPopup: BasePopupView? = null

        fun show(activity: Activity?, time: String) {
            if (activity == null) return

            // Closes an earlier instance while isShow reports it, so at most one tracked popup stays
            // open.
            if (currentPopup?.isShow == true) {
                currentPopup?.dismiss()
            }

            val asBuilder = DialogUtils.getPopupBuilder(activity)
            asBuilder.isDestroyOnDismiss(true)
            val popupView = CheckInDialog(activity, time)
            asBuilder.asCustom(popupView)
            popupView.show()
            // Recorded after show so the next call can find this instance and dismiss it.
            currentPopup = popupView
        }
    }
}
