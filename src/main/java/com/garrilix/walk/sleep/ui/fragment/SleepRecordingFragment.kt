/*
 * Runs a sleep recording screen: when the view is set up it starts recording through an
 * activity-scoped RecordViewModel, shows the current time and the rest left until a wakeup time
 * read from SpHelper, and stops recording when that time arrives or on a long press. A minute-tick
 * receiver, registered in onResume and unregistered in onPause, drives each refresh and wakeup
 * check. Stops made here set alarmOpened. When alarmState later turns false, that flag is consumed
 * once: recordState is set to 2 and the stored use counter drops by one.
 */
package com.garrilix.walk.sleep.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garrilix.common.app.AppConfig
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentSleepRecordingBinding
import com.garrilix.walk.sleep.receiver.TimeChangeReceiver
import com.garrilix.walk.sleep.ui.dialog.SelectAlarmDialog
import com.garrilix.walk.sleep.viewmodel.RecordViewModel
import com.lxj.xpopup.XPopup
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.SpHelper
import unnamed.StatusBarHelper
import unnamed.StatusBarPadding

class SleepRecordingFragment : BaseDbFragment<BaseViewModel, FragmentSleepRecordingBinding>() {

    //处理点击事件
    private val proxyClick by lazy { ProxyClick() }

    //时间变化广播，定时更新UI内容
    private val timeReceiver by lazy { TimeChangeReceiver() }

    //闹钟是否已触发
    private var alarmOpened = false

    //是否到达叫醒时间了
    private fun isWakeupTimeReached(): Boolean {
        val calendar = Calendar.getInstance()
        // Only the hour and minute are compared, so this is true for the whole wakeup minute
        // (08:00:00 to 08:00:59 by default), matching the once-per-minute tick.
        return wakeupHour() == calendar[Calendar.HOUR_OF_DAY] &&
                wakeupMinute() == calendar[Calendar.MINUTE]
    }

    //更新时间
    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    private fun updateTimeDisplay() {
        val sdf = SimpleDateFormat("HH:mm")
        mDatabind.tvTime.text = sdf.format(Date())
        //当前时间
        val calendar = Calendar.getInstance()
        // Seconds are cleared on both calendars so the comparison and the difference work at
        // minute granularity.
        calendar[Calendar.SECOND] = 0
        //闹钟的时间
        val alarmTime = Calendar.getInstance()
        alarmTime[Calendar.SECOND] = 0
        alarmTime[Calendar.MINUTE] = wakeupMinute()
        alarmTime[Calendar.HOUR_OF_DAY] = wakeupHour()
        //闹钟的时间不晚于当前时间，就顺延一天
        if (alarmTime.timeInMillis <= calendar.timeInMillis) {
            alarmTime.add(Calendar.DAY_OF_YEAR, 1)
        }
        //闹钟的时间和当前时间的差额
        val diff = (alarmTime.timeInMillis - calendar.timeInMillis) / 1000
        //差额的小时数
        val hours = diff / (60 * 60)
        val remainingSecondsTime = diff % (60 * 60)
        //差额的分钟数
        val minutes = remainingSecondsTime / 60
        val seconds = remainingSecondsTime % 60
        val myDisplayString = StringBuilder()
        myDisplayString.append("你还能休息：")
        if (hours > 0) {
            myDisplayString.append("$hours" + "小时")
        }
        // minutes is never negative, so the minute part is always appended, even as 0分钟. Leftover
        // seconds round the minutes up by one.
        if (minutes >= 0) {
            if (seconds > 0) {
                myDisplayString.append("${minutes + 1}" + "分钟")
            } else {
                myDisplayString.append("${minutes}" + "分钟")
            }
        }
        mDatabind.tvRestTime.text = myDisplayString.toString()
        //更新叫醒时间提示
        mDatabind.tvWakeupTip.text =
            "将于" + String.format("%02d", wakeupHour()) + ":" + String.format("%02d", wakeupMinute()) +
                    "叫醒你"
    }

