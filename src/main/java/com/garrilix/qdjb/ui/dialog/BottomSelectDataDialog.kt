/*
 * Bottom popup that lets the user pick one string from dataList and passes it to selectListener on
 * confirm. onCreate fills the picker, preselects an entry and wires both buttons. Both buttons
 * dismiss the dialog, and only confirm reads the picker.
 */
package com.garrilix.qdjb.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.qdjb.R
import com.garrilix.qdjb.databinding.DialogBottomSelectDataBinding
import com.lxj.xpopup.core.BottomPopupView

/**
 * Shows a list picker. dataList must be set and non-empty before onCreate runs, or onCreate throws.
 */
@SuppressLint("ViewConstructor")
class BottomSelectDataDialog(context: Context) : BottomPopupView(context) {

    var selectListener: ((String) -> Unit)? = null
    lateinit var dataList: List<String>
    var initialValue: String = ""
    /**
     * Resolved on first access in onCreate, after popupImplView exists; if it is null, onCreate
     * sets nothing up.
     */
    private val binding: DialogBottomSelectDataBinding? by lazy {
        DataBindingUtil.bind(popupImplView)
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bottom_select_data
    }
    override fun onCreate() {
        super.onCreate()
        binding?.run {
            picker.setData(dataList)
            // A blank initialValue falls back to the middle entry: 5 items give index 5/2 = 2, the
            // third, and 4 items also give index 2.
            if (initialValue.isNullOrBlank()) {
                picker.selectedItem(dataList[dataList.size / 2])
            } else {
                picker.selectedItem(initialValue)
            }
            tvCancel.setOnClickListener {
                onCancelClick(it)
            }
            tvConfirm.setOnClickListener {
                onConfirmClick(this, it)
            }
        }
    }

    private fun onCancelClick(view: View) {
        dialog.dismiss()
    }

    /**
     * Dismisses before notifying; a null listener only closes the dialog.
     */
    private fun onConfirmClick(binding: DialogBottomSelectDataBinding, view: View) {
        dialog.dismiss()
        selectListener?.invoke(binding.picker.selectedItem)
    }
}
