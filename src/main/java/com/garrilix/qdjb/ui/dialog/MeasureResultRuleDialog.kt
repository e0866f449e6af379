/*
 * Popup as wide as the screen that shows the measurement rules, with one button that closes it.
 * onCreate dims the area behind the window to 0.7 and attaches the close handler once the content
 * view is bound. The callback receives 0 from both the close handler and onDismiss.
 */
package com.garrilix.qdjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.annotation.NonNull
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.AppConfig
import com.garrilix.common.utils.DimensionUtils
import com.garrilix.qdjb.R
import com.garrilix.qdjb.databinding.DialogMeasureResultRuleBinding
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class MeasureResultRuleDialog(
    @NonNull activity: Activity,
    private val callback: (Int) -> Unit
) : CenterPopupView(activity) {
    var binding: DialogMeasureResultRuleBinding? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_measure_result_rule
    }

    /**
     * Returns the screen width as the cap so the popup can span the whole screen.
     */
    override fun getMaxWidth(): Int {
        return DimensionUtils.getScreenWidth(AppConfig.appContext)
    }

    override fun onDismiss() {
        super.onDismiss()
        callback.invoke(0)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        if (dialog != null) {
            // Sets dimAmount, assigns the attributes back so the window applies them, and adds
            // FLAG_DIM_BEHIND, which dimAmount needs in order to take effect.
            val attributes = dialog?.window?.attributes
            //背景灰度
            attributes!!.dimAmount = 0.7f
            dialog?.window?.attributes = attributes
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        // binding stays null until onCreate runs. The close handler is attached only when binding
        // succeeds.
        binding = DataBindingUtil.bind(contentView)
        if (binding != null){
            binding!!.ensureTv.setOnClickListener(View.OnClickListener {
                onCloseClick(it)
            })
        }

    }


    private fun onCloseClick(view: View) {
        dismiss()
        callback.invoke(0)
    }

}
