/*
 * Turns the phone's tilt into distance and height readings over a live camera view. Each
 * orientation sensor event stores the pitch in currentAngle and derives lensDistance from it. Taps
 * on the camera button then capture those fields one step at a time: mode 0 takes two taps through
 * recordStep, the other mode three taps through recordAngleStep, and stepIndex counts the taps.
 * The last tap sends a JSON result plus the incoming measure_data to a result page, and returning
 * from that page resets the steps through setMeasureMode. The camera opens only after permission
 * is granted, and the sensor listener is registered in initView and removed in onDestroyView.
 */
package com.garrilix.qdjb.ui.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.jbxcr.ToolMeasureResultBean
import com.common.scan.bean.ToolScanMainModel
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.JsonUtils
import com.garrilix.common.utils.PermissionTipsHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.qdjb.R
import com.garrilix.qdjb.databinding.ToolMeasureDistanceBinding
import com.garrilix.qdjb.ui.dialog.ModifyHeightDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.tan
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AdConfig
import unnamed.Analytics
import unnamed.SpHelper
import unnamed.StatusBarHelper
import unnamed.StatusBarPadding

class ToolMeasureDistanceFragment : BaseVmDbFragment<BaseViewModel, ToolMeasureDistanceBinding>(),
    SensorEventListener {

    /**
     * User height in centimetres. It sets the assumed lens height, and changing it through the
     * height dialog restarts the current measurement.
     */
    private var userHeight = 160
    private var lensAngle = 0f
    private var lensDistance = 0f
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null

    private var webResultLauncher: ActivityResultLauncher<Intent>? = null
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * 0 selects the two-tap measurement in recordStep; any other value selects the three-tap one
     * in recordAngleStep. onModeSelected passes its value on unchanged.
     */
    private var mode = 0
    /**
     * Taps recorded so far in the current measurement. It keeps rising after the final tap, so
     * further taps change nothing until setMeasureMode resets it to 0.
     */
    private var stepIndex = 0
    private var bottomRecordHeight = 0f
    private var topRecordHeight = 0f
    private var bottomAngle = 0f
    private var topAngle = 0f
    private var objectHeight = 0f
    private var decimalFormat: DecimalFormat? = null
    private var horizontalDistance = 0f
    private var sampleCount = 0
    /**
     * Latest pitch in degrees. Unlike lensAngle, it always holds the angle, so the record steps
     * read this field.
     */
    private var currentAngle = 0f

    private var showAdDialog = false
    private var scanData: ToolScanMainModel.Result.Type.MyList? = null
    private var measureData: String? = null


    inner class ClickHandler {
        fun onHeightClick() {
            if (!ClickUtils.canClick()) return
            showHeightDialog(userHeight)
        }

        fun onBackClick() {
            activity?.finish()
        }

        fun onCameraClick() {
            if (!ClickUtils.canClick()) return
            Analytics.getInstance().onEvent(AppConfig.EVENT_CATEGORY, "cj-camera-click")
            if (mode == 0) recordStep() else recordAngleStep()
        }

        fun onTutorialClick() {
            if (!ClickUtils.canClick()) return
            WebViewActivity.start(
                context,
                AdConfig.zncj_jaocheng_url,
                "测量教程",
                false,
                webResultLauncher
            )
        }

        fun onModeSelected(value: Int) {
            setMeasureMode(value)
        }
    }

    private fun checkCameraPermission() {
        if (requireActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            mDatabind.cameraView.setLifecycleOwner(this@ToolMeasureDistanceFragment)
            mDatabind.cameraView.open()
        } else {
            PermissionTipsHelper.show(requireActivity(), PermissionTipsHelper.PermissionType.CAMERA)
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 100)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        Analytics.getInstance().onEvent(AppConfig.EVENT_CATEGORY, "cj-camera-show")
        checkCameraPermission()
        // Two fraction digits with US symbols, so openResultPage gets a dot as the decimal
        // separator, which toFloat can parse. A value below 1 comes out without a leading zero,
        // e.g. 0.5 as ".50".
        decimalFormat = DecimalFormat(".00", DecimalFormatSymbols(Locale.US))
        measureData = activity?.intent?.getStringExtra("measure_data")
        scanData =
            JsonUtils.fromJson(measureData.orEmpty(), ToolScanMainModel.Result.Type.MyList::class.java)
        if (scanData != null) {
            // The ad dialog is considered only when the scanned item has is_tan_ad_unlock equal to
            // 1.
            showAdDialog = if (scanData!!.`is_tan_ad_unlock` == 1) {
                shouldShowAdDialog()
            } else {
                false
            }
            scanData!!.isShowAdDialog = showAdDialog
        }

        // Serialized again after isShowAdDialog is set, so the result page receives the flag along
        // with the rest of the data.
        measureData = JsonUtils.toJson(scanData)

        StatusBarHelper.setTransparentStatusBar(requireActivity())
        StatusBarHelper.setFullScreen(requireActivity())
        StatusBarPadding.applyPadding(mDatabind.frameContainer, StatusBarHelper.getStatusBarHeight(requireActivity()))

        mDatabind.setProxyClick(ClickHandler())
        mDatabind.tabLeftTv.setSelected(true)
        mDatabind.tabRightTv.setSelected(false)
        mDatabind.btnHeight.text = "身高:${userHeight}cm"
        mDatabind.tipTv.text = "请将圆点对准物体的底部后点击确定"

        sensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        // TYPE_ORIENTATION reports degrees, and values[1], read in onSensorChanged, is the pitch.
        sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)

        // Any return from the result page clears the ad flag and restarts the current mode at its
        // first step.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                showAdDialog = false
                setMeasureMode(mode)
            }

        // The height dialog opens automatically only on the first visit; the stored flag
        // suppresses it afterwards.
        if (SpHelper.getBoolean("is_first_enter_measure", true)) {
            showHeightDialog(userHeight)
            SpHelper.putBoolean("is_first_enter_measure", false)
        }
    }

    /**
     * True only when all of these hold for this aiType: no ad was finished today, the finish count
     * is 0, no free uses remain in new_free_num, and adType isn't 0. The aiType string serves as
     * the preference key.
     */
    private fun shouldShowAdDialog(): Boolean {
        val adFinishedToday =
            SpHelper.getBoolean(scanData?.aiType.toString() + "_ad_finish_today", false)
        val adFinishNum = SpHelper.getInt(scanData?.aiType.toString(), 0)
        val toolFreeNum = SpHelper.getInt("new_free_num", 0)
        return !adFinishedToday && toolFreeNum <= 0 && adFinishNum == 0 && scanData?.adType != 0
    }

    override fun createObserver() {}
    override fun lazyLoadData() {}

    override fun layoutId(): Int = R.layout.tool_measure_distance

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent?) {
        // The absolute pitch is used, so tilting forward or backward by the same amount gives the
        // same reading.
        lensAngle = abs(event?.values?.get(1)!!)
        if (lensAngle.isNaN()) lensAngle = 0f
        currentAngle = lensAngle
        // The labels refresh on every fifth event only, while the fields update on each event.
        if (sampleCount % 5 == 0) {
            mDatabind.angleTv.text =
                "镜头角度：" + String.format(Locale.CHINA, "%.2f", lensAngle)
        }
        // Distance is the lens height, 4/5 of the user's height, times tan(pitch). For example,
        // 160 cm (lens at 128 cm) at 45° gives 128 cm, and at 60° about 222 cm. Near 90° the value
        // grows without bound.
        lensDistance = (userHeight * 4 / 5 * tan(lensAngle * PI / 180.0)).toFloat()
        // lensAngle is reused here to hold the absolute distance, which leaves lensDistance
        // non-negative. currentAngle still carries the pitch.
        lensAngle = lensDistance
        if (lensDistance < 0f) lensAngle = -lensDistance
        lensDistance = lensAngle
        if (sampleCount % 5 == 0) {
            mDatabind.distanceTv.text =
                "与所测物体相距：" + String.format(Locale.CHINA, "%.2f", lensAngle) + " cm"
        }
        sampleCount++
    }

    /**
     * Restores the start state for the given mode: arrow, tip, zeroed result labels and stepIndex
     * 0. It is called from the tabs, after a height change and on return from the result page.
     */
    private fun setMeasureMode(mode: Int) {
        if (mode == 0) {
            mDatabind.leftArrowIv.visibility = View.VISIBLE
            mDatabind.rightArrowIv.visibility = View.INVISIBLE
        } else {
            mDatabind.leftArrowIv.visibility = View.INVISIBLE
            mDatabind.rightArrowIv.visibility = View.VISIBLE
        }
        mDatabind.tipTv.text = if (mode == 0) "请将圆点对准物体的底部后点击确定" else "请将圆点对准物体正下方的地面后点击确定"
        requireView().findViewById<TextView>(R.id.result_distance).text = "结果水平距离：0cm"
        requireView().findViewById<TextView>(R.id.result_height).text = "物体高度：0cm"
        this.mode = mode
        stepIndex = 0
        mDatabind.tabLeftTv.isSelected = mode == 0
        mDatabind.tabRightTv.isSelected = mode == 1
    }

    /**
     * Three-tap measurement. The first tap, aimed at the ground below the object, fixes the
     * horizontal distance. The next two taps record the pitch at the object's bottom and top and
     * turn each pitch into a vertical offset from the lens as distance / tan(angle).
     */
    private fun recordAngleStep() {
        if (stepIndex == 0) {
            horizontalDistance = lensDistance
            requireView().findViewById<TextView>(R.id.result_distance).text =
                "结果水平距离：" + horizontalDistance + "cm"
            mDatabind.tipTv.text = "请将圆点对准物体的底部后点击确定"
        }
        if (stepIndex == 1) {
            mDatabind.tipTv.text = "请将圆点对准物体的顶部后点击确定"
            bottomAngle = currentAngle
            bottomRecordHeight =
                horizontalDistance / tan(bottomAngle * PI / 180.0).toFloat()
            if (bottomRecordHeight < 0f) bottomRecordHeight = -bottomRecordHeight
            Log.e("MeasureTag", "bottomRecordHeight:$bottomRecordHeight")
        }
        if (stepIndex == 2) {
            topAngle = currentAngle
            topRecordHeight =
                horizontalDistance / tan(topAngle * PI / 180.0).toFloat()
            if (topRecordHeight < 0f) topRecordHeight = -topRecordHeight
            Log.e("MeasureTag", "topRecordHeight:$topRecordHeight")
            Log.e("MeasureTag", "bottomAngle:$bottomAngle")
            Log.e("MeasureTag", "topAngle:$topAngle")
            // Combines the two offsets according to where each aim lies relative to 90°. Example:
            // at a distance of 300 cm, bottom at 80° and top at 100° each give an offset of about
            // 52.9 cm (tan 100° is negative, hence the sign flip above). The third branch then
            // applies, giving a height of about 105.8 cm. When no branch applies, objectHeight
            // keeps its previous value.
            if (bottomAngle > 0f && topAngle < 90f) {
                objectHeight = abs(bottomRecordHeight - topRecordHeight)
            } else {
                if (bottomAngle > 90f && topAngle > 90f) {
                    objectHeight = abs(topRecordHeight - bottomRecordHeight)
                } else {
                    if (bottomAngle > 0f && bottomAngle < 90f && topAngle > 90f) {
                        objectHeight = abs(topRecordHeight + bottomRecordHeight)
                    } else {
                        if (bottomAngle == 90f) {
                            objectHeight = abs(topRecordHeight)
                        } else {
                            if (topAngle == 90f) {
                                objectHeight = abs(bottomRecordHeight)
                            }
                        }
                    }
                }
            }
            requireView().findViewById<TextView>(R.id.result_height).text =
                "物体高度：" + objectHeight + "cm"
            // The final tap of this sequence opens the result page.
            openResultPage()
        }
        stepIndex++
    }

    /**
     * Two-tap measurement. The bottom tap fixes the horizontal distance, and the top tap gives the
     * vertical offset between the lens and the top as distance / tan(pitch).
     */
    private fun recordStep() {
        // Assumed height of the lens above the ground: 4/5 of the user's height
        val bottomHeight = userHeight * 4 / 5
        // First tap, aimed at the object's bottom, keeps the live distance as the horizontal
        // distance. The lens height above uses integer division, e.g. 163 cm gives 130, not 130.4.
        if (stepIndex == 0) {
            bottomAngle = currentAngle
            horizontalDistance = lensDistance
            requireView().findViewById<TextView>(R.id.result_distance).text =
                "结果水平距离：" + horizontalDistance + "cm"
            mDatabind.tipTv.text = "将靶心对准物体的顶部后点击确定"
        }
        if (stepIndex == 1) {
            topAngle = currentAngle
            var heightDelta =
                horizontalDistance / tan((topAngle * PI / 180.0)).toFloat()
            if (heightDelta < 0f) heightDelta = -heightDelta
            // Above 90° the top lies above the lens, so the offset is added to the lens height;
            // otherwise it is subtracted. Example: at 160 cm (lens at 128 cm), a bottom aim at 60°
            // gives about 221.7 cm. A top aim at 80° then gives an offset of about 39.1 and a
            // height of about 88.9 cm, while 100° gives about 167.1 cm.
            objectHeight = if (currentAngle > 90f) {
                abs((bottomHeight + heightDelta))
            } else {
                abs((bottomHeight - heightDelta))
            }
            requireView().findViewById<TextView>(R.id.result_height).text =
                "物体高度：" + objectHeight + "cm"
            openResultPage()
        }
        stepIndex++
    }

    private fun showHeightDialog(height: Int) {
        // Returns without showing anything when the fragment is detached.
        val context = activity ?: return
        val builder = XPopup.Builder(context)
        builder.dismissOnTouchOutside(false)
        builder.dismissOnBackPressed(true)
        val dialog: BasePopupView = ModifyHeightDialog(
            context,
            height
        ) { _, value ->
            userHeight = value
            mDatabind.btnHeight.text = "身高:${userHeight}cm"
            // Restarting the mode discards taps taken with the old lens height.
            setMeasureMode(mode)
        }
        builder.asCustom(dialog)
        dialog.show()
    }

    /**
     * Angles are sent in degrees, while height and distance are divided by 100 (221.7 cm becomes
     * 2.22). Each value is rounded to two places, and a NaN result is sent as 0.
     */
    private fun openResultPage() {
        val resultBean = ToolMeasureResultBean()
        resultBean.height = userHeight
        resultBean.bottomAngle =
            decimalFormat?.format(bottomAngle)?.let { if (it.toFloat().isNaN()) 0f else it.toFloat() }
        resultBean.topAngle =
            decimalFormat?.format(topAngle)?.let { if (it.toFloat().isNaN()) 0f else it.toFloat() }
        resultBean.targetHeight = decimalFormat?.format(objectHeight / 100)
            ?.let { if (it.toFloat().isNaN()) 0f else it.toFloat() }
        resultBean.targetDistance =
            decimalFormat?.format(horizontalDistance / 100)
                ?.let { if (it.toFloat().isNaN()) 0f else it.toFloat() }

        val bundle = Bundle().apply {
            putString("result_data", JsonUtils.toJson(resultBean))
            putString("measure_data", measureData)
        }
        // resultLauncher's callback runs when the page returns and resets the measurement.
        BaseReplaceFragmentActivity.startFragmentForResult(
            ToolMeasureDistanceResultFragment(),
            requireActivity(),
            resultLauncher,
            bundle
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Request code 100 matches the one used in checkCameraPermission. The tips popup is
            // dismissed either way, and the camera opens only if every requested permission was
            // granted.
            100 -> {
                PermissionTipsHelper.dismissPopup()
                if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    mDatabind.cameraView.open()
                }
            }
        }
    }

    override fun onDestroyView() {
        // Unregistering the sensor stops onSensorChanged from writing to the views once they are
        // torn down.
        mDatabind.cameraView.destroy()
        sensorManager?.unregisterListener(this)
        super.onDestroyView()
    }

    override fun dismissLoading() {}
    override fun showLoading(message: String) {}

    override fun onResume() {
        super.onResume()
        // Checking again on resume opens the camera when permission was granted outside this
        // screen; a denied permission isn't asked again here.
        if (requireActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            checkCameraPermission()
        }
    }
}
