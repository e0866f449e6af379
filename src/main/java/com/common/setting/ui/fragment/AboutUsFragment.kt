/*
 * Shows an about screen with the app version from AppUtils and, when the list given to the
 * constructor is not empty, a list built by SettingListHelper; its back action finishes the host
 * activity.
 */
package com.common.setting.ui.fragment

import android.os.Bundle
import android.view.View
import com.common.setting.R
import com.common.setting.databinding.FragmentAboutUsBinding
import com.garrilix.common.utils.AppUtils
import com.garrilix.mvvm.base.BaseDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.SettingBean
import unnamed.SettingListHelper
import unnamed.StatusBarHelper

/**
 * The items come in through the constructor and are read once in initData.
 */
class AboutUsFragment(private val aboutList: List<SettingBean.SettingItem>) : BaseDbFragment<BaseViewModel, FragmentAboutUsBinding>() {

    override fun layoutId(): Int {
        return R.layout.fragment_about_us
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = BackProxy()
        setStatusBarStyle()
    }

    private fun setStatusBarStyle() {
        StatusBarHelper.setLightStatusBar(mActivity)
    }

    override fun initData() {
        super.initData()
        mDatabind.tvVersion.text = "当前版本：v${AppUtils.getVersionName(mActivity)}"
        // An empty list hides the RecyclerView and skips list setup entirely.
        if (aboutList.isNotEmpty()) {
            mDatabind.rclData.visibility = View.VISIBLE
            SettingListHelper.setupList(
                this,
                mActivity,
                mDatabind.rclData,
                aboutList
            )
        } else {
            mDatabind.rclData.visibility = View.GONE
        }
    }

    /**
     * Bound to the layout as its click handler in initView; onBack closes the whole activity, not
     * just this fragment.
     */
    inner class BackProxy {
        fun onBack() {
            mActivity.finish()
        }
    }
}
