/*
 * Holds the camera scan screen's UI state as LiveData and runs the scan flow. aiScan encodes a
 * bitmap and uploads it through OssUtils, then sends the returned key to either the car scan or
 * the general image scan and publishes the result. Free-use and ad-unlock bookkeeping is kept in
 * SpHelper keys built from selectedItem's aiType. updateUnlockVisibility and needsAdUnlock read
 * those keys, and the EventBus handlers for ad skip, ad continue and scan success write them. The
 * instance registers with EventBus in init and unregisters in onCleared, so every write targets
 * whatever selectedItem holds when the event arrives.
 */
package com.common.scan.viewmodel

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.scan.bean.ToolCarScanResultModel
import com.common.scan.bean.ToolScanMainModel
import com.common.scan.bean.ToolScanResultModel
import com.common.scan.utils.OssUtils
import com.common.scan.utils.toPngBytes
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.utils.AdUtils
import com.garrilix.common.utils.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdConfig
import unnamed.AdPosition
import unnamed.RequestCallback
import unnamed.ScanRepository
import unnamed.ScanSuccessEvent
import unnamed.SpHelper
import unnamed.UserManager
import java.io.File

/**
 * Camera scan ViewModel
 */
class ToolCameraViewModel : BaseViewModel() {
    /**
     * Only updateUnlockVisibility sets this.
     */
    val unlockVisible = MutableLiveData(false)
    val isImageLoading = MutableLiveData(false)
    val isScanLoading = MutableLiveData(false)
    val scanLoadingText = MutableLiveData("正在识别图片")
    val bannerVisible = MutableLiveData(true)
    val tipVisible = MutableLiveData(true)
    val imageResult = MutableLiveData<ImageScanResult?>()
    val cropVisible = MutableLiveData(false)

    /**
     * Its aiType names the SpHelper keys for ad-finished and daily-count state, and its adType can
     * be changed here from 3 to 2.
     */
    var selectedItem: ToolScanMainModel.Result.Type.MyList? = null //选中某一项
    /**
     * Read only by updateUnlockVisibility; when true it hides the unlock button whatever the
     * counts are.
     */
    var adFlag = false

    val sceneTitle = MutableLiveData("通用场景识别")
    val hintText = MutableLiveData("点击拍照，智能识物")
    val confirmHint = MutableLiveData("调整图片后点击确定")
    val isComputeResult = MutableLiveData(false)
    val unlockText = MutableLiveData("看广告解锁")
    val confirmText = MutableLiveData("确定")
    val nextStepText = MutableLiveData("下一步")
    val carResult = MutableLiveData<CarScanResult?>()
    /**
     * Accessing this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var resultList: List<ToolScanMainModel.Result.Type.MyList>
    // 继续事件时为 true，跳过事件时为 false
    val adPending = MutableLiveData<Boolean?>()

    /**
     * Pairs the requested type with the model, which is null when the request fails.
     */
    class ImageScanResult(val type: String, val model: ToolScanResultModel?)

    class CarScanResult(val type: String, val result: ToolCarScanResultModel.Result?)

    /**
     * The success and failure callbacks each invoke action once. On success the type is parsed
     * into result.type, so type must be a numeric string or toInt throws.
     */
    private fun scanImage(path: String?, type: String, action: (ImageScanResult) -> Unit) {
        ScanRepository().scanImage(
            "", path, type,            RequestCallback({ result: ToolScanResultModel? ->
                if (result != null) {
                    result.type = type.toInt()
                }
                action.invoke(ImageScanResult(type, result))
            },            { action.invoke(ImageScanResult(type, null)) }))
    }

    private fun scanCar(path: String?, type: String, action: (CarScanResult) -> Unit) {
        ScanRepository().scanCar(
            "", path, type,            RequestCallback({ result: ToolCarScanResultModel.Result? -> action.invoke(
                CarScanResult(type, result)
            ) },
                      { action.invoke(CarScanResult(type, null)) })
        )
    }

    /**
     * An empty key passed to action is treated by aiScan as a failed upload.
     */
    private fun uploadImage(path: String, imageByteArray: ByteArray?, action: (String) -> Unit) {
        OssUtils.upload(path, imageByteArray, { key: String -> action.invoke(key) })
    }

