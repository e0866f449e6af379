package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.answer.R
import com.lxj.xpopup.core.CenterPopupView

/** Out of lives: the free energy is taken through onTake; the caller dismisses on its answer. */
@SuppressLint("ViewConstructor")
class EnergyOverDialog(activity: Activity, private val onTake: () -> Unit) : CenterPopupView(activity) {
    override fun getImplLayoutId(): Int = R.layout.dialog_energy_over

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<View>(R.id.tv_take_energy).setOnClickListener { onTake() }
        contentView.findViewById<View>(R.id.tv_energy_close).setOnClickListener { dismiss() }
    }
}
