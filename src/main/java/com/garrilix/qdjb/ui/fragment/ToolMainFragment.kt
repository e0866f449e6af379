/*
 * Shows a daily summary of steps, distance and calories, a seven-day step line chart and a BMI
 * card, all fed by a step-counting service that the fragment binds to. initData loads the saved
 * target and body data, sets up the chart, and then binds the service. Once the service connects,
 * a coroutine on the view's lifecycle scope polls it, waiting five seconds between polls. Each
 * poll goes through setCurrentStep and saveStepList, which skip values that have not changed, save
 * the rest in SpHelper and redraw the step texts or the chart. ProxyClick handlers open dialogs
 * whose results update the BMI card or the step target.
 */
package com.garrilix.qdjb.ui.fragment

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.text.SpannableStringBuilder
import android.text.TextUtils

import androidx.lifecycle.lifecycleScope

import com.common.scan.ui.fragment.CommonScanFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garrilix.common.app.AppHolder
import com.garrilix.common.utils.NumberFormatUtil
import com.garrilix.common.utils.SpanHelper
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.qdjb.R
import com.garrilix.qdjb.databinding.FragmentToolMainSportBinding
import com.garrilix.qdjb.ui.dialog.HomeBodyDataDialog
import com.garrilix.qdjb.ui.dialog.HomeStepDialog
import com.garrilix.qdjb.view.LineChartView
import com.garrilix.qdjb.viewmodel.ToolMainViewModel
import com.today.step.lib.TodayStepData
import com.today.step.lib.TodayStepService
import com.today.step.lib.ISportStepInterface
import com.today.step.lib.TodayStepManager

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.ActivityHelper
import unnamed.DateUtil
import unnamed.LogUtil
import unnamed.SpHelper
import unnamed.StepCalculator

class ToolMainFragment : BaseDbFragment<ToolMainViewModel, FragmentToolMainSportBinding>() {
    /**
     * Set in onServiceConnected. The polling loop reads it through a safe call, so while it is
     * null that poll does nothing.
     */
    private var stepService: ISportStepInterface? = null
    /**
     * Kept so that onDestroyView can unbind the same connection object that bindStepService
     * registered.
     */
    private var stepConnection: ServiceConnection? = null

    //折线图 名称
    private var weeks = arrayListOf("00.00", "00.00", "00.00", "00.00", "00.00", "00.00", "今天")

    //折线图 名称
    private val seriesName = arrayOf("today")

    //折线图 数据
    private val seriesList: MutableList<Float> = mutableListOf(0f,0f,0f,0f,0f,0f,0f)
    /**
     * The step-list JSON last applied to the chart. It stays empty until the first poll brings a
     * different value.
     */
    private var stepListJson = ""
    /**
     * Starts at -1 so that the first reading, even 0, counts as a change and triggers a view
     * update.
     */
    private var currentStep = -1
    /**
     * The daily goal. It is replaced in initData by the saved value, with 6000 as the fallback,
     * and later by the step dialog.
     */
    private var targetStep = 6000
    /**
     * Returns early on identical JSON, so a poll with no change neither rewrites preferences nor
     * redraws the chart. Otherwise the cache is updated first, then saved, then drawn.
     */
    private fun saveStepList( stepListJson: String) {
        if (this.stepListJson == stepListJson) {
            return
        }
        this.stepListJson = stepListJson
        SpHelper.saveString("KEY_DAY_INFO_STEP_LIST", stepListJson)
        updateWeekChart(this.stepListJson)
    }

