// Stand-in for TodayStepCounter's ISportStepInterface (com.today.step.lib, not served; an AIDL
// interface there): the step service's binder, for callers in the app's own process.
package com.today.step.lib

import android.os.Binder
import android.os.IBinder
import android.os.IInterface

interface ISportStepInterface : IInterface {
    /** Today's steps. */
    fun getCurrentTimeSportStep(): Int

    /** JSON list of TodayStepData for the last [days] days, today first. */
    fun getSportStepArrayOfLastDays(days: Int): String

    abstract class Stub : Binder(), ISportStepInterface {
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        companion object {
            private const val DESCRIPTOR = "com.today.step.lib.ISportStepInterface"

            @JvmStatic
            fun asInterface(binder: IBinder?): ISportStepInterface? =
                binder?.queryLocalInterface(DESCRIPTOR) as? ISportStepInterface
        }
    }
}
