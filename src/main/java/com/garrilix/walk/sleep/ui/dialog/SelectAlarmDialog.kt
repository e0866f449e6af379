/*
 * A bottom popup with two NumberPickers for the wake-up hour (0–23) and minute (0–59), prefilled
 * from SpHelper with 8:00 when nothing is saved. Confirm writes both values back, closes the popup
 * and then calls onSelected, so the callback already sees the new time; leaving any other way
 * saves nothing.
 */
package com.garrilix.walk.sleep.ui.dialog

import android.app.Activity
import android.widget.NumberPicker
import com.garrilix.walk.R
import com.lxj.xpopup.core.BottomPopupView
import unnamed.SpHelper

/**
 * Picks the wake-up time (hour and minute), saves it and tells the caller.
 */
class SelectAlarmDialog(activity: Activity, private val onSelected: () -> Unit) :
    BottomPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_select_alarm

    override fun onCreate() {
        val hour = findViewById<NumberPicker>(R.id.np_hour).apply {
            minValue = 0
            maxValue = 23
            value = SpHelper.getInt("WAKEUP_TIME_KEY", 8)
        }
        val minute = findViewById<NumberPicker>(R.id.np_minute).apply {
            minValue = 0
            maxValue = 59
            value = SpHelper.getInt("WAKEUP_TIME_MINUTE_KEY", 0)
        }
        findViewById<android.view.View>(R.id.tv_confirm).setOnClickListener {
            SpHelper.putInt("WAKEUP_TIME_KEY", hour.value)
            SpHelper.putInt("WAKEUP_TIME_MINUTE_KEY", minute.value)
            dismiss()
            onSelected()
        }
    }
}