    /**
     * Sets display flags only. initData calls this before binding the service, so the flags are in
     * place before any step data is drawn.
     */
    private fun setupChart(view: LineChartView) {
        //设置是否显示 标识点 空心点
        view.setShowSeries(false)
        //设置 text 颜色
        view.setTextColor(Color.parseColor("#bfbccf"))
        //设置 标识颜色 点 title
        view.setSericeTextColor(Color.parseColor("#706c8d"))
        //设置是否显示 最大值代表 点
        view.setShowMaxMin(false)
        //设置是否可移动
        view.setCanDrag(false)
        // 设置是否显示标识 头部标识
        view.setShowSeriesTip(false)
        //设置是否可响应
        view.setCanOnTouch(true)
        view.setShowX(true)

    }
    /**
     * Parses the JSON into TodayStepData items, with an empty string giving an empty list. It then
     * writes at most seven of them into the shared seriesList and weeks arrays in reverse order.
     * Slots without an item keep whatever value they held before.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun updateWeekChart(stepListJson: String) {
        var stepList: MutableList<TodayStepData> = arrayListOf()
        if (!TextUtils.isEmpty(stepListJson)) {
            stepList =
                Gson().fromJson(stepListJson, object : TypeToken<List<TodayStepData?>?>() {}.type)
        }
        for (i in stepList.indices) {
            if (i + 1 > seriesList.size) {
                break
            }
            val num =
                stepList[i].step
        }

        for (x in stepList.indices) {
            if (x >= seriesList.size) {
                break
            }
            val data = stepList[x]
            // Example: with three items, item 0 fills slot 6, item 1 fills slot 5 and item 2 fills
            // slot 4. Slots 0 to 3 keep their earlier values.
            seriesList[seriesList.size - 1 - x] = data.step.toFloat()
            val now = Date()
            val stepDay = DateUtil.parse(data.today, DateUtil.DEFAULT_PATTERN)
            val nowMonthDay = DateUtil.format(now, "MM.dd")
            val stepMonthDay = DateUtil.format(stepDay, "MM.dd")
            val stepDate = DateUtil.formatDay(stepDay)
            // Compares month and day only. A date whose MM.dd matches today's is labelled 今天, and
            // any other date gets the text from DateUtil.formatDay.
            if (nowMonthDay == stepMonthDay) {
                weeks[seriesList.size - 1 - x] = "今天"
            }
            else {
                weeks[seriesList.size - 1 - x] = stepDate
            }
        }
        // The same seriesList instance is wrapped in a new outer list on every call.
        mDatabind.chartBinding.lineChartView.setChartData(
            seriesName,
            mutableListOf(seriesList),
            weeks
        )
    }

    /**
     * Counts the goal as reached when the parameter is at or below currentStep. Otherwise the
     * remainder is computed from the field, so target 6000 and current 4500 give 还差1500步达标.
     */
    private fun updateRemainingText(targetStep: Int) {
        if (targetStep <= currentStep) {
            mViewModel.getRemainingSteps().setValue("已达标")
        }else{
            mViewModel.getRemainingSteps().setValue("还差" + (this.targetStep - currentStep) + "步达标")
        }
    }

    /**
     * Ignores unchanged readings. A new value is saved under KEY_DAY_STEP before the texts are
     * refreshed.
     */
    private fun setCurrentStep(currentStep: Int) {
        if (this.currentStep == currentStep) {
            return
        }
        this.currentStep = currentStep

        SpHelper.putInt("KEY_DAY_STEP", currentStep)
        updateStepViews()
    }

    /**
     * Does nothing when height and weight are both 0.0. Otherwise it fills the weight and BMI
     * texts and compares the new weight with the saved one. The new pair is saved only after that
     * comparison, so the next call sees this weight as the previous one.
     */
    @SuppressLint("SetTextI18n")
    private fun updateBmiViews(height: Double, weight: Double) {
        if (height == 0.0 && weight == 0.0){
            return
        }
        mDatabind.bmiBinding.apply {
            val weightText = String.format("%.2f", weight) + "kg"
            val weightBuilder = SpannableStringBuilder(weightText)
            SpanHelper.setSuffixSize(weightBuilder, 14, "kg")
            tvKg.text = weightBuilder
            // Height is read in centimetres. Example: 170 cm and 65 kg give 65 / 1.7 / 1.7 ≈
            // 22.49, which rounds to 22.5.
            val heightM = height / 100
            val exactBmi = weight / heightM / heightM
            val bmi: Double = DecimalFormat("0.0", DecimalFormatSymbols(Locale.US)).format(exactBmi).toDouble()
            tvBmi.text = bmi.toString()
            val previousWeight = SpHelper.getDouble("SELECT_WEIGHT")
            // The change badge shows only when a saved weight above 1.0 exists and differs from
            // the new one. A gain is shown in red with a plus sign, and a loss in green with a
            // minus sign.
            if (previousWeight > 1.0 && previousWeight != weight) {
                tvKgDetail.visible()
                if (weight > previousWeight) {
                    tvKgDetail.setTextColor(Color.parseColor("#FF2424"))
                    tvKgDetail.text = "+" + String.format("%.2f", weight - previousWeight) + "kg"
                }else{
                    tvKgDetail.setTextColor(Color.parseColor("#80D328"))
                    tvKgDetail.text = "-" + String.format("%.2f", previousWeight - weight) + "kg"
                }
            }else{
                tvKgDetail.invisible()
            }

            tvBmiDetail.visible()
            // Branches are checked in order, so a BMI of exactly 24.0 lands in the normal case,
            // not the overweight one. Any value above 28.0 falls through to the last case.
            when {
                bmi < 18.5 -> {
                    tvBmiDetail.setTextColor(Color.parseColor("#25DBDB"))
                    tvBmiDetail.text = "体重过轻，建议增重"
                }
                18.5 <= bmi && bmi <= 24.0 -> {
                    tvBmiDetail.setTextColor(Color.parseColor("#80D328"))
                    tvBmiDetail.text = "体重正常"
                }
                24.0 <= bmi && bmi <= 28.0 -> {
                    tvBmiDetail.setTextColor(Color.parseColor("#FDAC40"))
                    tvBmiDetail.text = "超重，建议减重"
                }
                else -> {
                    tvBmiDetail.setTextColor(Color.parseColor("#FC0D20"))
                    tvBmiDetail.text = "肥胖，建议减重"
                }
            }
        }
        SpHelper.putDouble("SELECT_HEIGHT",height)
        SpHelper.putDouble("SELECT_WEIGHT",weight)
    }

