package com.garrilix.qdjb.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolMainViewModel : BaseViewModel() {

    private val remainingSteps = MutableLiveData<String>("还差6000步达标")
    private val stepsDone = MutableLiveData<String>("0")
    private val stepCount = MutableLiveData<String>("0")
    init {
        MutableLiveData<String>()
        MutableLiveData<String>("0")
    }

    /**
     * Returns the mutable LiveData itself, so callers can both observe and set the step texts.
     */
    fun getRemainingSteps(): MutableLiveData<String> {
        return remainingSteps;
    }
    fun getStepsDone(): MutableLiveData<String> {
        return stepsDone;
    }
    fun getStepCount(): MutableLiveData<String> {
        return stepCount;
    }
}
