/*
 * Holds three LiveData strings (remaining-steps text, calories and distance) with fixed initial
 * values. The getters return the mutable instances themselves, so observers and writers share one
 * object each.
 */
package com.garrilix.qdjb.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolMainViewModel : BaseViewModel() {

    private val remainingSteps = MutableLiveData<String>("还差6000步达标")
    private val calories = MutableLiveData<String>("0")
    private val distance = MutableLiveData<String>("0")

    fun getRemainingSteps(): MutableLiveData<String> {
        return remainingSteps;
    }
    fun getCalories(): MutableLiveData<String> {
        return calories;
    }
    fun getDistance(): MutableLiveData<String> {
        return distance;
    }
}
