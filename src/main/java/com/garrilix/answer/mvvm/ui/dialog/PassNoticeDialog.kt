package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * The challenge's notice dialogs: a title, a text, a confirm button, an optional second one and a
 * close link; the subclass fills them in fill().
 */
@SuppressLint("ViewConstructor")
abstract class PassNoticeDialog(activity: Activity) : CenterPopupView(activity) {
    override fun getImplLayoutId(): Int = R.layout.dialog_pass_notice

    abstract fun fill()

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<View>(R.id.tv_close).setOnClickListener { onClose() }
        fill()
    }

    /** The close link; it only dismisses unless the dialog says more. */
    open fun onClose() = dismiss()

    protected fun text(title: String, content: String) {
        contentView.findViewById<TextView>(R.id.tv_title).text = title
        contentView.findViewById<TextView>(R.id.tv_content).text = content
    }

    protected fun button(id: Int, text: String, action: () -> Unit) {
        contentView.findViewById<TextView>(id).apply {
            this.text = text
            visibility = View.VISIBLE
            setOnClickListener { action() }
        }
    }
}
