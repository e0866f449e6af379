/*
 * Center popup that collects a height and a weight and passes them to the caller as a Pair on
 * confirm. onCreate seeds both values from the input fields, then text watchers update them on
 * every edit, and confirm passes the latest pair after dismissing. The companion's show keeps a
 * single tracked instance in currentPopup, dismissing a shown one first. onDismiss drops the
 * record once this instance closes.
 */
package com.garrilix.qdjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.common.utils.DialogUtils
import com.garrilix.qdjb.R
import com.garrilix.qdjb.databinding.DialogBodyDataBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class HomeBodyDataDialog private constructor(
    activity: Activity,
    private val confirmListener: ((Pair<Double, Double>) -> Unit)?
) : CenterPopupView(activity) {

    private val binding: DialogBodyDataBinding? by lazy {
        DataBindingUtil.bind(popupImplView)
    }

    /**
     * The watchers below keep these in step with the inputs; confirm reads these fields, not the
     * views.
     */
    private var height: Double = 0.0
    private var weight: Double = 0.0
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_body_data
    }
    override fun onCreate() {
        super.onCreate()
        binding?.run {
            // Empty or non-numeric text at open falls back to 160.0 and 50.0, so an empty height
            // field starts height at 160.0 even though the field shows nothing.
            height = heightInput.text.toString().toDoubleOrNull() ?: 160.0
            weight = weightInput.text.toString().toDoubleOrNull() ?: 50.0
            // Puts the cursor after any existing text so typing appends to it.
            heightInput.setSelection(heightInput.text.length)
            heightInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Text that doesn't parse after an edit gives 0.0, unlike the 160.0 used at
                    // open: clearing the field and confirming sends 0.0 as the height.
                    height = s.toString().toDoubleOrNull() ?: 0.0
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
            weightInput.setSelection(weightInput.text.length)
            weightInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    weight = s.toString().toDoubleOrNull() ?: 0.0
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
            closeButton.setOnClickListener {
                onCancelClick(it)
            }
            confirmButton.setOnClickListener {
                onConfirmClick(it)
            }
        }
    }

    private fun onCancelClick(view: View) {
        dialog.dismiss()
    }

    private fun onConfirmClick(view: View) {
        dialog.dismiss()
        // The first value of the pair is height and the second is weight.
        confirmListener?.invoke(height to weight)
    }

    override fun onDismiss() {
        super.onDismiss()
        // A closed popup isn't kept, so its activity can go.
        if (currentPopup === this) currentPopup = null
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var currentPopup: BasePopupView? = null

        fun show(
            activity: Activity?,
            confirmListener: ((Pair<Double, Double>) -> Unit)?
        ) {
            if (activity == null) return
            // Closes the previous instance if isShow reports it, so only one is tracked.
            currentPopup?.run {
                if (isShow) {
                    dismiss()
                }
            }
            val asBuilder = DialogUtils.getPopupBuilder(activity)
            asBuilder.isDestroyOnDismiss(true)
            // Wraps the caller's listener so that a null one becomes a no-op on confirm.
            val popupView = HomeBodyDataDialog(activity) {
                confirmListener?.invoke(it)
            }
            asBuilder.asCustom(popupView)
            popupView.show()
            currentPopup = popupView
        }
    }
}
