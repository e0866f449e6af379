/*
 * Shows the finished recording from the activity-scoped RecordViewModel, the same instance the
 * other record screens get. It shows start and end as HH:mm and the length in whole minutes, and a
 * back tap sets recordState to 0, the ready state.
 */
package com.garrilix.walk.sleep.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garrilix.walk.R
import com.garrilix.walk.sleep.viewmodel.RecordViewModel
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 睡眠录制 - 结果：the recording's start, end and length, and the way back to the ready screen.
 */
class SleepRecordResultFragment : Fragment(R.layout.fragment_sleep_record_result) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recordViewModel = ViewModelProvider(requireActivity()).get(RecordViewModel::class.java)
        val format = SimpleDateFormat("HH:mm")
        val start = recordViewModel.recordStart
        val end = recordViewModel.recordEnd
        // Minutes are truncated: 23:10:30 to 06:45:10 is 27,280,000 ms, which divides to 454.
        view.findViewById<TextView>(R.id.tv_result).text = getString(
            R.string.sleep_result, format.format(Date(start)), format.format(Date(end)),
            (end - start) / 60000
        )
        view.findViewById<View>(R.id.tv_back).setOnClickListener {
            recordViewModel.recordState.value = 0
        }
    }
}
