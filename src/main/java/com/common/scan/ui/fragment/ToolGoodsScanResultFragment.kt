/*
 * Shows one goods scan result and lets the user save or delete the record it belongs to.
 * newInstance packs the record id, the scan result and an intent type into arguments, which
 * initView reads back. initView also builds the list adapter and the app bar fade. initData then
 * fills a two-column grid with the result items and shows a rounded thumbnail. The save or delete
 * outcome arrives through the view model's saveOrDeleteResult and is handled according to
 * intentType. initData uses mAdapter, which only initView creates, so initView must run first.
 */
package com.common.scan.ui.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.scan.R
import com.common.scan.bean.ToolScanResultModel
import com.common.scan.databinding.ToolFragmentGoodsScanResultBinding
import com.common.scan.ui.adapter.ToolScanGoodsListAdapter
import com.common.scan.ui.dialog.SaveRecordDialog
import com.common.scan.utils.loadBitmap
import com.common.scan.utils.ScanStatsReporter
import com.common.scan.viewmodel.ToolCameraViewModel
import com.common.scan.viewmodel.ToolScanResultViewModel
import com.google.android.material.appbar.AppBarLayout
import com.garrilix.common.app.AppConfig
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.appContext
import com.blankj.utilcode.util.ScreenUtils
import unnamed.DpUtils
import unnamed.ImageLoader
import unnamed.StatusBarHelper
import unnamed.ToastUtils
import kotlin.math.abs

class ToolGoodsScanResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentGoodsScanResultBinding>() {

    /**
     * Created on first use and shared by the data binding and the adapter's click listeners, so
     * both routes open pages the same way.
     */
    private val proxyClick by lazy { ScanResultClick() }

    /**
     * 1:保存记录，其他:删除记录
     */
    private var intentType: Int = 1

