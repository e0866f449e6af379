/*
 * Decides whether the measurement result screen needs an ad, and deducts free uses from counters
 * in SpHelper keyed by the measurement's aiType. The fragment sets measureList and isShowAdDialog
 * and then calls updateAdState. That call writes needShowResultAd and, when no ad is needed, calls
 * consumeFreeCount. The instance registers with the default EventBus on creation and unregisters
 * in onCleared.
 */
package com.garrilix.qdjb.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.common.scan.bean.ToolScanMainModel
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.ContinueEvent
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.SpHelper

class ToolMeasureResultViewModel : BaseViewModel() {

    var measureList: ToolScanMainModel.Result.Type.MyList? = null
    var isShowAdDialog = false
    val needShowResultAd = MutableLiveData<Boolean>(false)

    init {
        MutableLiveData<Boolean>(false)
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        // Runs the event's own action on the main thread; a null event is ignored.
        event?.execute()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdSkipEvent) {
        // 若需要监听跳过事件可在此处理
    }

    fun consumeFreeCount() {
        // Example: not finished today, new_free_num 0 (becomes -1), stored count 3 → saved as 2.
        // The count never goes below zero, and new_free_num is never written back.
        val todayIsFinishAd = SpHelper.getBoolean("${measureList?.aiType}_ad_finish_today", false)
        var freeNum = SpHelper.getInt("new_free_num", 0)
        freeNum--
        var leftFreeCount = SpHelper.getInt("${measureList?.aiType}", 0)

        if (!todayIsFinishAd && freeNum < 0) {
            if (leftFreeCount > 0) {
                leftFreeCount--
                SpHelper.putInt("${measureList?.aiType}", leftFreeCount)
            }
        }
    }

    fun updateAdState() {
        if (SpHelper.getBoolean(
                "is_unlock_ad_type_3", false
            )
        ) {
            // Only adType 0 exempts the result from an ad, so this override keeps the check
            // active; a null measureList skips the assignment.
            measureList?.adType  = 2
        }
        val todayIsFinishAd = SpHelper.getBoolean("${measureList?.aiType}_ad_finish_today", false)
        val leftFreeCount = SpHelper.getInt("${measureList?.aiType}", 0)
        val freeNum = SpHelper.getInt("new_free_num", 0)

        // All five conditions must hold. Example: flag false, not finished today, new_free_num 0,
        // count 0, adType 1 gives true. A count of 1 gives false and a deduction. A null
        // measureList makes adType null, which counts as not 0.
        needShowResultAd.value = !isShowAdDialog && !todayIsFinishAd
                && freeNum <= 0
                && leftFreeCount == 0
                && (measureList?.adType != 0)

        if (needShowResultAd.value == false) {
            consumeFreeCount()
        }
        Log.e("MeasureDebug", "isShowAdDialog:" + isShowAdDialog)
        Log.e("MeasureDebug", "leftFreeCount:" + leftFreeCount)
        Log.e("MeasureDebug", "todayIsFinishAd:" + todayIsFinishAd)
        Log.e("MeasureDebug", "freeNum:" + freeNum)
        Log.e("MeasureDebug", "ad_type:" + measureList?.adType)
        Log.e("MeasureDebug", "isNeedShowResultAd:" + needShowResultAd.value.toString())
    }
}
