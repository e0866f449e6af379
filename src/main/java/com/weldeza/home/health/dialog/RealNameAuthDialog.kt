/*
 * Shows a full-screen popup that asks for a name and an ID number. It reports back through
 * callback(code, name, card). Submit sends 1 with the trimmed inputs, and the close icon sends 0
 * with empty strings. The popup never dismisses itself, so the caller must do that.
 */
package com.weldeza.home.health.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.common.utils.LoginUtil
import com.garrilix.common.utils.DimensionUtils
import com.lxj.xpopup.impl.FullScreenPopupView
import com.weldeza.home.R
import com.weldeza.home.databinding.DialogRealNameAuthBinding
import me.hgj.jetpackmvvm.base.Ktx
import unnamed.LayoutUtil

@SuppressLint("ViewConstructor")
class RealNameAuthDialog(activity: Activity, private val callback: (Int, String,String) -> Unit) : FullScreenPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_real_name_auth
    }

    override fun getMaxWidth(): Int {
        return DimensionUtils.getScreenWidth(Ktx.app)
    }

    /**
     * The popup width is the screen width from the view's context, while getMaxWidth uses the
     * application context.
     */
    override fun getPopupWidth(): Int {
        return DimensionUtils.getScreenWidth(context)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        dialog?.apply {
            val layoutParams = window?.attributes
            layoutParams!!.dimAmount = 0.7f
            // ADJUST_PAN makes the keyboard shift the window instead of resizing it, so the input
            // fields stay in view.
            layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            window?.attributes = layoutParams
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        val binding = DataBindingUtil.bind<DialogRealNameAuthBinding>(contentView)

        binding?.apply {
            // Html.fromHtml draws a required-field asterisk in one colour, followed by the label
            // in another.
            tvName.text = Html.fromHtml("<font color='#F76C6C'>*</font><font color='#8E6343'>姓名：</font>")
            tvCard.text = Html.fromHtml("<font color='#F76C6C'>*</font><font color='#8E6343'>证件号：</font>")

            ivClose.setOnClickListener { onCancelClick() }
            tvSubmit.setOnClickListener { onSubmitClick(this) }
        }

        // Pan mode is set again on the window 1000 ms later, through the popup's handler.
        handler.postDelayed({
            adjustSoftInputMode()
        }, 1000)
    }

    override fun initPopupContent() {
        super.initPopupContent()
        popupContentView.layoutParams.apply {
            // The content height comes from LayoutUtil.getHeight instead of the raw screen height.
            height = LayoutUtil.getHeight(Ktx.app)
            popupContentView.layoutParams = this
        }
    }

    private fun onSubmitClick(binding: DialogRealNameAuthBinding) {
        // When the user is not logged in, submit does nothing and the callback is not invoked.
        if (!LoginUtil.isLogin()){
            return
        }
        // Values are only trimmed, not checked, so empty fields reach the callback as empty
        // strings.
        val name = binding.etName.text.toString().trim()
        val card = binding.etCard.text.toString().trim()

        callback.invoke(1, name,card)
    }

    private fun onCancelClick() {
        callback.invoke(0, "","")
    }

    private fun adjustSoftInputMode() {
        dialog.window!!.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

}
