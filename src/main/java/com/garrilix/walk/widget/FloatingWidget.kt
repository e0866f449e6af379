/*
 * A bobbing ImageView: start shows it and runs an endless animator that moves it up and back, and
 * stop cancels the animator, returns the view to rest and hides it. start does nothing when the
 * attached activity is finishing, but with no activity attached it still starts.
 */
package com.garrilix.walk.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/** A floating icon of the home page: shown and bobbing while started, gone when stopped. */
class FloatingWidget(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var animator: ObjectAnimator? = null
    private var activity: Activity? = null

    fun init() {
        animator?.cancel()
        translationY = 0f
    }

    fun attachActivity(activity: Activity) {
        this.activity = activity
    }

    fun setWidgetVisibility(visibility: Int) {
        this.visibility = visibility
    }

    fun start() {
        if (activity?.isFinishing == true) return
        visibility = View.VISIBLE
        // The view rises 12dp: at density 3 that is -36 px. Each way takes 800 ms and REVERSE
        // plays it back, so one bob lasts 1.6 s.
        animator = ObjectAnimator.ofFloat(this, "translationY", 0f, -12f * resources.displayMetrics.density).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    fun stop() {
        init()
        visibility = View.GONE
    }
}
