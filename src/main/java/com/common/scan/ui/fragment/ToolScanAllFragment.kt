/*
 * Shows a single recognized object from a scan result passed in by newInstance under "DATA".
 * initData reads the result and loads its image. It also shows the first item's name, shows its
 * probability only when present and loads its encyclopedia url into the web view only when the url
 * is not blank. The back button closes the host activity.
 */
package com.common.scan.ui.fragment

import android.os.Bundle
import com.common.scan.R
import com.common.scan.bean.ToolScanResultModel
import com.common.scan.databinding.ToolFragmentScanAllBinding
import com.garrilix.mvvm.base.BaseDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ImageLoader
import unnamed.StatusBarHelper

class ToolScanAllFragment : BaseDbFragment<BaseViewModel, ToolFragmentScanAllBinding>() {
    companion object {
        fun newInstance(data: ToolScanResultModel) = ToolScanAllFragment().also {
            val bundle = Bundle()
            bundle.putParcelable("DATA", data)
            it.arguments = bundle
        }
    }

    private var scanResult: ToolScanResultModel? = null

    override fun layoutId(): Int {
        return R.layout.tool_fragment_scan_all
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setTransparentStatusBar(mActivity)
    }

    override fun initData() {
        super.initData()
        scanResult = arguments?.getParcelable("DATA")
        // Only the first item is shown; an empty or missing list leaves name, percent and web view
        // blank.
        val item = scanResult?.items?.firstOrNull()
        ImageLoader.loadImage(mActivity, scanResult?.imageUrl ?: "", mDatabind.ivResult)
        mDatabind.tvName.text = "物体名称：${scanResult?.items?.firstOrNull()?.name ?: ""}"
        // tvPercent and webView are only ever made visible here, so when a value is missing the
        // layout's own visibility stays.
        if (!item?.probability.isNullOrEmpty()) {
            mDatabind.tvPercent.visible()
            mDatabind.tvPercent.text = "可信度${item?.probability}%"
        }
        if (!item?.baikeUrl.isNullOrBlank()) {
            mDatabind.webView.visible()
            mDatabind.webView.loadUrl(item?.baikeUrl ?: "")
        }
        mDatabind.ivBack.setOnClickListener {
            mActivity.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
