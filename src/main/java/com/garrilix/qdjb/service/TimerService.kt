/*
 * Times one sport from the moment a start command arrives and polls every three seconds on the
 * main looper. Once an hour has passed and the app is not in the foreground, it records a check-in
 * for that sport. Intents with the PAUSE or RESUME action stop or restart the polling without
 * resetting the start time. Recording sets checkInTime on the shared preset list from CheckInInfo
 * and saves the whole list.
 */
package com.garrilix.qdjb.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.blankj.utilcode.util.AppUtils
import com.garrilix.qdjb.bean.CheckInInfo
import java.util.concurrent.TimeUnit

class TimerService : Service() {

    /**
     * Ticks run on the main thread, so this service's state is only touched from that thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var startTime: Long = 0 // 记录计时器开始的时间点
    private var isPaused: Boolean = false // 记录当前是否暂停
    private var sportName: String? = null

    // Runnable 对象：它会被反复执行
    private val tickRunnable = object : Runnable {
        override fun run() {
            // 计算自开始计时以来经过的时间
            val elapsedTime = System.currentTimeMillis() - startTime

            // 如果时间超过 1 小时 (1000ms/秒 * 3600秒/小时 = 3,600,000ms)
            if (elapsedTime >= TimeUnit.HOURS.toMillis(1) && !AppUtils.isAppForeground()) {
                recordCheckIn()
            }

            // 每隔 3 秒执行一次
            handler.postDelayed(this, TimeUnit.SECONDS.toMillis(3))
        }
    }

    private fun recordCheckIn() {
        val presetSports=CheckInInfo.getPresetSports()
        // 查找当前运动项目的打卡记录
        val checkInRecord = presetSports.find { it.sportName == sportName }

        // When no preset matches sportName, or sportName is null, nothing is changed, but the list
        // is still saved.
        if (checkInRecord != null) {
            // 超过1小时，打卡
            checkInRecord.checkInTime = System.currentTimeMillis()
        }
        // 保存更新后的列表
        CheckInInfo.saveCheckInList(presetSports)
    }

    // 实际执行计时逻辑的方法
    private fun pauseTimer() {
        // Removing callbacks ends the repeating chain, because each tick reposts itself only when
        // it runs.
        if (!isPaused) {
            handler.removeCallbacks(tickRunnable)
            isPaused = true
        }
    }

    private fun resumeTimer() {
        // The guard keeps a second resume from posting a second chain that would tick alongside
        // the first.
        if (isPaused) {
            // 重新立即执行一次，然后间隔调用
            handler.postDelayed(tickRunnable, 0)
            isPaused = false
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        // ⚠️ 必须在服务销毁时清理资源，防止内存泄漏
        handler.removeCallbacks(tickRunnable)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only a start command (no action) starts the timing over; pause and resume keep it.
        if (intent?.action == null) {
            // 1. 记录计时开始时间
            startTime = System.currentTimeMillis()
            // This is null when the extra is absent, and then recordCheckIn finds no matching
            // sport.
            sportName = intent?.getStringExtra("sportName")

            // 2. 启动周期性任务 (a repeated start replaces the pending tick, so one loop runs)
            handler.removeCallbacks(tickRunnable)
            handler.postDelayed(tickRunnable, 0) // 立即执行第一次

            // 2. 设置初始状态
            this.isPaused = false
        }

        // 3. 处理启动命令
        when (intent?.action) {
            "TimerService.PAUSE" -> pauseTimer()
            "TimerService.RESUME" -> resumeTimer()
            // 默认情况下仅启动服务
        }

        // 返回 START_STICKY，确保服务被系统杀死后会自动重启
        return START_STICKY
    }
}
