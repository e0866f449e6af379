/*
 * Center popup that asks for a step count and passes it to the caller as an Int on confirm.
 * onCreate seeds stepCount from the input, updates it on every edit and wires close and confirm;
 * both dismiss the dialog. show keeps one tracked instance in currentPopup, closing a shown one
 * first. onDismiss clears the record if it still refers to this popup.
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
import com.garrilix.qdjb.databinding.DialogStepBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class HomeStepDialog private constructor(
    activity: Activity,
    private val confirmListener: ((Int) -> Unit)?
) : CenterPopupView(activity) {

    private val binding: DialogStepBinding? by lazy {
        DataBindingUtil.bind(popupImplView)
    }


    private var stepCount: Int = 0
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_step
    }
    override fun onCreate() {
        super.onCreate()
        binding?.run {
            // Text that isn't an Int at open gives 6000, but during edits the watcher gives 0
            // instead, so emptying the field and confirming sends 0.
            stepCount = tvStep.text.toString().toIntOrNull() ?: 6000
            tvStep.setSelection(tvStep.text.length)
            tvStep.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // toIntOrNull also rejects numbers beyond Int range, so an overlong entry such
                    // as 9999999999 also becomes 0.
                    stepCount = s.toString().toIntOrNull() ?: 0
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
            ivClose.setOnClickListener {
                onCancelClick(it)
            }
            tvConfirm.setOnClickListener {
                onConfirmClick(it)
            }
        }
    }

    private fun onConfirmClick(view: View) {
        // Dismisses first, then reports stepCount as the watcher last parsed it.
        dialog.dismiss()
        confirmListener?.invoke(stepCount)

    }

    private fun onCancelClick(view: View) {
        dialog.dismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
        // A closed popup isn't kept, so its activity can go.
        if (currentPopup === this) currentPopup = null
    }

    companion object {
        private var currentPopup: BasePopupView? = null

        fun show(
            activity: Activity?,
            confirmListener: ((Int) -> Unit)?
        ) {
            if (activity == null) return
            // Closes an earlier instance while isShow reports it, so only one stays tracked.
            currentPopup?.run {
                if (isShow) {
                    dismiss()
                }
            }
            val asBuilder = DialogUtils.getPopupBuilder(activity)
            asBuilder.isDestroyOnDismiss(true)
            val popupView = HomeStepDialog(activity) {
                confirmListener?.invoke(it)
            }
            asBuilder.asCustom(popupView)
            popupView.show()

            // Stored after show so a later call can close this instance.
            currentPopup = popupView
        }
    }
}
