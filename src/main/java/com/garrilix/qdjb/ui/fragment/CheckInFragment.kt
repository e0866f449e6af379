/*
 * Runs a timed check-in for one sport, passed in the "info" argument. The start, pause/resume and
 * finish buttons drive an ElapsedTimer for the on-screen clock and mirror each state change to
 * TimerService through intents. The serviceStarted flag keeps the service from being started twice
 * and tells onDestroy whether to stop it. formatElapsedTime turns the elapsed milliseconds into
 * the text used on screen, in the finish dialog and in the onResume check. saveCheckInRecord
 * stamps the current time on the matching preset sport and saves the whole list.
 */
package com.garrilix.qdjb.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.qdjb.R
import com.garrilix.qdjb.bean.CheckInInfo
import com.garrilix.qdjb.databinding.FragmentCheckInBinding
import com.garrilix.qdjb.service.TimerService
import com.garrilix.qdjb.ui.dialog.CheckInDialog
import com.garrilix.qdjb.viewmodel.CheckInListViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ElapsedTimer
import unnamed.clickNoRepeat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class CheckInFragment : BaseDbFragment<CheckInListViewModel, FragmentCheckInBinding>() {
    private val info by lazy {
        arguments?.get("info") as CheckInInfo?
    }

    /**
     * Empty when no info was passed, which makes the title just "打卡".
     */
    private val sportType by lazy {
        info?.sportName ?: ""
    }


    private var serviceStarted = false
    private lateinit var timer: ElapsedTimer

    override fun layoutId() = R.layout.fragment_check_in

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            fitsSystemWindows(true)
            statusBarColor("#ffffff")
            navigationBarColor("#ffffff")
            statusBarDarkFont(true, 0.2f)
            init()
        }

        mDatabind.apply {
            titleBar.setTitle("${sportType}打卡")
            // 返回
            titleBar.leftView.setOnClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            // 运动图片
            info?.let { info ->
                ivSport.setImageResource(info.sportPictureResId)
            }

            // 开始打卡按钮
            tvStartBtn.clickNoRepeat {
                // 开始计时
                timer.start()

                // 只开启一次
                if (!serviceStarted) {
                    // 创建服务
                    startTimerService()
                }

                // 显示暂停按钮和完成按钮，隐藏开始按钮
                groupNotStarted.gone()
                groupAlreadyStarted.visible()
            }

            // 暂停/恢复按钮
            tvPauseBtn.clickNoRepeat {
                // The same button toggles. isRunning decides whether this tap pauses or resumes,
                // and the label shows the next action.
                if (timer.isRunning) {
                    // 暂停计时
                    timer.pause()
                    // 暂停计时服务
                    pauseTimerService()
                    tvPauseBtn.text = "恢复运动"
                } else {
                    timer.resume()
                    resumeTimerService()
                    tvPauseBtn.text = "暂停运动"
                }
            }

            tvFinishBtn.clickNoRepeat {
                CheckInDialog.show(mActivity, formatElapsedTime())
                // 保存打卡数据
                saveCheckInRecord()
            }
        }

        // Assigned after the click listeners are set, which only read timer when tapped. The tick
        // callback hops to the UI thread and updates only while the app is in the foreground. It
        // looks the view up on each tick, so a destroyed view is simply skipped.
        timer = ElapsedTimer {
            mActivity.runOnUiThread {
                if (AppUtils.isAppForeground()) {
                    view?.findViewById<TextView>(R.id.tv_time)?.text = formatElapsedTime()
                }
            }
        }
    }

    override fun onDestroy() {
        timer.stop()
        if (serviceStarted) {
            val intent = Intent(requireContext(), TimerService::class.java)
            requireContext().stopService(intent)
            serviceStarted = false
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Only the HH:mm:ss pattern is longer than 5 characters, so a record is saved on resume
        // only once at least an hour has elapsed, for example at "01:00:00".
        if (formatElapsedTime().length > 5) {
            // 保存打卡数据
            saveCheckInRecord()
        }
    }


    private fun formatElapsedTime(): String {
        val ms = timer.elapsedMillis()

        val isOverOneHour = ms >= TimeUnit.HOURS.toMillis(1)
        // 根据时间长度选择格式
        val formatPattern = if (isOverOneHour) {
            "HH:mm:ss" // 1小时及以上显示 HH:mm:ss
        } else {
            "mm:ss"    // 小于1小时显示 mm:ss
        }
        // Formatting the duration as a UTC instant makes the fields read as elapsed time. For
        // example, 65,000 ms gives "01:05" and 3,725,000 ms gives "01:02:05".
        val sdf = SimpleDateFormat(formatPattern, Locale.CHINA)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(ms)
    }

    // 保存打卡数据
    private fun saveCheckInRecord() {
        val sports = CheckInInfo.getPresetSports()
        // 找到对应的 CheckInInfo 并记录打卡时间（毫秒级时间戳）
        sports.firstOrNull { sport -> sport.sportName == info?.sportName }
            ?.checkInTime = System.currentTimeMillis()
        CheckInInfo.saveCheckInList(sports)
    }

    private fun pauseTimerService() {
        val pauseIntent = Intent(requireContext(), TimerService::class.java).apply {
            // Pause and resume reach the already started service as startService calls that differ
            // only in this action string.
            action = "TimerService.PAUSE"
        }
        requireContext().startService(pauseIntent)
    }

    private fun resumeTimerService() {
        val resumeIntent = Intent(requireContext(), TimerService::class.java).apply {
            action = "TimerService.RESUME"
        }
        requireContext().startService(resumeIntent)
    }

    private fun startTimerService() {
        if (!serviceStarted) {
            val serviceIntent = Intent(requireContext(), TimerService::class.java).apply {
                // Passes the sport name, which is null when no info argument was given.
                putExtra("sportName", info?.sportName)
            }
            requireContext().startService(serviceIntent)
            serviceStarted = true
        }
    }
}
