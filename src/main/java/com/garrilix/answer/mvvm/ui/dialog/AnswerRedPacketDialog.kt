/*
 * Builds the reward popup's layout in code: on creation a white, centred vertical column of four
 * labels is added into the popup's content frame. showDialog builds and shows it through XPopup,
 * and a tap outside the popup does not close it. A tap only forwards its code to onAction, and
 * nothing here dismisses the popup, so the caller must close it through the returned
 * BasePopupView.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/**
 * The level reward: the red packet (1) takes the red packet that waits, "放弃" (2) gives the reward
 * up, "收下" (3) takes it. The page closes the popup when its step is done.
 */
class AnswerRedPacketDialog(activity: Activity, private val onAction: (Int) -> Unit) : CenterPopupView(activity) {
    override fun onCreate() {
        super.onCreate()
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER_HORIZONTAL
        column.setBackgroundColor(Color.WHITE)
        column.setPadding(48, 48, 48, 48)
        column.addView(label("恭喜获得闯关奖励", Color.parseColor("#333333"), Color.WHITE))
        // The labels run top to bottom as title, red packet, take and give up, so the codes
        // reported down the column are 1, 3, 2.
        column.addView(label("红包", Color.parseColor("#FFEB3B"), Color.parseColor("#E53935")) { onAction(1) })
        column.addView(label("收下", Color.WHITE, Color.parseColor("#FF9800")) { onAction(3) })
        column.addView(label("放弃", Color.parseColor("#666666"), Color.parseColor("#EEEEEE")) { onAction(2) })
        (popupContentView as android.widget.FrameLayout).addView(column)
    }

    /**
     * With no click given, the label gets no listener, which is how the title stays inert.
     */
    private fun label(text: String, textColor: Int, background: Int, click: (() -> Unit)? = null) = TextView(context).apply {
        this.text = text
        textSize = 18f
        gravity = Gravity.CENTER
        setTextColor(textColor)
        setBackgroundColor(background)
        setPadding(32, 24, 32, 24)
        click?.let { setOnClickListener { it() } }
    }

    companion object {
        @JvmStatic
        fun showDialog(activity: Activity, onAction: (Int) -> Unit): BasePopupView =
            XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(AnswerRedPacketDialog(activity, onAction)).show()
    }
}
