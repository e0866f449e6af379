/*
 * Shows a centred popup over a dimmed window. onCreate binds the layout, underlines the notice
 * text and wires three click targets. Two of them only dismiss the popup. The notice dismisses it
 * and then reports 0 through the callback.
 */
package com.weldeza.home.health.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Paint
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.common.utils.DimensionUtils
import com.lxj.xpopup.core.CenterPopupView
import com.weldeza.home.R
import com.weldeza.home.databinding.DialogRealNameAuthCloseBinding
import me.hgj.jetpackmvvm.base.Ktx

@SuppressLint("ViewConstructor")
class RealNameAuthCloseDialog(activity: Activity, private val callback: (Int) -> Unit) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_real_name_auth_close
    }

    override fun getMaxWidth(): Int {
        // The width limit is the full screen width, measured through the application context.
        return DimensionUtils.getScreenWidth(Ktx.app)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // The window attributes are read, changed and written back, because the dim amount only
        // takes effect once they are reassigned. FLAG_DIM_BEHIND is what makes the 0.7 dim
        // visible.
        dialog?.apply {
            val layoutParams = window?.attributes
            layoutParams!!.dimAmount = 0.7f
            window?.attributes = layoutParams
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        // If bind returns null, the apply block is skipped and no click listeners are set.
        val binding = DataBindingUtil.bind<DialogRealNameAuthCloseBinding>(contentView)

        binding?.apply {
            tvNotice.run {
                // Underline is added to the paint's other flags.
                paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG
            }
            ivClose.setOnClickListener { onCloseClick() }
            tvCancel.setOnClickListener { onDismissClick() }
            // Only the notice reports back, with 0. The close icon and cancel call dismiss() and never
            // invoke callback.
            tvNotice.setOnClickListener { onDismissWithResult() }
        }
    }

    override fun initPopupContent() {
        super.initPopupContent()
        popupContentView.layoutParams.apply {
            // The content view is made 100 pixels taller than the screen height reported for the
            // app.
            height = (DimensionUtils.getScreenHeight(Ktx.app) + 100)
            popupContentView.layoutParams = this
        }
    }

    private fun onDismissWithResult() {
        // dismiss is called first, so the caller's callback runs after the popup has started
        // closing.
        dismiss()
        callback(0)
    }

    private fun onDismissClick() {
        dismiss()
    }

    private fun onCloseClick() {
        dismiss()
    }

}
