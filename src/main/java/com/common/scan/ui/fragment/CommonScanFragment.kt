/*
 * Drives a camera-and-crop scanning screen. A photo taken with CameraView, or an image picked from
 * the gallery, is compressed when it comes from the camera, then loaded into a uCrop view. The
 * visible crop is saved, decoded and passed to the view model's aiScan. The shared isImageLoading
 * flag switches between modes: true closes the camera and stops the scan line, false reopens the
 * camera and clears the crop. Scan results arrive through LiveData observers, which either show a
 * toast or open a result screen. Tabs built from the passed item list change scanType, the prompt
 * texts and the view model's selection.
 */
package com.common.scan.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.common.scan.R
import com.common.scan.bean.ToolScanMainModel
import com.common.scan.databinding.ToolFragmentCameraBinding
import com.common.scan.ui.activity.ScanResultActivity
import com.common.scan.ui.dialog.PermissionHintDialog
import com.common.scan.ui.view.ScanGestureCropImageView
import com.common.scan.ui.view.ScanOverlayView
import com.common.scan.ui.view.ScanUCropView
import com.common.scan.utils.GlideEngine
import com.common.scan.utils.ScanStatsReporter
import com.common.scan.viewmodel.ToolCameraViewModel
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.PermissionTipsHelper
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.engine.Camera1Engine
import com.otaliastudios.cameraview.engine.Camera2Engine
import com.otaliastudios.cameraview.engine.CameraEngine
import com.otaliastudios.cameraview.VideoResult
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.TransformImageView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.EventBus
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import unnamed.DpUtils
import unnamed.LogUtil
import unnamed.ScanTypeEvent
import unnamed.SpHelper
import unnamed.StatusBarHelper
import unnamed.ToastUtils

/**
 * Relies on the base fragment to supply mDatabind, mViewModel and mActivity and to call initView,
 * initData, createObserver and layoutId.
 */
class CommonScanFragment : BaseDbFragment<ToolCameraViewModel, ToolFragmentCameraBinding>() {

