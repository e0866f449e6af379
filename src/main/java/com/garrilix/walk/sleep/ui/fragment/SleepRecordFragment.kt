/*
 * Shows one of three child screens in R.id.fragment_container, chosen by the Int recordState held
 * in the activity-scoped RecordViewModel: 0 ready, 1 recording, 2 result. initView fetches the
 * shared model, so it must run before createObserver and initData, which both use it.
 * createObserver routes each state change to onRecordStateChanged. That method swaps the child
 * only when the requested type differs from the current one.
 */
package com.garrilix.walk.sleep.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentSleepRecordBinding
import com.garrilix.walk.sleep.viewmodel.RecordViewModel

/**
 * 睡眠录制 Fragment
 * 包含状态 UI 切换
 */
class SleepRecordFragment : BaseDbFragment<RecordViewModel, FragmentSleepRecordBinding>() {

    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance the children
     * fetch; they switch screens by writing recordState.
     */
    private lateinit var recordViewModel: RecordViewModel
    /**
     * Holds the child now shown, so a repeated emission of the same state does not rebuild it.
     */
    private var currentFragment: Fragment? = null

    override fun layoutId(): Int = R.layout.fragment_sleep_record

    override fun initView(savedInstanceState: Bundle?) {
        recordViewModel = ViewModelProvider(mActivity).get(RecordViewModel::class.java)
        recordViewModel.bindFragment(this)
    }

    override fun createObserver() {
        recordViewModel.recordState.observe(this) { state ->
            onRecordStateChanged(state)
        }
    }

    override fun initData() {
        // 默认进入就绪状态
        if (recordViewModel.recordState.value == null) {
            // Seeds 0 only when no value exists yet, so a state already held by the
            // activity-scoped model is kept.
            recordViewModel.recordState.value = 0
        }
    }

    // 0：就绪，1：录制中，2：结果
    private fun onRecordStateChanged(state: Int?) {
        // Null or any value other than 0, 1 or 2 leaves the current child in place.
        when (state) {
            0 -> {
                if (currentFragment !is SleepRecordReadyFragment) {
                    currentFragment = SleepRecordReadyFragment()
                    replaceFragment(currentFragment!!, R.id.fragment_container)
                }
            }
            1 -> {
                if (currentFragment !is SleepRecordingFragment) {
                    currentFragment = SleepRecordingFragment()
                    replaceFragment(currentFragment!!, R.id.fragment_container)
                }
            }
            2 -> {
                if (currentFragment !is SleepRecordResultFragment) {
                    currentFragment = SleepRecordResultFragment()
                    replaceFragment(currentFragment!!, R.id.fragment_container)
                }
            }
        }
    }

    private fun replaceFragment(fragment: Fragment, containerId: Int) {
        childFragmentManager.beginTransaction().apply {
            replace(containerId, fragment)
            // A state change arriving after onSaveInstanceState still commits instead of throwing,
            // though the transaction may not survive state restore.
            commitAllowingStateLoss()
        }
    }
}
