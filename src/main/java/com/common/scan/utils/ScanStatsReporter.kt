/*
 * Sends analytics events for the stages of a scan flow: camera shown, camera click, edit shown,
 * identify click and result shown. Each method turns the numeric scan type into a fixed event
 * prefix with getTypeCode. It then logs "<prefix>-<stage>" under AppConfig.EVENT_CATEGORY. A code
 * with no prefix sends nothing.
 */
package com.common.scan.utils

import com.garrilix.common.app.AppConfig
import unnamed.Analytics

object ScanStatsReporter {
    /**
     * 相机点击
     */
    fun reportCameraClick(code: Int) {
        // takeIf drops the empty prefix returned for unmapped codes, so those calls send no event.
        getTypeCode(code).takeIf { it.isNotEmpty() }?.let {
            Analytics.getInstance().onEvent(AppConfig.EVENT_CATEGORY, "$it-camera-click")
        }
    }

    /**
     * 识别点击
     */
    fun reportIdentifyClick(code: Int) {
        getTypeCode(code).takeIf { it.isNotEmpty() }?.let {
            // For example, reportIdentifyClick(102) sends "ewmsb-identify-click".
            Analytics.getInstance().onEvent(AppConfig.EVENT_CATEGORY, "$it-identify-click")
        }
    }

    /**
     * 结果展示
     */
    fun reportResultShow(code: Int) {
        getTypeCode(code).takeIf { it.isNotEmpty() }?.let {
            Analytics.getInstance().onEvent(AppConfig.EVENT_CATEGORY, "$it-result-show")
        }
    }

    /**
     * 相机展示
     */
    fun reportCameraShow(code: Int) {
        getTypeCode(code).takeIf { it.isNotEmpty() }?.let {
            // All five methods share this shape. A new stage needs only another suffix.
            Analytics.getInstance().onEvent(AppConfig.EVENT_CATEGORY, "$it-camera-show")
        }
    }

    /**
     * 编辑展示
     */
    fun reportEditShow(code: Int) {
        getTypeCode(code).takeIf { it.isNotEmpty() }?.let {
            Analytics.getInstance().onEvent(AppConfig.EVENT_CATEGORY, "$it-edit-show")
        }
    }

    /**
     * 扫描类型对应的埋点前缀，未知类型返回空串
     */
    private fun getTypeCode(code: Int): String {
        // The mapped codes are scattered, not contiguous: 103 and 204, for example, fall to the
        // empty default. A new scan type must be added here, or it is never reported.
        return when (code) {
            101 -> "tywzsb"
            102 -> "ewmsb"
            206 -> "clsxsb"
            207 -> "cxsb"
            601 -> "pzstk"
            104 -> "cpsb"
            105 -> "dbsb"
            106 -> "zwsb"
            107 -> "dwsb"
            108 -> "wwsb"
            109 -> "znss"
            110 -> "dztsb"
            111 -> "sxwzsb"
            112 -> "gssb"
            113 -> "hbsb"
            114 -> "hjsb"

            201 -> "sdz"
            202 -> "szq"
            203 -> "sgj"

            else -> ""
        }
    }

}
