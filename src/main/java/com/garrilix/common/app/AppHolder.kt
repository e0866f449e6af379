package com.garrilix.common.app

import android.app.Application

/**
 * The running application, and the steps added to every reading of the step counter.
 */
object AppHolder {
    lateinit var application: Application
    var stepOffset = 0
}
