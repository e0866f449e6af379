/*
 * Holds the observable state of a scan-result screen as LiveData fields, and maps an image url to
 * a file path in the app cache directory. The path depends only on the url, so the same url always
 * gives the same file name.
 */
package com.common.scan.viewmodel

import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.common.scan.bean.ToolScanResultModel
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.io.File

class ToolScanResultViewModel : BaseViewModel() {
    val scanResult = MutableLiveData<ToolScanResultModel>()
    val isAnywayRotatable = MutableLiveData<Boolean>()
    val isLeft2Right = MutableLiveData<Boolean>()
    val isTop2Bottom = MutableLiveData<Boolean>()
    val isHorizontalMirror = MutableLiveData<Boolean>()
    val isVerticalMirror = MutableLiveData<Boolean>()
    val imgScore = MutableLiveData<Double?>()
    val lightType = MutableLiveData<Int?>()
    val reason = MutableLiveData<String?>("")
    val angle = MutableLiveData<String?>("")
    val recordActionText = MutableLiveData<String>()
    val saveOrDeleteResult = MutableLiveData<Boolean>()
    fun resolveResultPath(bean: ToolScanResultModel?): String = buildCachePath(bean?.imageUrl)

    companion object {
        // Resolved on first use, so appContext must be ready before buildCachePath first runs.
        private val resultSavePath by lazy { appContext.cacheDir }

        // The file name is the url-safe Base64 form of the url, on one line, with a .png ending
        fun buildCachePath(url: String?): String = try {
            // A null or empty url, or any throwable while encoding, gives an empty string; for
            // example the url "ab" encodes to "YWI=" and gives cacheDir/YWI=.png.
            url.takeIf { !it.isNullOrEmpty() }?.let {
                File(
                    resultSavePath, "${
                        Base64.encodeToString(
                            it.toByteArray(),
                            Base64.NO_WRAP or Base64.URL_SAFE
                        )
                    }.png"
                ).absolutePath
            } ?: ""
        } catch (e: Throwable) {
            ""
        }
    }
}
