package com.garrilix.answer.mvvm.ui.customview

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class CountTimeProgressViewInvoker(arguments: Array<Any?>) : AroundClosure(
    arguments
) {
    /**
     * Expects state to hold the view, the clicked View and the JoinPoint, in that order.
     */
    override fun run(args: Array<Any?>?): Any? {
        // Runs the woven click body with the arguments captured in the closure state
        CountTimeProgressView.onClickAroundBody(state[0] as CountTimeProgressView, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
