/*
 * Shows the preset sports in a two-column grid and opens CheckInFragment for the tapped item
 * through BaseReplaceFragmentActivity, passing the item as the "info" Parcelable. initView loads
 * the list once. onResume reloads it on every later resume, so a return from the detail screen
 * shows a freshly read list.
 */
package com.garrilix.qdjb.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.qdjb.R
import com.garrilix.qdjb.adapter.CheckInAdapter
import com.garrilix.qdjb.bean.CheckInInfo
import com.garrilix.qdjb.databinding.FragmentCheckInListBinding
import com.garrilix.qdjb.viewmodel.CheckInListViewModel
import unnamed.DpUtils

class CheckInListFragment : BaseDbFragment<CheckInListViewModel, FragmentCheckInListBinding>() {

    private val adapter by lazy { CheckInAdapter() }
    /**
     * True until the first onResume. That resume follows initView's own setList, so its reload is
     * skipped.
     */
    private var isFirstResume = true // 标记首次加载

    override fun layoutId() = R.layout.fragment_check_in_list

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            fitsSystemWindows(true)
            statusBarColor("#ffffff")
            navigationBarColor("#ffffff")
            statusBarDarkFont(true, 0.2f)
            init()
        }

        mDatabind.apply {
            // Shared by the layout manager and the spacing decoration, so the column count and the
            // spacing math agree.
            val spanCount = 2

            // This is the screen height minus 331dp. It is not clamped, so it goes negative on a
            // screen shorter than 331dp.
            val topSpacing = ScreenUtils.getScreenHeight() - DpUtils.dp2px(331f)
            val leftRightSpacing = DpUtils.dp2px(12f)
            recyclerView.init(
                GridLayoutManager(recyclerView.context, spanCount),
                adapter,
                true
            )
            recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount,
                    topSpacing,
                    leftRightSpacing,
                    false
                )
            )

            // The item is read from adapter.data at click time, so it reflects the latest list set
            // by setList.
            adapter.setOnItemClickListener { _, _, position ->
                BaseReplaceFragmentActivity.start(
                    CheckInFragment(),
                    mActivity,
                    Bundle().apply {
                        putParcelable(
                            "info",
                            adapter.data[position]
                        )
                    })
            }
            // Fills the grid on first creation. adapter.data then backs the position lookup in the
            // click listener.
            adapter.setList(CheckInInfo.getPresetSports())
        }

    }

    override fun onResume() {
        super.onResume()
        // For example, on returning from a check-in the flag is already false, so the preset list
        // is read again and replaces the adapter's data.
        if (!isFirstResume) {
            adapter.setList(CheckInInfo.getPresetSports())
        }
        isFirstResume = false // 非首次时刷新数据
    }
}