    /**
     * The isRegistered check avoids a second register call for the same instance.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    // 根据 selectedItem 更新解锁按钮的可见性
    fun updateUnlockVisibility() {
        // After ad type 3 has been unlocked, the item is downgraded to adType 2 before the check,
        // matching applyAdUnlockState.
        if (SpHelper.getBoolean("is_unlock_ad_type_3", false)) {
            selectedItem?.adType = 2
        }
        val isAdFinishToday =
            SpHelper.getBoolean("${selectedItem?.aiType}_ad_finish_today", false)
        val dailyFreeUseCount =
            SpHelper.getInt(selectedItem?.aiType.toString(), 0)
        val newFreeUseCount = SpHelper.getInt("new_free_num", 0)
        // The reads above run before this null check; with no selection, the button is simply
        // hidden.
        if (selectedItem == null) {
            unlockVisible.value = false
            return
        }
        // Example: adFlag false, not finished today, new_free_num 0, daily count 0 and adType 2
        // gives true. If new_free_num is 1, the button stays hidden.
        unlockVisible.value = (!adFlag && !isAdFinishToday && newFreeUseCount <= 0 && dailyFreeUseCount == 0 && selectedItem?.adType != 0)
    }

    fun refreshAdType3State() {
        // Resets when the isToday check fails or no date string is stored: it clears the unlock
        // flag and stores the current date.
        if (!AdUtils.isToday(63) || TextUtils.isEmpty(
                SpHelper.getString(
                    "KEY_ad_type_3",
                    ""
                )
            )
        ) {
            SpHelper.putBoolean("is_unlock_ad_type_3", false)
            SpHelper.saveString("KEY_ad_type_3", AdUtils.getCurrentDate())
        }
    }

    fun onAdTypeChanged(value: Int) {}

    // 判断当前选中项是否需要广告解锁
    fun needsAdUnlock(): Boolean {
        val isAdFinishToday =
            SpHelper.getBoolean("${selectedItem?.aiType}_ad_finish_today", false)
        val dailyFreeUseCount =
            SpHelper.getInt(selectedItem?.aiType.toString(), 0)
        val newFreeUseCount = SpHelper.getInt("new_free_num", 0)
        // Same condition as updateUnlockVisibility, but without adFlag and without the adType 3
        // downgrade.
        return !isAdFinishToday && newFreeUseCount <= 0 && dailyFreeUseCount == 0 && selectedItem?.adType != 0
    }

    fun aiScan(bitmap: Bitmap, type: String) {
        viewModelScope.launch {
            // Encoding and upload run on the IO dispatcher.
            withContext(Dispatchers.IO) {
                // The name combines the user id and the current milliseconds, so repeated scans
                // get distinct paths.
                val fileUrl: String = TimeUtils.getUploadDir() + File.separatorChar +
                        UserManager.getInstance().getUid() + "-" + System.currentTimeMillis() + ".jpg"
                uploadImage(
                    fileUrl,
                    bitmap.toPngBytes(),
                    {
                        if (it.isNotEmpty()) {
                            // Type "207" goes to the car scan. Every other type goes to the
                            // general image scan.
                            if (type == "207") {
                                scanCar(
                                    AdConfig.config.oss_region + File.separatorChar + it, type, { result ->
                                        bitmapCache.iterator().forEach { entry -> entry.value?.recycle() }
                                        bitmapCache.clear()
                                        bitmapCache[result.result?.imageUrl ?: ""] = bitmap
                                        carResult.value = result
                                        isScanLoading.value = false
                                    })
                            } else {
                                scanImage(
                                    AdConfig.config.oss_region + File.separatorChar + it, type, { result ->
                                        bitmapCache.iterator().forEach { entry -> entry.value?.recycle() }
                                        bitmapCache.clear()
                                        bitmapCache[result.model?.imageUrl ?: ""] = bitmap
                                        imageResult.value = result
                                        isScanLoading.value = false
                                    })
                            }

                        } else {
                            // An empty upload key clears both results and ends the loading state.
                            carResult.value = null
                            imageResult.value = null
                            isScanLoading.value = false
                        }
                    })
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdSkipEvent) {
        // Only the three unlock positions react. Skipping marks adPending false, and the same
        // unlock state is still applied.
        when (event.position) {
            AdPosition.UNLOCK_FIRST, AdPosition.UNLOCK_SECOND, AdPosition.UNLOCK_THIRD -> {
                adPending.value = false
                applyAdUnlockState()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        when (event?.position) {
            AdPosition.UNLOCK_FIRST, AdPosition.UNLOCK_SECOND, AdPosition.UNLOCK_THIRD -> {
                adPending.value = true
                applyAdUnlockState()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanSuccessEvent(event: ScanSuccessEvent?) {
        val isAdFinishToday =
            SpHelper.getBoolean("${selectedItem?.aiType}_ad_finish_today", false)
        // Example: new_free_num 0 becomes -1, so if no ad was finished today a daily count of 3
        // drops to 2. With new_free_num 2 it becomes 1, and nothing is consumed here.
        var newFreeUseCount = SpHelper.getInt("new_free_num", 0)
        newFreeUseCount--
        // 看过广告则不消耗次数；新用户免费次数用完后，消耗每种AI的每天免费使用次数
        if (!isAdFinishToday && newFreeUseCount < 0) {
            var dailyFreeUseCount =
                SpHelper.getInt(selectedItem?.aiType.toString(), 0)
            // A daily count of zero is left as is and never goes negative.
            if (dailyFreeUseCount > 0) {
                dailyFreeUseCount--
                SpHelper.putInt(selectedItem?.aiType.toString(), dailyFreeUseCount)
            }
        }
    }

    // 根据 selectedItem 应用广告解锁状态的副作用（由 onContinueEvent/onAdSkipEvent 调用）
    private fun applyAdUnlockState() {
        // 根据条件设置 SpHelper 的值
        if (selectedItem!=null && selectedItem?.unlock_num!=null && selectedItem!!.unlock_num==1) {
            // unlock_num equal to 1 marks the ad as finished today. Otherwise the flag is cleared
            // and the daily count is refilled from free_use_count.
            SpHelper.putBoolean("${selectedItem?.aiType}_ad_finish_today", true)
        } else {
            SpHelper.putBoolean("${selectedItem?.aiType}_ad_finish_today", false)
            SpHelper.putInt(selectedItem?.aiType.toString(), selectedItem!!.free_use_count!!)
        }
        // adType 为 3 时改为 2，并记录已解锁
        if (selectedItem != null && selectedItem!!.adType == 3) {
            // Also records the type-3 unlock, which updateUnlockVisibility reads back to apply the
            // same downgrade.
            selectedItem!!.adType = 2
            SpHelper.putBoolean("is_unlock_ad_type_3", true)
        }
    }

    companion object {
        /**
         * Lives in the companion, so the cache is shared by all instances. A LinkedHashMap keeps
         * insertion order.
         */
        val bitmapCache: MutableMap<String, Bitmap?> = LinkedHashMap()
    }
}
