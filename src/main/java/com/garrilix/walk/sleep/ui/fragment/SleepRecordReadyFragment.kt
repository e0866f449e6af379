/*
 * Ready screen that shows the title bar and start button and reads permissions from the
 * RecordViewModel shared with the parent fragment. Starting goes through ProxyClick.start: a click
 * guard, an analytics event, then either a permission request or recordState = 1, which makes the
 * parent swap in the recording screen. The permission-map observer calls the same start path when
 * every entry is true. onResume styles the status bar and attempts an ad on the first visit only.
 */
package com.garrilix.walk.sleep.ui.fragment

import android.os.Bundle
import android.view.View
import com.hjq.bar.OnTitleBarListener
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.common.app.AppConfig
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentSleepRecordReadyBinding
import com.garrilix.walk.sleep.viewmodel.RecordViewModel
import com.garrilix.walk.utils.AdRecordStore
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.Analytics
import unnamed.StatusBarHelper
import unnamed.StatusBarPadding

/**
 * 睡眠录制 - 就绪状态
 */
class SleepRecordReadyFragment : BaseDbFragment<BaseViewModel, FragmentSleepRecordReadyBinding>() {

    private lateinit var recordViewModel: RecordViewModel
    /**
     * Lazy single instance shared by the data binding, the title bar's back action, the start
     * button and the permission observer.
     */
    private val proxyClick: ProxyClick by lazy { ProxyClick() }

    override fun layoutId(): Int = R.layout.fragment_sleep_record_ready

    override fun initView(savedInstanceState: Bundle?) {
        recordViewModel =
            androidx.lifecycle.ViewModelProvider(mActivity)
                .get(RecordViewModel::class.java)
        // Exposes ProxyClick to the layout's data binding expressions.
        mDatabind.proxyClick = proxyClick

        // 设置标题栏
        mDatabind.titleBarLayout.titleBar.apply {
            setTitle("睡眠记录")
            setOnTitleBarListener(object : OnTitleBarListener {

                override fun onLeftClick(view: android.view.View) {
                    proxyClick.close()
                }

                override fun onTitleClick(view: android.view.View) {

                }

                override fun onRightClick(v: android.view.View) {
                }
            })
        }

        // 开始按钮
        mDatabind.startButton.setOnClickListener { v -> onStartClick(v) }

        // 监听权限状态
        recordViewModel.getPermissionMap().observe(viewLifecycleOwner) { permissionMap ->
            onPermissionMapChanged(permissionMap)
        }

        Analytics.getInstance().onEvent(AppConfig, "beginsleep-show")
    }

    private fun onStartClick(view: View) {
        proxyClick.start()
    }

    private fun onPermissionMapChanged(
        permissionMap: Map<String, Boolean>?
    ) {
        if (permissionMap == null) {
            return
        }
        // A null map returns early. An empty map passes all() and also triggers start.
        if (permissionMap.all { it.value }) {
            // 权限都有开启录音
            proxyClick.start()
        }
    }

    override fun onResume() {
        super.onResume()
        // 设置状态栏样式
        lifecycleActivity?.let {
            StatusBarHelper.setTransparentStatusBar(it)
            StatusBarHelper.setLightStatusBar(it)
            // 给标题栏上面的占位区设置状态栏高度
            // The status bar is transparent, so this pad keeps the title bar below it.
            StatusBarPadding.applyPadding(mDatabind.statusBar, StatusBarHelper.getStatusBarHeight(it))
        }

        // The key is marked right after showAd, even when showAd returns early for VIP users. So
        // the ad is attempted at most once per key, not once per resume.
        if (!AdRecordStore.isShown("AD_RECORD_KEY_SLEEP_RECORD_READY")) {
            showAd(1017)
            AdRecordStore.markShown("AD_RECORD_KEY_SLEEP_RECORD_READY")
        }
    }

    private fun showAd(position: Int) {
        if (AppConfig.isVip()) {
            return
        }
        AdPresenter.getInstance(mActivity)
            .show(mActivity, position)
    }


    inner class ProxyClick {
        fun close() {
            mActivity.finish()
        }

        fun start() {
            // Returns early when ClickUtils.canClick() is false; this guard also covers the
            // automatic start from the permission observer.
            if (!ClickUtils.canClick()) {
                return
            }

            // Logged on every start that passes the guard. When permissions are missing it only
            // requests them. Otherwise recordState 1 makes SleepRecordFragment replace this screen
            // with SleepRecordingFragment.
            Analytics.getInstance().onEvent(AppConfig, "beginsleep-click")
            // 检查权限
            if (!recordViewModel.hasPermissions(mActivity)) {
                // 首先获取权限
                recordViewModel.requestPermissions()
            } else {
                // 有权限直接进入录制状态
                recordViewModel.recordState.value = 1
            }
        }
    }
}