    companion object ScanFragmentFactory {
        /**
         * 创建相机扫描Fragment
         * @param scanType 扫描类型
         * @param itemList 列表数据
         * @param autoSelectImage 是否自动打开图片选择器
         */
        fun newInstance(
            scanType: Int,
            itemList: ToolScanMainModel.Result.Type? = null,
            autoSelectImage: Boolean = false
        ): CommonScanFragment {
            // The keys written here are the ones initView reads back. IS_FORCE_SHOW_TAB and
            // SELECT_ITEM_DATA are never set here, so they fall back to false and null.
            val args = Bundle()
            val fragment = CommonScanFragment()
            args.putInt("SCAN_TYPE", scanType)
            args.putBoolean("IS_SELECT_PICTURE", autoSelectImage)
            itemList?.let {
                args.putParcelable("ITEM_LIST", itemList)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private val TAG = this::class.java.simpleName
    /**
     * Fixed name in the cache directory, so every crop overwrites the previous output file.
     */
    private val destinationFileName = "destinationFileName.png" // 裁剪结果文件
    /**
     * Each photo overwrites this same cache file before it is compressed.
     */
    private val cameraTempFileName = "cameraTempFileName.png" // 拍照临时文件
    private var itemList: List<ToolScanMainModel.Result.Type.MyList> = emptyList() // 扫描列表
    private var scanType: Int = 0 // 扫描类型
    /**
     * Set when a scan finishes while an image is shown and a result exists; the next onResume
     * after the first then drops the image so the camera returns.
     */
    private var needResetImage: Boolean = false // 返回时是否需要重置图片加载状态
    private var isSelectPicture: Boolean = false // 是否自动打开图片选择器
    /**
     * When true, every item becomes a tab and the tab hint is shown, whatever each item's
     * insideTabShow is.
     */
    private var isForceShowTab: Boolean = false // 是否强制显示选项卡
    /**
     * Must match the code checked in onRequestPermissionsResult, or the camera will not open after
     * the grant.
     */
    private var cameraPermissionRequestCode: Int = 10001 // 相机权限请求码
    private var isFirstLaunch: Boolean = true // 是否是 Fragment 第一次启动
    /**
     * Guards the one-time edit-screen report in the isImageLoading observer.
     */
    private var isFirstOpen: Boolean = true // 是否是第一次打开扫描界面
    /**
     * Starts true, so the first onResume only reports and returns; needResetImage is checked from
     * the second resume on.
     */
    private var skipNextResume: Boolean = true // 跳过 Resume 标记（避免不必要的更新）
    /**
     * Base added to the zoom label; it is never changed, so the label always runs from 1.0 upward.
     */
    private var minZoom: Float = 1f // 最小缩放比例
    /**
     * Replaced in setupZoomControl with the camera's real maximum when it can be read; otherwise
     * it stays 2.
     */
    private var maxZoom: Float = 2f // 最大缩放比例
    /**
     * Replaced in onScanTypeSelected, so toasts use the wording for the current scan type.
     */
    private var errorMessage: String = "图片识别失败" // 错误提示文本
    private var loadingText: String = "结果加载中..." // 加载提示文本

    /**
     * 懒加载
     */
    private val proxyClick by lazy { ProxyClick() } // 点击事件代理

    /**
     * These getters read the binding on every access, so they are only valid while the view
     * binding exists.
     */
    private val uCropView: ScanUCropView get() = mDatabind.uCropView
    private val overlayView: ScanOverlayView get() = uCropView.getOverlayView()
    private val magicIndicator: MagicIndicator get() = mDatabind.magicIndicator
    private val cameraView: CameraView get() = mDatabind.cameraView
    /**
     * Launches the goods result screen; its callback runs on every return from that screen.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * 初始化数据
     */
    override fun initData() {
        super.initData()
        // Opens the gallery straight away when the fragment was created with autoSelectImage =
        // true.
        if (isSelectPicture) {
            // 跳到图库
            proxyClick.openImageSelector()
        }
        mViewModel.updateUnlockVisibility()
        // Applies the scan type read in initView, which sets the error, loading and hint texts and
        // the scene title.
        proxyClick.onScanTypeSelected(scanType)
    }

    /**
     * 初始化参数，创建LiveData观察者等
     */
    override fun createObserver() {
        super.createObserver()
        // 图片加载后关闭相机，图片清空后重新打开相机
        mViewModel.isImageLoading.observe(this) { imageLoaded ->
            try {
                // A null value matches neither branch, so the camera and the crop are left
                // untouched. Any exception from opening or closing the camera is swallowed.
                if (imageLoaded == true) {
                    // 关闭相机
                    cameraView.close()
                    // Reports the edit screen only the first time an image is loaded during this
                    // fragment's life.
                    if (isFirstOpen) {
                        isFirstOpen = false
                        ScanStatsReporter.reportEditShow(scanType)
                    }
                    mDatabind.scanAnimView.clearAnimation()
                } else {
                    // Checks isOpened first so that a second false value does not call open()
                    // again.
                    if (imageLoaded == false && !cameraView.isOpened()) {
                        // 打开相机
                        cameraView.open()
                    }
                }
                // Clearing the crop view only when returning to camera mode means a new image
                // always starts from an empty view.
                if (imageLoaded == false) {
                    uCropView.resetCropImage()
                }
            } catch (e: Throwable) {
                // 忽略相机开关异常
            }
        }
        // 观察图片识别结果
        mViewModel.imageResult.observe(viewLifecycleOwner, onImageResult())
        // 观察车辆识别结果
        mViewModel.carResult.observe(this, onVehicleResult())
        // 监听事件
        mViewModel.adPending.observe(this, onHandleScanObserver())
        // 监听扫描加载状态
        mViewModel.isScanLoading.observe(this, onScanLoadingChanged())
    }

    /**
     * Any value posted to adPending, true, false or null, starts a scan of the current crop.
     */
    private fun onHandleScanObserver(): (value: Boolean?) -> Unit {
        return {
            handleScanPicture()
        }
    }

    /**
     * A missing result shows a failure toast. Otherwise the type is broadcast on EventBus, and
     * every type except 207 still shows the same failure toast.
     */
    private fun onVehicleResult(): (value: ToolCameraViewModel.CarScanResult?) -> Unit {
        return { result ->
            if (result?.result == null) {
                Toast.makeText(context, "识别失败", Toast.LENGTH_SHORT).show()
            } else {
                EventBus.getDefault().post(ScanTypeEvent(result.type.toInt()))
                if (result.type.toInt() != 207) {
                    Toast.makeText(context, "识别失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * 图片识别结果
     */
    private fun onImageResult(): (value: ToolCameraViewModel.ImageScanResult?) -> Unit {
        // A missing model counts as a failure, and setting isImageLoading to false returns the
        // screen to the camera.
        return { result ->
            if (result?.model == null) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                mViewModel.isImageLoading.setValue(false)
            } else {
                // Copies the result's type into the model before it is forwarded, so result
                // screens and EventBus listeners see the same value.
                result.model.type = result.type.toInt()
                val recognizeType = result.model.type
                // Non-null here because it was assigned from result.type.toInt() on the line
                // before.
                EventBus.getDefault().post(ScanTypeEvent(recognizeType!!))
                when (recognizeType) {
                    // Types in this list only get the EventBus post above and open no screen.
                    101, 102, 104, 105, 106, 107, 111, 112, 109, 110, 201, 202, 203 -> {
                        // 这些类型无需跳转
                    }

                    // Opens the general result fragment through the replace-fragment activity, not
                    // through resultLauncher, so returning does not run the launcher callback.
                    108 -> {
                        BaseReplaceFragmentActivity.start(ToolScanAllFragment.newInstance(result.model), mActivity)
                    }

                    // Opens the goods result through resultLauncher, so returning clears adFlag
                    // and increments the stored back counter. A missing recordId is passed as an
                    // empty string.
                    601 -> {
                        result.model.type = 601
                        val goodsFragment = ToolGoodsScanResultFragment.newInstance(result.model.recordId ?: "", result.model, 1)
                        ScanResultActivity.start(
                            goodsFragment,
                            mActivity,
                            resultLauncher
                        )
                    }

                    else ->
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * 扫描加载状态变化
     */
    private fun onScanLoadingChanged(): (value: Boolean?) -> Unit {
        // Runs only when loading ends while an image is shown. If a result is stored, the reset
        // waits for onResume (the user is expected on a result screen); if not, the camera comes
        // back at once.
        return { loading ->
            if (loading == false && mViewModel.isImageLoading.value == true) {
                if (mViewModel.imageResult.value != null || mViewModel.carResult.value != null) {
                    needResetImage = true
                } else {
                    mViewModel.isImageLoading.value = false
                }
            }
        }
    }

    /**
     * Re-fetched from the crop view on each call, so it is not cached between calls.
     */
    private fun cropImageView(): ScanGestureCropImageView {
        return uCropView.getCropImageView()
    }

    /**
     * 注册界面事件
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setProxyClick(proxyClick)
        mDatabind.setViewModel(mViewModel)

        StatusBarHelper.setTransparentStatusBar(mActivity)

        // No arguments means every field keeps its initial value, and scanType stays 0.
        arguments?.let {
            // -1 means no type was given and lets the first item's aiType take over below;
            // newInstance always writes this key.
            scanType = it.getInt("SCAN_TYPE", -1)
            isSelectPicture = it.getBoolean("IS_SELECT_PICTURE", false)
            isForceShowTab = it.getBoolean("IS_FORCE_SHOW_TAB", false)
            // A missing item bundle leaves an empty list, which gives no tabs and no fallback
            // type.
            itemList = (it.getParcelable<ToolScanMainModel.Result.Type>("ITEM_LIST"))?.list ?: emptyList()
            val selectData = it.getParcelable<ToolScanMainModel.Result.Type.MyList>("SELECT_ITEM_DATA")

            // Passes the view model its own copy, so later changes to this fragment's list do not
            // reach it.
            mViewModel.resultList = itemList.toList()

            // 如果没有传入扫描类型，默认选择第一个
            if (scanType == -1 && itemList.isNotEmpty()) {
                // Example: with a default of -1 and items whose aiType values are 104 and 105,
                // scanType becomes 104.
                scanType = itemList[0].aiType
            }

            // 如果没有传入选中项数据，根据扫描类型查找
            val finalSelectData = selectData ?: itemList.firstOrNull { scanType == it.aiType }

            // An explicitly passed selection wins; otherwise the first item with the current
            // aiType is used. The result can be null if nothing matches.
            mViewModel.selectedItem = finalSelectData
            mViewModel.refreshAdType3State()
        }
        // 保存启动器
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { _ ->
            mViewModel.adFlag = false
            // 记录从结果页返回的次数
            SpHelper.putInt("tool_back_from_result_count", SpHelper.getInt("tool_back_from_result_count", 0) + 1)
        }
        // Order matters: setupTabs may overwrite selectedItem, and it reads the itemList and
        // scanType set just above.
        setupCamera()
        initCropView()
        setupTabs()
    }

    /**
     * 设置相机
     */
    private fun setupCamera() {
        // 设置生命周期，适配相机
        cameraView.setLifecycleOwner(this)
        // The listener lasts for the fragment's life. onCameraOpened sets up zoom and the scan
        // line, and onPictureTaken feeds the compress-then-crop path.
        cameraView.addCameraListener(object : CameraListener() {
            override fun onCameraOpened(options: CameraOptions) {
                super.onCameraOpened(options)
                LogUtil.d(TAG, "onCameraOpened")
                setupZoomControl(options)
                // 启动扫描线动画
                mDatabind.scanAnimView.post { playScanLine() }
            }

            override fun onCameraClosed() {
                super.onCameraClosed()
                LogUtil.d(TAG, "onCameraClosed")
            }

            override fun onCameraError(exception: CameraException) {
                super.onCameraError(exception)
                LogUtil.d(TAG, "onCameraError ${exception.stackTraceToString()}")
            }

            override fun onVideoTaken(result: VideoResult) {
                LogUtil.d(TAG, "onPictureTaken $result")
            }

            // Writes the photo to the fixed temp file in the cache; a failed write reaches
            // handlePictureFile as a null file.
            override fun onPictureTaken(result: PictureResult) {
                if (isPageInvalid()) {
                    return
                }
                try {
                    result.toFile(File(requireActivity().cacheDir, cameraTempFileName)) {
                        handlePictureFile(it)
                    }
                } catch (e: Throwable) {
                    ToastUtils.show(context, "拍摄失败")
                }
            }

            override fun onZoomChanged(newValue: Float, bounds: FloatArray, fingers: Array<out PointF>?) {
                super.onZoomChanged(newValue, bounds, fingers)
                // Converts CameraView's 0..1 zoom back to seek bar units. Example: zoom 0.3 with
                // max 100 sets progress 30, which keeps pinch zoom and the bar in sync.
                mDatabind.zoomSeekBar.setProgress((cameraView.getZoom() * mDatabind.zoomSeekBar.max).toInt())
            }
        })
        // 授权打开相机
        openCameraIfPermitted(false)
    }

    /**
     * Installs the seek bar listener only while the crop UI is visible. Each time the camera opens
     * it reads the real maximum zoom and recomputes the label.
     */
    @SuppressLint("SetTextI18n")
    private fun setupZoomControl(options: CameraOptions) {
        if (mViewModel.cropVisible.value != true) {
            return
        }
        // 通过反射读取相机支持的最大缩放倍数
        try {
            // Reads private CameraView and engine fields by reflection. If a field is missing or
            // has a different type, the catch below keeps maxZoom unchanged.
            val engineField = cameraView.javaClass.getDeclaredField("mCameraEngine")
            engineField.isAccessible = true
            val engine = engineField.get(cameraView) as CameraEngine
            if (engine is Camera1Engine) {
                val cameraField = Camera1Engine::class.java.getDeclaredField("mCamera")
                cameraField.isAccessible = true
                val currentCamera = cameraField.get(engine) as Camera
                // The legacy Camera API lists zoom ratios in hundredths. Example: [100, 150, 400]
                // gives min 100 and max 400, so maxZoom = 400 / 100 = 4.0.
                val zoomRatios = currentCamera.parameters.zoomRatios
                // -1 marks "no ratio seen yet". A null or empty list leaves both at -1, and the
                // check below then skips the update.
                var minRatio = -1
                var maxRatio = -1
                if (zoomRatios != null) {
                    for (ratio in zoomRatios) {
                        if (minRatio != -1) {
                            if (minRatio > ratio) {
                                minRatio = ratio
                            }
                        } else {
                            minRatio = ratio
                        }
                        if (maxRatio != -1 && maxRatio >= ratio) {
                            continue
                        }
                        maxRatio = ratio
                    }
                }
                if (maxRatio != -1 && minRatio != -1) {
                    maxZoom = maxRatio / minRatio.toFloat()
                }
            } else {
                // Camera2 reports the maximum digital zoom directly; a null value falls back to 2.
                if (engine is Camera2Engine) {
                    val cameraField = Camera2Engine::class.java.getDeclaredField("mCameraCharacteristics")
                    cameraField.isAccessible = true
                    val characteristics = cameraField.get(engine) as CameraCharacteristics
                    maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) ?: 2f
                }
            }
        } catch (e: Throwable) {
            // 读取失败时保留默认缩放范围
        }
        // The bar stores a 0..max progress, and getZoomProgress turns it into the 0..1 fraction
        // that CameraView.setZoom takes.
        mDatabind.zoomSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Lives in the listener object, so the throttle state is shared by all drags of this
            // bar until the listener is replaced.
            private var lastUpdateTime: Long = 0 // 记录上次更新时间

            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val zoomProgress = getZoomProgress()
                if (fromUser) {
                    val now = System.currentTimeMillis()
                    // While the user drags, zoom is applied at most once every 100 ms; changes in
                    // between only update the label and divider.
                    if (now - lastUpdateTime > 100) {
                        lastUpdateTime = now
                        cameraView.setZoom(zoomProgress)
                    }
                }
                // Label = range × fraction + minZoom. Example: maxZoom 4 with progress 50 of 100
                // gives 3 × 0.5 + 1 = 2.5, shown as "2.5".
                val ratio = String.format("%.01f", getZoomRange() * zoomProgress + minZoom)
                mDatabind.zoomTextView.text = ratio
                val dividerParams = mDatabind.divider.layoutParams
                // The divider fills the track in proportion to progress, with 6 dp taken off the
                // drawable width. Example: track 266 px, 6 dp = 18 px, half progress gives 124 px.
                val maxDividerWidth: Float = (seekBar.progressDrawable.bounds.width() - DpUtils.dp2px(6f)).toFloat()
                val newWidth = (maxDividerWidth * (seekBar.progress / seekBar.max.toFloat()))
                dividerParams.width = newWidth.toInt()
                // In a ConstraintLayout a width of 0 means match-constraint, which would stretch
                // the divider, so 1 px stands in for empty progress.
                if (dividerParams.width == 0) {
                    dividerParams.width = 1
                }
                mDatabind.divider.setLayoutParams(dividerParams)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Applies the final position on release, because the throttle may have skipped the
            // last change made while dragging.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                cameraView.setZoom(getZoomProgress())
            }
        })
        // Posted so the seek bar has been measured before its width is read.
        mDatabind.zoomSeekBar.post { updateZoomLabel() }
    }

    private fun getZoomRange(): Float {
        return maxZoom - minZoom
    }

    /**
     * Centres the divider under the track by splitting the leftover seek bar width between both
     * sides. Example: bar 300 px and track 260 px give a start margin of 20 px.
     */
    private fun updateZoomLabel() {
        val seekBar: SeekBar = mDatabind.zoomSeekBar
        val width = seekBar.width
        val dividerParams = mDatabind.divider.layoutParams // 分割线容器布局参数
        val maxDividerWidth: Float = (seekBar.progressDrawable.bounds.width() - DpUtils.dp2px(6f)).toFloat()
        val uncoveredWidth = (width - maxDividerWidth).toInt()
        val ratio = String.format("%.01f", getZoomRange() * getZoomProgress() + minZoom)
        mDatabind.zoomTextView.text = ratio
        val dividerParamsLayout = dividerParams as ConstraintLayout.LayoutParams // 分割线容器布局参数
        dividerParamsLayout.marginStart = uncoveredWidth / 2
        mDatabind.divider.layoutParams = dividerParamsLayout
    }

    /**
     * Returns progress as a 0..1 fraction. Example: 25 of 100 gives 0.25.
     */
    private fun getZoomProgress(): Float {
        val currentProgress = mDatabind.zoomSeekBar.progress
        val maxProgress = mDatabind.zoomSeekBar.max
        return currentProgress / maxProgress.toFloat()
    }

    /**
     * 拍摄成功回调
     */
    private fun handlePictureFile(file: File?) {
        // Checked before compressing so that no work starts for a page that is no longer valid.
        if (isPageInvalid()) {
            return
        }
        if (file == null) {
            ToastUtils.show(context, "拍摄失败")
            return
        }
        // 压缩+加载
        val compressClient = Luban.with(mActivity)
        compressClient.load(file)
        // Sets the Luban size threshold (in KB) under which the file is not compressed.
        compressClient.ignoreBy(100)
        // Keeps the alpha channel in the compressed output.
        compressClient.setFocusAlpha(true)
        compressClient.setTargetDir(requireActivity().cacheDir.absolutePath)
        // Only non-empty paths that do not end in .gif, in any letter case, are compressed.
        compressClient.filter { path -> !TextUtils.isEmpty(path) && path?.lowercase()?.endsWith(".gif") != true }
        compressClient.setCompressListener(object : OnCompressListener {
            override fun onError(e: Throwable) {
                if (isPageInvalid()) {
                    return
                }
                // The failure toast is posted through the lifecycle scope, so it shows on the main
                // thread and not after the lifecycle ends.
                lifecycleScope.launch {
                    ToastUtils.show(context, "拍摄失败")
                }
            }

            // The compressed file takes the same loading path as a gallery pick.
            override fun onSuccess(file: File) {
                setupImage(Uri.fromFile(file))
            }

            override fun onStart() {
            }
        })
        compressClient.launch()
    }

    /**
     * 设置图片
     */
    private fun setupImage(imageUri: Uri) {
        // Shared by the camera and gallery paths; the image is always written back to the fixed
        // crop output file.
        if (isPageInvalid()) {
            return
        }
        lifecycleScope.launch {
            mViewModel.updateUnlockVisibility()
            try {
                // The crop made later in handleScanPicture is saved to this URI.
                val outputUri = Uri.fromFile(File(requireActivity().getCacheDir(), destinationFileName))
                cropImageView().setTransformImageListener(object : TransformImageView.TransformImageListener {
                    override fun onLoadComplete() {
                    }

                    override fun onLoadFailure(e: Exception) {
                        ToastUtils.show(context, "图片加载失败")
                    }

                    override fun onRotate(currentAngle: Float) {
                    }

                    override fun onScale(currentScale: Float) {
                    }
                })
                // The image loads asynchronously. isImageLoading is set true right after the call,
                // not in onLoadComplete, so the camera closes even before the load finishes.
                cropImageView().setImageUri(imageUri, outputUri)
                mViewModel.isImageLoading.value = true
            } catch (e: Throwable) {
                ToastUtils.show(context, "图片加载失败")
            }
        }
    }

    /**
     * 初始化结果选项卡
     */
    private fun setupTabs() {
        // The hint shows when any item has a non-zero insideTabShow, but below only items equal to
        // 1 become tabs unless isForceShowTab is set.
        mViewModel.tipVisible.setValue(itemList.any { it.insideTabShow != 0 }  || isForceShowTab)
        val insideTabList = mutableListOf<ToolScanMainModel.Result.Type.MyList>()
        for (myList in itemList) {
            // With isForceShowTab every item is added, whatever its insideTabShow value.
            if (myList.insideTabShow == 1 || isForceShowTab) {
                insideTabList.add(myList)
            }
        }
        val commonNavigator = CommonNavigator(context)
        // Uses no indicator, so only the title views show the selection.
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return insideTabList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                titleView.text = insideTabList[index].name
                // Sets selectedItem before onScanTypeSelected because that method reads
                // selectedItem for the scene title. Unlike the initial selection below, a tab
                // click leaves adFlag unchanged.
                titleView.setOnClickListener {
                    magicIndicator.onPageSelected(index)
                    magicIndicator.onPageScrolled(index, 0f, 0)
                    mViewModel.onAdTypeChanged(insideTabList[index].aiType)
                    mViewModel.selectedItem = insideTabList[index]
                    proxyClick.onScanTypeSelected(insideTabList[index].aiType)
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        })
        magicIndicator.setNavigator(commonNavigator)
        // 查找当前扫描类型对应的选项
        val selectItem = insideTabList.lastOrNull { it.aiType == scanType }
        val index = insideTabList.indexOf(selectItem)
        if (index != -1) {
            // 设置选中位置
            magicIndicator.onPageSelected(index)
            // 滚动到选中位置
            magicIndicator.onPageScrolled(index, 0f, 0)
            mViewModel.onAdTypeChanged(insideTabList[index].aiType)
            mViewModel.selectedItem = insideTabList[index]
            // For 201, 202 and 203 adFlag is always false; every other type asks needsAdUnlock.
            if (mViewModel.selectedItem?.aiType == 201
                || mViewModel.selectedItem?.aiType == 202
                || mViewModel.selectedItem?.aiType == 203
            ) {
                mViewModel.adFlag = false
            } else {
                mViewModel.adFlag = mViewModel.needsAdUnlock()
            }
            mViewModel.updateUnlockVisibility()
        }
    }

    /**
     * 初始化裁剪
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initCropView() {
        // Scale and rotate are on, so the user can change the image under the free-form crop frame
        // before scanning.
        cropImageView().setScaleEnabled(true)
        cropImageView().setRotateEnabled(true)
        cropImageView().setPadding(0, 0, 0, 0)

        // Free-style mode lets the crop frame take any aspect ratio.
        overlayView.setFreestyleCropMode(OverlayView.FREESTYLE_CROP_MODE_ENABLE)
        overlayView.setShowCropGrid(false)
        overlayView.setPadding(0, 0, 0, 0)
        // Thick corners and a 25 dp touch length make the corners easier to drag; a transparent
        // dim colour leaves the area outside the frame undarkened.
        overlayView.getCropFrameCornersPaint().setStrokeWidth(DpUtils.dp2px(5f).toFloat())
        overlayView.setCropRectCornerTouchAreaLineLength(DpUtils.dp2px(25f).toFloat())
        overlayView.setDimmedColor(Color.TRANSPARENT)
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
            }
        }
        // Any touch hides the banner. Returning false lets the touch continue to the views below.
        mDatabind.touchOutside.setOnTouchListener { _, _ ->
            if (mViewModel.bannerVisible.value == true) {
                mViewModel.bannerVisible.setValue(false)
            }
            false
        }
    }

    /**
     * 执行图片扫描
     */
    private fun handleScanPicture() {
        // Triggered both by the scan button and by adPending. Every failure branch below sets
        // isScanLoading back to false.
        if (isPageInvalid()) {
            return
        }
        // Hides the banner and sets the loading text before any crop work starts, so the spinner
        // appears at once.
        mViewModel.bannerVisible.setValue(false)
        mViewModel.isScanLoading.value = true
        mViewModel.scanLoadingText.value = loadingText
        try {
            // A zero-width or zero-height frame is rejected before cropping is tried.
            val cropRect: RectF = overlayView.getCropViewRect()
            if (cropRect.width() > 0 && cropRect.height() > 0) {
                cropImageView().setCropRect(overlayView.getCropViewRect())
                // The PNG format ignores the quality value of 90 because it is lossless.
                cropImageView().cropAndSaveImage(
                    Bitmap.CompressFormat.PNG,
                    90,
                    object : BitmapCropCallback {
                        override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
                            // Decoding the saved file runs on the IO dispatcher; the result is
                            // handed back to the main thread before touching LiveData.
                            lifecycleScope.launch(Dispatchers.IO) {
                                val croppedBitmap = BitmapFactory.decodeFile(resultUri.path)
                                // A file that cannot be decoded gives a null bitmap and is treated
                                // like a crop failure.
                                withContext(Dispatchers.Main) {
                                    if (croppedBitmap == null) {
                                        processCropFailure()
                                    } else {
                                        mViewModel.aiScan(croppedBitmap, scanType.toString())
                                    }
                                }
                            }
                        }

                        // The failure handling is launched in lifecycleScope so it runs on the
                        // main thread.
                        override fun onCropFailure(t: Throwable) {
                            t.printStackTrace()
                            lifecycleScope.launch {
                                processCropFailure()
                            }
                        }
                    }
                )
            } else {
                // An empty crop frame only shows a toast; the image stays loaded so the user can
                // adjust the frame.
                ToastUtils.show(context, errorMessage)
                mViewModel.isScanLoading.value = false
            }
        } catch (e: Throwable) {
            // Exceptions thrown while starting the crop reset the loading state in the same way as
            // an asynchronous failure.
            LogUtil.d(TAG, e.stackTraceToString())
            lifecycleScope.launch {
                mViewModel.isScanLoading.value = false
                ToastUtils.show(context, errorMessage)
            }
        }
    }

    /**
     * 处理裁剪失败
     */
    private fun processCropFailure() {
        // Clears the spinner and shows the error toast for the current scan type; the loaded image
        // is kept.
        mViewModel.isScanLoading.setValue(false)
        ToastUtils.show(context, errorMessage)
    }

    /**
     * 播放扫描线动画
     */
    private fun playScanLine() {
        // Started from onCameraOpened through post, so cropTempIv has a measured height when the
        // distance is computed.
        val target = mDatabind.scanAnimView
        val currentAnimation = target.animation
        // Restarts only when the view is shown and no animation is running, so reopening the
        // camera does not stack animations.
        if (target.isShown && (currentAnimation == null || currentAnimation.hasEnded() || !currentAnimation.hasStarted())) {
            // Moves the line down by the height of cropTempIv. Example: a 900 px view moves 900 px
            // every 2 s.
            val moveAnim = TranslateAnimation(
                0F, 0F,
                0F, mDatabind.cropTempIv.height.toFloat()
            )
            moveAnim.setDuration(2000)
            moveAnim.setRepeatMode(Animation.RESTART)
            moveAnim.setRepeatCount(Animation.INFINITE)
            target.startAnimation(moveAnim)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request made in openCameraIfPermitted is handled here.
        if (requestCode == cameraPermissionRequestCode) {
            PermissionTipsHelper.dismissPopup()
            // Stores that the permission has now been requested, which later lets
            // openCameraIfPermitted tell "never asked" apart from "denied for good".
            SpHelper.putBoolean(TAG, false)
            // Opens the camera itself, because CameraView's own permission request is switched off
            // before this request is made.
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED } && !cameraView.isOpened()) {
                cameraView.open()
            }
        }
    }

    /**
     * 授权打开相机
     */
    private fun openCameraIfPermitted(openSetting: Boolean) {
        // If the camera is already open, permission must have been granted, so nothing is done.
        if (cameraView.isOpened()) {
            return
        }
        val hasCameraPermission = requireActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        // True until onRequestPermissionsResult stores false under this fragment's class name.
        val isFirstTime = SpHelper.getBoolean(TAG, true)
        val showRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)
        if (!hasCameraPermission) {
            // Already asked and no rationale to show is treated as permanently denied, so only the
            // system settings can grant it.
            if (!isFirstTime && !showRequestPermissionRationale) {
                // Only user taps pass true here; the automatic call in setupCamera stays silent in
                // the denied case.
                if (openSetting) {
                    val popupBuilder = XPopup.Builder(mActivity)
                    val hintDialog: BasePopupView = PermissionHintDialog(mActivity, {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", requireActivity().packageName, null)
                        intent.setData(uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    })
                    popupBuilder.asCustom(hintDialog)
                    hintDialog.show()
                }
                // Stops CameraView from asking on its own while the user has to go through
                // settings.
                cameraView.setRequestPermissions(false)
            } else {
                // Shows the explanation popup first, then asks the system; the popup is dismissed
                // in onRequestPermissionsResult.
                cameraView.setRequestPermissions(false)
                PermissionTipsHelper.show(requireActivity(), PermissionTipsHelper.PermissionType.CAMERA)
                requestPermissions(
                    arrayOf<String>(Manifest.permission.CAMERA),
                    cameraPermissionRequestCode
                )
            }
        } else {
            // With permission granted, CameraView may handle requests itself and is opened
            // directly.
            cameraView.setRequestPermissions(true)
            cameraView.open()
        }
    }

    override fun layoutId(): Int {
        return R.layout.tool_fragment_camera
    }

    override fun onResume() {
        super.onResume()
        // Reports the camera view once, on the first resume of this fragment instance.
        if (isFirstLaunch) {
            isFirstLaunch = false
            ScanStatsReporter.reportCameraShow(scanType)
        }
        // The first resume is skipped, so needResetImage is only handled when the user comes back
        // from another screen.
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        // Dropping the image here sends isImageLoading false, which reopens the camera and clears
        // the crop.
        if (needResetImage) {
            needResetImage = false
            mViewModel.isImageLoading.setValue(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Bound to the layout through setProxyClick. Most handlers use ClickUtils.isValidClick with
     * their own key and interval to skip repeated taps.
     */
    inner class ProxyClick {

        /**
         * The same button starts a scan when an image is loaded, asks for permission when the
         * camera is closed, and otherwise takes a photo.
         */
        fun takePicture() {
            if (!ClickUtils.isValidClick("takePicture", 500)) {
                return
            }
            // 已加载图片时直接识别
            if (mViewModel.isImageLoading.value == true) {
                // Returns at once, so a loaded image is never replaced by a new photo from this
                // button.
                onScanClick()
                return
            }
            // 未开启相机，请求权限
            if (!cameraView.isOpened()) {
                // Passes true so that a permanently denied permission shows the settings dialog.
                openCameraIfPermitted(true)
                return
            }
            ScanStatsReporter.reportCameraClick(scanType)
            mViewModel.updateUnlockVisibility()
            // 拍照
            try {
                cameraView.takePicture()
            } catch (e: Throwable) {
                // 忽略拍照异常
            }
        }

        /**
         * Asks for permission before the debounce check, so taps on a closed camera are never
         * throttled.
         */
        fun toggleCamera() {
            if (!cameraView.isOpened()) {
                openCameraIfPermitted(true)
                return
            }
            if (!ClickUtils.isValidClick("turnCamera", 500)) {
                return
            }
            // Flips between the front and back cameras; any other facing value is left as it is.
            when (cameraView.facing) {
                Facing.FRONT -> cameraView.facing = Facing.BACK
                Facing.BACK -> cameraView.facing = Facing.FRONT
                else -> {}
            }
        }

        /**
         * A one-second interval stops repeated taps from finishing the activity twice.
         */
        fun onBackClick() {
            if (!ClickUtils.isValidClick("onBack", 1000)) {
                return
            }
            lifecycleActivity?.finish()
        }

        /**
         * Uses the torch mode, not flash on capture. Any state other than TORCH switches it on,
         * and the icon is changed to match.
         */
        fun toggleFlash() {
            if (!cameraView.isOpened()) {
                openCameraIfPermitted(true)
                return
            }
            if (!ClickUtils.isValidClick("turnFlash", 500)) {
                return
            }
            // The bounds are set to the drawable's own size because setCompoundDrawables draws
            // nothing for a drawable without bounds.
            when (cameraView.flash) {
                Flash.TORCH -> { // 关闭常亮
                    val drawable = ContextCompat.getDrawable(mActivity, R.mipmap.icon_tool_sdt)
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    }
                    mDatabind.flashTextView.setCompoundDrawables(null, drawable, null, null)
                    cameraView.flash = Flash.OFF
                }
                else -> {
                    val drawable = ContextCompat.getDrawable(mActivity, R.mipmap.icon_tool_sdt_check)
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    }
                    mDatabind.flashTextView.setCompoundDrawables(null, drawable, null, null)
                    cameraView.flash = Flash.TORCH
                }
            }
        }

        /**
         * Opens the gallery for a single image; the chosen image goes to setupImage without
         * compression.
         */
        fun openImageSelector() {
            if (!ClickUtils.isValidClick("selectImage", 500)) {
                return
            }
            mViewModel.updateUnlockVisibility()
            // 进入相册，单选图片
            val selectionModel = PictureSelector.create(this@CommonScanFragment)
                .openGallery(SelectMimeType.ofImage())
            selectionModel.setMaxSelectNum(1)
            selectionModel.setImageEngine(GlideEngine)
            selectionModel.forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // An empty or cancelled result returns before anything changes.
                    val path = result?.firstOrNull()?.availablePath ?: return
                    val uri = if (path.startsWith("content://")) Uri.parse(path) else Uri.fromFile(File(path))
                    setupImage(uri)
                }

                override fun onCancel() {
                }
            })
        }

        /**
         * Reports the click before scanning; handleScanPicture does the crop and the upload.
         */
        fun onScanClick() {
            // 上报
            ScanStatsReporter.reportIdentifyClick(scanType)
            handleScanPicture()
        }

        /**
         * Callers that change the selection must set selectedItem first, because the scene title
         * below is read from it.
         */
        fun onScanTypeSelected(newType: Int) {
            // Setting scanType here changes the type sent by the next aiScan and the one used in
            // stats reports.
            scanType = newType
            // 识别失败提示
            if (newType == 109) {
                mViewModel.unlockText.value = "看广告解锁"
                errorMessage = "图片修复失败"
                loadingText = "正在修复图片"
            } else {
                mViewModel.unlockText.value = "看广告解锁"
                errorMessage = "图片识别失败"
                loadingText = "正在识别图片"
            }
            updateHintText(newType)
            // Falls back from name to topText to an empty string, so the title is never null.
            mViewModel.sceneTitle.value = mViewModel.selectedItem?.name ?: mViewModel.selectedItem?.topText ?: ""
        }
    }

    /**
     * 更新提示文本
     */
    private fun updateHintText(currentType: Int) {
        // The hint wording depends on unlockVisible as it is when this runs, so it is not updated
        // when that value changes later.
        val isUnlockVisible = mViewModel.unlockVisible.value == true
        if (isUnlockVisible) {
            // When the unlock button is visible, only 109 and 601 get special prompts; every other
            // type shares one generic prompt.
            mViewModel.hintText.value = when (currentType) {
                109 -> "点击拍照，智能修复"
                601 -> "点击拍照，识别商品"
                else -> "点击拍照，智能识别"
            }
        } else {
            // Without the unlock button, 109 and 601 keep the same prompts, and other types get a
            // noun-specific two-line prompt.
            when (currentType) {
                109 -> {
                    mViewModel.hintText.value = "点击拍照，智能修复"
                }

                601 -> {
                    mViewModel.hintText.value = "点击拍照，识别商品"
                }

                else -> {
                    // The noun is inserted at %s in the format string before its line break.
                    // Example: 102 yields that noun followed by the second line.
                    val item = when (currentType) {
                        101, 111 -> "文字"
                        102 -> "二维码"
                        104 -> "菜品"
                        105 -> "地标"
                        106 -> "植物"
                        107 -> "动物"
                        108 -> "物品"
                        112 -> "果蔬"
                        113 -> "货币"
                        114 -> "红酒"
                        206, 207 -> "车辆"
                        else -> ""
                    }
                    // Types with no mapped noun clear the hint instead of showing a template with
                    // an empty gap.
                    if (item.isNotEmpty()) {
                        mViewModel.hintText.value = String.format("对准需要识别的%s\n点击拍照", item)
                    } else {
                        mViewModel.hintText.value = ""
                    }
                }
            }
        }
    }
}
