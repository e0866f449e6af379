/*
 * Shows a distance-measurement result screen from data passed in the hosting activity's intent. It
 * fills the top and center views with height, angles, target height and target distance, and wires
 * the back, rule and bottom buttons. When measurement JSON is present, it hands that data to the
 * view model. The view model's updateAdState then sets needShowResultAd, which the bottom button
 * reads to either log an ad click or close the activity. The ad container is made visible and then
 * hidden again for VIP users.
 */
package com.garrilix.qdjb.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.bean.jbxcr.ToolMeasureResultBean
import com.common.scan.bean.ToolScanMainModel
import com.garrilix.common.utils.JsonUtils
import com.garrilix.qdjb.R
import com.garrilix.qdjb.databinding.ToolMeasureDistanceResultBinding
import com.garrilix.qdjb.ui.dialog.MeasureResultRuleDialog
import com.garrilix.qdjb.viewmodel.ToolMeasureResultViewModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.Analytics
import unnamed.StatusBarHelper
import unnamed.StatusBarPadding

class ToolMeasureDistanceResultFragment : BaseVmDbFragment<ToolMeasureResultViewModel, ToolMeasureDistanceResultBinding>() {
    override fun showLoading(message: String) {}

    override fun dismissLoading() {}

    override fun initView(savedInstanceState: Bundle?) {
        // 埋点：展示结果页
        Analytics.getInstance().onEvent(AppConfig.EVENT_CATEGORY, "cj-result-show")
        StatusBarHelper.setTransparentStatusBar(requireActivity())
        StatusBarHelper.setLightStatusBar(requireActivity())
        // 为 flTranslucent 添加状态栏高度的顶部 padding
        StatusBarPadding.applyPadding(mDatabind.flTranslucent,  StatusBarHelper.getStatusBarHeight(requireActivity()))

        // Both values come from the activity's intent: "result_data" is dereferenced
        // unconditionally below, while "measure_data" may be absent or empty.
        val resultJson = activity?.intent?.getStringExtra("result_data")
        val measureJson = activity?.intent?.getStringExtra("measure_data")
        val resultBean = JsonUtils.fromJson(resultJson!!, ToolMeasureResultBean::class.java)
        var measureBean: ToolScanMainModel.Result.Type.MyList? = null
        // The list and ad-dialog flag must be set before updateAdState, because it reads both when
        // computing needShowResultAd; with no measurement data that value keeps its initial false.
        if (!TextUtils.isEmpty(measureJson)) {
            measureBean = JsonUtils.fromJson(measureJson!!,
                    ToolScanMainModel.Result.Type.MyList::class.java)
            mViewModel.measureList = measureBean
            mViewModel.isShowAdDialog = measureBean?.isShowAdDialog!!
            mViewModel.updateAdState()
        }
        // String templates turn a null bean or field into the text null followed by the unit, for
        // example "nullcm".
        mDatabind.vTop.heightTv.text = "${resultBean?.height}cm"
        mDatabind.vTop.topAngleTv.text = "${resultBean?.topAngle}°"
        mDatabind.vTop.bottomAngleTv.text = "${resultBean?.bottomAngle}°"
        mDatabind.vCenter.targetHeightTv.text = "${resultBean?.targetHeight}"
        mDatabind.vCenter.targetDistanceTv.text = "${resultBean?.targetDistance}"

        mDatabind.backIv.setOnClickListener {
            onCloseClick(it)
        }
        mDatabind.ruleTv.setOnClickListener {
            onRuleClick(it)
        }
        // Shown first so that hideAdLayout only has to hide it; non-VIP users keep the container
        // visible.
        mDatabind.adContainer.visibility = View.VISIBLE
        hideAdLayout(mDatabind.adContainer, BottomADParam(true, "测距结果界面", ""))
        mDatabind.measureAgainTv.setOnClickListener {
            onBottomButtonClick(it)
        }
    }

    private fun onCloseClick(v: View) {
        activity?.finish()
    }
    private fun onRuleClick(v: View) {
        showRuleDialog()
    }

    /**
     * Back press dismisses the dialog but an outside tap does not; nothing happens if the fragment
     * is not attached to an activity.
     */
    private fun showRuleDialog() {
        activity?.let {
            val builder = XPopup.Builder(it)
            builder.dismissOnTouchOutside(false)
            builder.dismissOnBackPressed(true)
            val dialog = MeasureResultRuleDialog(it) {}
            builder.asCustom(dialog)
            dialog.show()
        }
    }

    override fun createObserver() {
    }

    override fun layoutId(): Int {
        return R.layout.tool_measure_distance_result
    }

    /**
     * 底部按钮点击
     */
    private fun onBottomButtonClick(v: View) {
        // With an ad required, only the analytics event is sent and the screen stays open; a false
        // or null value closes the activity.
        if (mViewModel.needShowResultAd.value == true) {
            // 埋点：结果页广告点击
            Analytics.getInstance().onEvent(AppConfig.EVENT_CATEGORY, "cj-result-ad-click")
        } else {
            activity?.finish()
        }
    }

    /**
     * Only VIP users get the container hidden; for everyone else its visibility is left unchanged.
     */
    private fun hideAdLayout(rootLayout: FrameLayout?, bottomADParam: BottomADParam) {
        if (AppConfig.isVip()) {
            rootLayout?.gone()
        }
    }

    override fun lazyLoadData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
