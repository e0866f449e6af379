// Stand-in for TodayStepCounter's TodayStepService (com.today.step.lib, not served): counts the
// device's step-counter sensor into a per-day record kept in SharedPreferences.
package com.today.step.lib

import android.app.Service
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.IBinder
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TodayStepService : Service(), SensorEventListener {
    private val prefs by lazy { getSharedPreferences("today_step", MODE_PRIVATE) }
    private lateinit var sensorManager: SensorManager

    private val binder = object : ISportStepInterface.Stub() {
        override fun getCurrentTimeSportStep() = stepsOf(dayOf(Calendar.getInstance())).toInt()

        override fun getSportStepArrayOfLastDays(days: Int): String {
            val day = Calendar.getInstance()
            val list = (0 until days).map {
                if (it > 0) day.add(Calendar.DAY_OF_MONTH, -1)
                TodayStepData(dayOf(day), stepsOf(dayOf(day)))
            }
            return Gson().toJson(list)
        }
    }

    override fun onCreate() {
        super.onCreate()
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int) = START_STICKY

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        sensorManager.unregisterListener(this)
        super.onDestroy()
    }

    /**
     * The sensor gives the steps since the device booted: the steps since its last value go to
     * today. Its first value ever only sets that mark; a smaller value means a reboot.
     */
    override fun onSensorChanged(event: SensorEvent) {
        val counter = event.values[0].toLong()
        val last = prefs.getLong(KEY_LAST_COUNTER, -1)
        val walked = when {
            last < 0 -> 0
            counter >= last -> counter - last
            else -> counter
        }
        val today = dayOf(Calendar.getInstance())
        prefs.edit().putLong(KEY_LAST_COUNTER, counter).putLong(today, stepsOf(today) + walked).apply()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    private fun stepsOf(day: String) = prefs.getLong(day, 0)

    private fun dayOf(calendar: Calendar) = SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).format(calendar.time)

    companion object {
        const val DAY_PATTERN = "yyyy-MM-dd"
        private const val KEY_LAST_COUNTER = "last_counter"
    }
}
