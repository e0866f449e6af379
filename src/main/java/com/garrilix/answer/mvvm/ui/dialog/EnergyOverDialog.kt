package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answer.R

/** Out of lives: the free energy is taken through onTake; the caller dismisses on its answer. */
@SuppressLint("ViewConstructor")
class EnergyOverDialog(activity: Activity, private val onTake: () -> Unit) : PassNoticeDialog(activity) {
    override fun fill() {
        text("能量不足", "能量已用完，免费领取能量继续闯关")
        button(R.id.tv_confirm, "免费领能量") { onTake() }
    }
}