    @SuppressLint("SetTextI18n")
    private fun updateStepViews() {
        // Shows the step count with a smaller 步 suffix. Distance and calories are both derived
        // from the same currentStep.
        val stepBuilder = SpannableStringBuilder(currentStep.toString() + "步")
        SpanHelper.setSuffixSize(stepBuilder, 20, "步")
        mDatabind.tvBottomTitle.text = stepBuilder
        mViewModel.getDistance().value = NumberFormatUtil.format((StepCalculator.toDistance((currentStep)))).toString()
        mViewModel.getCalories().value = StepCalculator.toCalories(currentStep).toInt().toString()
        updateRemainingText(targetStep)
    }

    /**
     * Starts the service both through the library and with an explicit intent. Any exception from
     * startService is swallowed, so the bind is still attempted. The connection is stored through
     * also before bindService runs, so onDestroyView can unbind it.
     */
    private fun bindStepService() {
        TodayStepManager.startTodayStepService(AppHolder.application)
        val intent = Intent(mActivity, TodayStepService::class.java)
        try {
            mActivity.startService(intent)
        } catch (e: Exception) {
        }
        mActivity.bindService(intent, object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                stepService = ISportStepInterface.Stub.asInterface(service)
                // Polling starts only when the 手机计步 preference is on, which defaults to true. If
                // it is switched off later, the loop stops itself after the next delay.
                val isUsePhoneStep = SpHelper.getBoolean("手机计步", true)
                if (isUsePhoneStep) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Polls every 5 seconds until the view's scope is cancelled.
                        repeat(Int.MAX_VALUE) {
                            try {
                                stepService?.apply {
                                    // AppHolder.stepOffset is added to the service's count before
                                    // the total reaches setCurrentStep.
                                    val step = getCurrentTimeSportStep() + AppHolder.stepOffset
                                    // The result is a JSON string covering seven days, which
                                    // saveStepList compares with its cached text.
                                    val weekStepList = getSportStepArrayOfLastDays(7)
                                    setCurrentStep(step)
                                    saveStepList(weekStepList)
                                    LogUtil.d("weekStepList",step.toString()+","+weekStepList)
                                }
                            } catch (e: RemoteException) {
                                e.printStackTrace()
                            }
                            delay(5000)
                            // Cancelling the view's lifecycleScope stops this loop and every other
                            // coroutine launched in the same scope.
                            if (!SpHelper.getBoolean("手机计步", true)) {
                                viewLifecycleOwner.lifecycleScope.cancel()
                            }
                        }
                    }
                }
            }

            override fun onServiceDisconnected(name: ComponentName) {}
        }.also { stepConnection = it }, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroyView() {
        // The view's binding goes with the view; a new view binds again.
        stepConnection?.let { mActivity.unbindService(it) }
        // Cleared after unbinding so that a later call does not unbind the same connection a
        // second time.
        stepConnection = null
        super.onDestroyView()
    }

    override fun initView(savedInstanceState: Bundle?) {

        ActivityHelper.setup(mActivity)
        mDatabind.setViewModel(mViewModel)
        //点击事件
        mDatabind.setProxyClick(ProxyClick())
        //点击事件
        mDatabind.bmiBinding.setProxyClick(ProxyClick())
    }

    /**
     * The order matters here. The saved target is read before the service is bound, so the first
     * remaining-steps text uses it. The chart is also set up before polling can draw on it.
     */
    override fun initData() {
        super.initData()
        targetStep = SpHelper.getInt("KEY_DAY_TARGET_STEP",6000)
        updateBmiViews(SpHelper.getDouble("SELECT_HEIGHT"),SpHelper.getDouble("SELECT_WEIGHT"))


        setupChart(mDatabind.chartBinding.lineChartView)

        // 启动计步器
        bindStepService()

    }

    override fun layoutId() = R.layout.fragment_tool_main_sport

    /**
     * Click handlers that data binding attaches to both the main layout and the BMI layout.
     */
    inner class ProxyClick {

        /** 显示 BMI Dialog */
        fun showBmiDialog() {
            HomeBodyDataDialog.show(mActivity) {
                // The dialog's pair is passed on as height then weight. Both values are saved and
                // shown through updateBmiViews.
                updateBmiViews ( it.first,it.second)
            }
        }
        fun showMeasureDistance() {
            BaseReplaceFragmentActivity.start(ToolMeasureDistanceFragment(), this@ToolMainFragment.getLifecycleActivity())
        }

        fun showScanner() {
            BaseReplaceFragmentActivity.start(CommonScanFragment.newInstance(108), mActivity)
        }

        fun showStepDialog() {
            // Saves the new target and refreshes only the remaining-steps text. The step, distance
            // and calorie texts stay as they are until the next changed reading.
            HomeStepDialog.show(mActivity) { step ->
                targetStep = step
                SpHelper.putInt("KEY_DAY_TARGET_STEP",targetStep)
                updateRemainingText(targetStep)
            }
        }

    }
}