    override fun createObserver() {
        // Runs only when alarmOpened was set by a stop in this fragment, so the counter is
        // decremented at most once per stop.
        recordViewModel.alarmState.observe(viewLifecycleOwner, Observer {
            if (it == false && alarmOpened) {
                alarmOpened = false
                //闹钟已经响过，所以直接次数减1
                proxyClick.decrementUseTimes()
            }
        })
        //长按结束录音
        mDatabind.recordLayout.setOnLongClickListener {
            // Setting the flag before stopping lets the alarmState observer treat a manual stop
            // like a fired alarm.
            alarmOpened = true
            //标记用户手动关闭了闹钟
            SpHelper.putBoolean("IS_OPEN_ALARM", false)
            //结束录音
            proxyClick.stopRecording()
            true

        }
        // 监听分钟的变化
        timeReceiver.timeChanged.observe(viewLifecycleOwner, Observer {
            updateTimeDisplay()
            //判断是否达到了自定的闹钟时间
            if (isWakeupTimeReached()) {
                alarmOpened = true
                proxyClick.stopRecording()
            }
        })
    }

    override fun initData() {
        //当前时间
        updateTimeDisplay()
        //默认开启闹钟
        SpHelper.putBoolean("IS_OPEN_ALARM", true)
    }

    /**
     * Assigned in initView. ProxyClick and onDestroy read it, so both depend on initView having
     * run.
     */
    private lateinit var recordViewModel: RecordViewModel

    override fun initView(savedInstanceState: Bundle?) {
        // Scoped to the activity, so recording state outlives this fragment's view.
        recordViewModel = ViewModelProvider(mActivity).get(
            RecordViewModel::class.java
        )
        mDatabind.click = proxyClick
        mDatabind.viewModel = recordViewModel
        proxyClick.startRecordingIfStopped()
        //以当前时间作为录音显示的基础时间
        val calendar = Calendar.getInstance()
        calendar[Calendar.SECOND] = 0
        // Cleared seconds keep the base time aligned with the minute-based end time set in
        // stopRecording.
        recordViewModel.setBaseTime(calendar.timeInMillis)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_sleep_recording
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops through the view model directly, so no end time is recorded on this path.
        recordViewModel.stopRecording()

    }


    inner class ProxyClick {
        //正在录音时结束录音
        fun stopRecording() {
            // The isRecording guard keeps repeated calls from resetting the end time.
            if (recordViewModel.isRecording()) {
                recordViewModel.stopRecording()
                //停止录制的基础时间应该是当前的时间
                val calendar = Calendar.getInstance()
                calendar[Calendar.SECOND] = 0
                recordViewModel.setEndTime(calendar.timeInMillis)
            }
        }

        //更新录音状态，使用次数减1
        fun decrementUseTimes() {
            recordViewModel.recordState.value = 2
            // Reads with a default of 0 and writes back without a lower bound, so an unset counter
            // becomes -1.
            SpHelper.putInt(
                "KEY_USE_TIMES_SLEEP_RECORD",
                SpHelper.getInt("KEY_USE_TIMES_SLEEP_RECORD", 0) - 1
            )
        }

        //开始录音
        fun startRecordingIfStopped() {
            if (!recordViewModel.isRecording()) {
                recordViewModel.startRecording(mActivity)
            }
        }

        //显示闹钟设置
        fun toAlarm() {
            // The dialog callback reruns the display refresh and the wakeup check, so a newly
            // chosen time equal to the current minute stops recording at once.
            XPopup.Builder(mActivity)
                .asCustom(SelectAlarmDialog(mActivity) {
                    //从这里回调,更新页面数据
                    updateTimeDisplay()
                    if (isWakeupTimeReached()) {
                        alarmOpened = true
                        stopRecording()
                    }
                }).show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with register in onResume, so no ticks, refreshes or automatic stops happen while
        // the fragment is paused.
        timeReceiver.unregister(mActivity)
    }

    override fun onResume() {
        super.onResume()
        lifecycleActivity?.let {
            StatusBarHelper.setTransparentStatusBar(it)
            StatusBarHelper.setLightStatusBar(it)
            StatusBarPadding.applyPadding(
                mDatabind.statusBar,
                StatusBarHelper.getStatusBarHeight(it)
            )
        }
        // 注册广播接收器,监听分钟的变化
        timeReceiver.register(mActivity)
        //标记正在运行
        AppConfig.instance.setIsRunning(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        //闹钟时间
        fun wakeupHour() = SpHelper.getInt("WAKEUP_TIME_KEY", 8)

        fun wakeupMinute() = SpHelper.getInt("WAKEUP_TIME_MINUTE_KEY", 0)
    }
}
