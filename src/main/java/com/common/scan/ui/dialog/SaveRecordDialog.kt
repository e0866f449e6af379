/*
 * Centered popup that shows the given content text and runs confirmCallback when tvConfirm is
 * tapped. Its layout must contain tcContent and tvConfirm.
 */
package com.common.scan.ui.dialog

import android.content.Context
import android.widget.TextView
import com.common.scan.R
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.CenterPopupView

class SaveRecordDialog(context: Context, private val content: String, private val confirmCallback: () -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_save_record
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tcContent).text = content
        findViewById<ShapeTextView>(R.id.tvConfirm)
            .setOnClickListener {
                // Here the callback runs before dismiss, the reverse of the order in
                // PermissionHintDialog.
                confirmCallback()
                dismiss()
            }
    }

}
