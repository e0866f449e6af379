/*
 * Centered popup with a confirm control and a close control. The layout can be replaced through
 * layoutId, and any layout used must contain tvOpen and ivClose.
 */
package com.common.scan.ui.dialog

import android.content.Context
import android.view.View
import com.common.scan.R
import com.lxj.xpopup.core.CenterPopupView

class PermissionHintDialog(context: Context, private val confirmCallback: () -> Unit, private val layoutId: Int = R.layout.dialog_permssion_hint) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return layoutId
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.tvOpen)
            .setOnClickListener {
                // The popup is dismissed before confirmCallback runs. Tapping ivClose dismisses it
                // without calling the callback.
                dismiss()
                confirmCallback()
            }
        findViewById<View>(R.id.ivClose)
            .setOnClickListener {
                dismiss()
            }
    }

}
