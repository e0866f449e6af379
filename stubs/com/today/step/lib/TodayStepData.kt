// Stand-in for TodayStepCounter's TodayStepData (com.today.step.lib, not served): one day's steps,
// as the step service's JSON lists carry it.
package com.today.step.lib

data class TodayStepData(
    /** The day, in TodayStepService.DAY_PATTERN. */
    val today: String,
    val step: Long,
)
