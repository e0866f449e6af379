/*
 * Shows a permission-explanation popup near the top of an activity, with text picked by
 * PermissionType. show inflates the tips layout, sets its text and shows a focusable popup,
 * storing it in currentPopup, the only shared state. dismissPopup closes and clears it; show
 * overwrites the reference without closing an earlier popup, so call dismissPopup first.
 */
package com.garrilix.common.utils

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.garrilix.common.R
import unnamed.DpUtils

object PermissionTipsHelper {

    private var currentPopup: PopupWindow? = null

    /**
     * Picked once at object initialisation, by whether the device runs Android 10 (Q) or later.
     */
    private val fileTip = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        "为了能正常读取设备信息，保证你能正常保存图片、" + "视频和缓存信息到手机上使用，我们会向系统申请“读取手机状态和写入外部存储卡权限”。"
    } else {
        "为了能正常读取设备号码，保证您能正常保存图片、视频或者缓存信息到手机上使用，我们会向系统申请“读取手机状态和写入外部存储卡权限”。"
    }

    private val cameraPermissionTip =
        "为了实现扫一扫、设置头像、设置个人主贡背景、发送带图或视频的音乐动态和私信功能，需要访问您的拍摄照片和录制权限，您如果拒绝开启，将无法使用上述功能。"

    private val sportPermissionTip = "用于识别并准确记录您的步数、跑步等户外信息"

    enum class PermissionType {
        CAMERA, FILE, SPORT
    }

    fun dismissPopup() {
        currentPopup?.dismiss()
        currentPopup = null
    }

    /**
     * Returns early, leaving currentPopup unchanged, when activity or its window is null.
     */
    fun show(activity: Activity?, type: PermissionType) {
        if (activity == null) {
            return
        }

        val activityWindow = activity.window
        if (activityWindow == null) return

        val view = LayoutInflater.from(activity).inflate(R.layout.window_permissions_tips, null)
        val tip = view.findViewById<TextView>(R.id.textTv)

        tip.text = when (type) {
            PermissionType.CAMERA -> cameraPermissionTip
            PermissionType.FILE -> fileTip
            PermissionType.SPORT -> sportPermissionTip
        }

        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.isTouchable = true
        // Returning false passes every touch on to the popup's normal handling.
        popupWindow.setTouchInterceptor { v, event -> interceptTouch(v, event) }
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        try {
            // Placed 50dp below the top edge, horizontally centred; any exception is only printed.
            popupWindow.showAtLocation(activityWindow.decorView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, DpUtils.dp2px(50f))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Stored even if showing threw, so dismissPopup can still clear it.
        currentPopup = popupWindow
    }

    private fun interceptTouch(v: View, event: MotionEvent?): Boolean {
        return false
    }
}
