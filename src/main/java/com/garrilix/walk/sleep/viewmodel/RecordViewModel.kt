package com.garrilix.walk.sleep.viewmodel

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.media.MediaRecorder
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.File

/**
 * The sleep record shared by the ready, recording and result screens (scoped to the activity):
 * the screen state, the microphone permission and the recording of the night's sound to a file.
 */
class RecordViewModel : ViewModel() {
    // 0：就绪，1：录制中，2：结果
    val recordState = MutableLiveData<Int>()

    // false once a recording stops
    private val alarm = MutableLiveData<Boolean>()
    val alarmState: LiveData<Boolean> get() = alarm

    // the answer to the last permission request; null until one comes
    private val permissionMap = MutableLiveData<Map<String, Boolean>>()
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    private var recorder: MediaRecorder? = null

    // when the recording began (the recording screen's base time) and ended, to the minute
    var recordStart = 0L
        private set
    var recordEnd = 0L
        private set

    /** Registers the permission request on the host fragment; called before it starts. */
    fun bindFragment(fragment: Fragment) {
        permissionLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissionMap.value = it }
    }

    fun getPermissionMap(): LiveData<Map<String, Boolean>> = permissionMap

    fun hasPermissions(activity: Activity) = PERMISSIONS.all {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermissions() {
        permissionLauncher?.launch(PERMISSIONS)
    }

    fun startRecording(activity: Activity) {
        // the answer is used up: a ready screen shown again does not start by itself
        permissionMap.value = null
        val file = File(activity.filesDir, "sleep_record/${System.currentTimeMillis()}.m4a")
        file.parentFile?.mkdirs()
        @Suppress("DEPRECATION")
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(file.absolutePath)
            prepare()
            start()
        }
        alarm.value = true
    }

    fun stopRecording() {
        val current = recorder ?: return
        recorder = null
        // stop() throws when no sound has come in yet (a stop right after the start)
        runCatching { current.stop() }
        current.release()
        alarm.value = false
    }

    fun isRecording() = recorder != null

    fun setBaseTime(time: Long) {
        recordStart = time
    }

    // the recording screen sets this once the recording has stopped
    fun setEndTime(time: Long) {
        recordEnd = time
    }

    companion object {
        private val PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)
    }
}
