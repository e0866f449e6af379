/*
 * Shows a centered popup where the user edits a height, starting from initialHeight, and reports
 * the chosen value through heightCallback when the confirm view is tapped. onCreate dims the
 * window behind the popup, binds the layout, fills the input and keeps modifyHeight in step with
 * each edit. The confirm click then picks between the edited value and the initial one.
 */
package com.garrilix.qdjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.common.utils.ClickUtils
import com.garrilix.qdjb.R
import com.garrilix.qdjb.databinding.DialogModifyHeightBinding
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class ModifyHeightDialog(
    activity: Activity,
    private val initialHeight: Int,
    private val heightCallback: (Int, Int) -> Unit
) : CenterPopupView(activity) {

    var binding: DialogModifyHeightBinding? = null
    /**
     * Holds the parsed input. It stays 0 until the user edits, because the watcher is attached
     * only after the initial setText. Any text that does not parse also maps to 0.
     */
    var modifyHeight = 0

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_modify_height
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        if (dialog != null) {
            val layoutParams = dialog?.window?.attributes
            layoutParams!!.dimAmount = 0.7f
            dialog?.window?.setAttributes(layoutParams)
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        binding = DataBindingUtil.bind(contentView)
        binding?.let {
            it.heightEdt.setText(initialHeight.toString())
            it.heightEdt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    modifyHeight = s.toString().toIntOrNull() ?: 0
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
            // Puts the cursor after the prefilled digits, for example at index 3 for 170.
            it.heightEdt.setSelection(initialHeight.toString().length)
            it.ensureTv.setOnClickListener {
                // 防止重复点击
                if (!ClickUtils.canClick()) {
                    return@setOnClickListener
                }
                dismiss()
                // An empty, "0" or non-numeric input falls back to initialHeight, so the callback
                // never receives 0. The first callback argument is always 1.
                if (modifyHeight == 0) {
                    heightCallback.invoke(1, initialHeight)
                } else {
                    heightCallback.invoke(1, modifyHeight)
                }
            }
        }
    }
}
