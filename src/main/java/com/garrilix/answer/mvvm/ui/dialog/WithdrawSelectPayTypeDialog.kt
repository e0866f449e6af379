/*
 * Shows a centered popup where the user picks one of two payout types and reports the choice
 * through callback. onCreate binds the content view and keeps payType in step with which option
 * view is selected and which check mark is shown. Confirm dismisses the popup and passes the pay
 * type (1 or 2) to callback, while cancel dismisses it and passes 0.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogWithdrawSelectPayTypeBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import unnamed.ClickTrace

@SuppressLint("ViewConstructor")
class WithdrawSelectPayTypeDialog(
    activity: Activity, money: Double, private val callback: (Int) -> Unit
) : BaseCenterPopup(activity) {

    /**
     * Starts at 2 to match the option preselected in onCreate, and only the two option click
     * listeners change it.
     */
    var payType = 2
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_select_pay_type
    }

    fun setChecked(checked: Boolean) {

    }

    override fun onCreate() {
        super.onCreate()
        val binding: DialogWithdrawSelectPayTypeBinding? = DataBindingUtil.bind(contentView)
        // If binding is null, no listeners are attached and the buttons do nothing.
        if (binding != null) {
            binding.cancelButton.setOnClickListener @ClickTrace {
                dismiss()
                // Called after dismiss, with 0 marking a cancel as distinct from pay types 1 and
                // 2.
                callback(0)
            }

            binding.payTypeOneView.isSelected =true
            binding.payTypeTwoView.isSelected =true

            // pay type 2 starts out selected
            binding.payTypeOneView.isSelected =false
            binding.payTypeTwoCheck.visibility = View.VISIBLE

            // Each option listener sets payType and flips both views' selection and check marks
            // together, so one option shows as chosen.
            binding.payTypeOneView.setOnClickListener @ClickTrace {
                payType = 1
                binding.payTypeOneView.isSelected = true
                binding.payTypeTwoView.isSelected = false
                binding.payTypeOneCheck.visibility = View.VISIBLE
                binding.payTypeTwoCheck.visibility = View.GONE
            }
            binding.payTypeTwoView.setOnClickListener @ClickTrace {
                payType = 2
                binding.payTypeTwoView.isSelected = true
                binding.payTypeOneView.isSelected = false
                binding.payTypeTwoCheck.visibility = View.VISIBLE
                binding.payTypeOneCheck.visibility = View.GONE
            }
            binding.confirmButton.setOnClickListener @ClickTrace {
                // Any payType other than 2 is reported as 1.
                if (payType == 2) {
                    dismiss()
                    callback(2)
                } else {
                    dismiss()
                    callback(1)
                }
            }
        }
    }

}