    companion object {
        /**
         * The keys here must match those read in initView. An intentType of 1 means save, and any
         * other value means delete.
         */
        fun newInstance(recordId: String, scanResult: ToolScanResultModel, intentType: Int): ToolGoodsScanResultFragment {
            val fragment = ToolGoodsScanResultFragment()
            val bundle = Bundle()
            bundle.putString("RECORD_ID", recordId)
            bundle.putParcelable("SCAN_RESULT", scanResult)
            bundle.putInt("INTENT_TYPE", intentType)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mAdapter: ToolScanGoodsListAdapter
    /**
     * Stays null when the arguments carry no SCAN_RESULT. The list is then empty and no thumbnail
     * is loaded.
     */
    private var scanResult: ToolScanResultModel? = null
    // 当前位图引用
    private var cachedBitmap: Bitmap? = null
    /**
     * Set only after a successful save.
     */
    private var recordSaved = false

    override fun initView(savedInstanceState: Bundle?) {
        //使用DataBinding设置ViewModel
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClickProxy(proxyClick)
        StatusBarHelper.setTransparentStatusBar(mActivity)
        // Without arguments the defaults stay: no scan result, and an intentType of 1.
        arguments?.let {
            val recordId: String = it.getString("RECORD_ID", "")
            scanResult = it.getParcelable("SCAN_RESULT")
            intentType = it.getInt("INTENT_TYPE", 1)
        }
        // This creates mAdapter, which the span lookup and initData depend on.
        mDatabind.resultRecycler.initRv()
        mDatabind.appBar.initAppBar()
        // 根据屏幕尺寸动态设置高度
        val layoutParams = mDatabind.foodImage.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // For example, on a 2400 px tall screen at density 3, 230dp is 690 px, so the image is
        // 1710 px tall. When the result is zero or less, the layout height is left as it is.
        val diff = ScreenUtils.getScreenHeight() - DpUtils.dp2px(230f)
        if (diff > 0) {
            layoutParams.height = diff
            mDatabind.foodImage.layoutParams = layoutParams
        }
        // Reports -1 as the type when there is no scan result.
        ScanStatsReporter.reportResultShow(scanResult?.type ?: -1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun layoutId(): Int = R.layout.tool_fragment_goods_scan_result

    override fun initData() {
        if (intentType == 1) {
            mViewModel.recordActionText.value = resources.getString(R.string.save_record_simple)
        } else {
            mViewModel.recordActionText.value = resources.getString(R.string.delete_record_simple)
        }

        // The items are copied into a mutable list because the adapter takes one. A missing list
        // becomes empty.
        mAdapter.setNewInstance(scanResult?.items?.toMutableList() ?: mutableListOf())

        if (!scanResult?.imageUrl.isNullOrEmpty()) {
            // remove both returns the cached bitmap and drops it from the cache. A later lookup
            // for the same url therefore misses and falls back to loading.
            val cachedBitmap = ToolCameraViewModel.bitmapCache.remove(scanResult?.imageUrl ?: "")
            // A recycled bitmap cannot be drawn, so it is treated like a cache miss.
            if (cachedBitmap != null && !cachedBitmap.isRecycled) {
                ImageLoader.loadRoundBitmap(
                    AppConfig.instance, cachedBitmap, mDatabind.leftIconIv, DpUtils.dp2px(10f)
                )
            } else {
                // A null result leaves the thumbnail unchanged. this. is needed below because the
                // local cachedBitmap shadows the field.
                loadBitmap(appContext, mViewModel.resolveResultPath(scanResult)) {
                    if (it != null) {
                        ImageLoader.loadRoundBitmap(
                            AppConfig.instance, it, mDatabind.leftIconIv, DpUtils.dp2px(10f)
                        )
                        this.cachedBitmap = it
                    }
                }
            }
        }
    }

    private fun RecyclerView.initRv() = apply<RecyclerView> {
        mAdapter = ToolScanGoodsListAdapter(mActivity)
        adapter = mAdapter
        setHasFixedSize(true)
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        // The grid has 2 spans, so an item with spanSize 2 fills a row and an item with spanSize 1
        // takes half of one.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return mAdapter.data[position].spanSize
            }
        }
        this.layoutManager = layoutManager
        // The item view's id must be registered here, or the child click listener below never
        // fires for it.
        mAdapter.addChildClickViewIds(R.id.itemTv3)
        // A row tap opens the item url and a tap on itemTv3 opens the coupon share url. openUrl
        // ignores a missing url, passed on as "".
        mAdapter.setOnItemClickListener { _, _, position ->
            proxyClick.openUrl(mAdapter.data[position].url ?: "")
        }
        mAdapter.setOnItemChildClickListener { _, _, position ->
            proxyClick.openUrl(mAdapter.data[position].deeplinkCouponShareUrl ?: "")
        }
    }

    private fun onDialogConfirmed() {
    }

    private fun AppBarLayout.initAppBar() = apply {
        addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            // 处理滚动偏移量
            var scrollY = abs(verticalOffset)
            if (verticalOffset > 0) scrollY = 0
            val range = (appBarLayout.height * 0.8f).toInt()
            val clampedScrollY = if (scrollY > range) range else scrollY
            var alpha = 255 * (clampedScrollY.toFloat() / range)
            if (alpha < 0) alpha = 1f
            if (alpha > 255) alpha = 255f

            // 根据滚动位置改变背景颜色
            mDatabind.coordinatorLayout.setBackgroundColor(Color.argb(alpha.toInt(), 51, 51, 51))
        })

        // Collapses the app bar at once without animation. The listener then sets the background
        // from that offset.
        setExpanded(false, false)
    }

    /**
     * The same flag picks both the success and failure messages. A successful delete also closes
     * the host activity.
     */
    private fun onSaveOrDeleteResult(result: Boolean) {
        if (result) {
            if (intentType == 1) {
                // 保存记录
                recordSaved = true
                val dialog = SaveRecordDialog(mActivity, "记录已保存，可在个人中心查看", ::onDialogConfirmed)
                XPopup.Builder(mActivity).asCustom(dialog).show()
            } else {
                ToastUtils.show(mActivity, resources.getString(R.string.delete_record_success))
                // 销毁页面
                getLifecycleActivity()?.finish()
            }
        } else {
            if (intentType == 1) {
                // 保存记录
                ToastUtils.show(mActivity, resources.getString(R.string.save_record_fail))
            } else {
                ToastUtils.show(mActivity, resources.getString(R.string.delete_record_fail))
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Bound to viewLifecycleOwner, so the observer is removed together with the view.
        mViewModel.saveOrDeleteResult.observe(viewLifecycleOwner) {
            onSaveOrDeleteResult(it)
        }
    }

    inner class ScanResultClick {
        fun closePage() {
            mActivity.finish()
        }

        fun openUrl(url: String) {
            // An empty url is ignored, so items without a link do nothing.
            if (TextUtils.isEmpty(url)) return
            WebViewActivity.start(mActivity, url, "", false)
        }
    }
}
