package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.view.Gravity

/**
 * Pull-to-refresh container: pulling down from the top of its content, past a threshold, starts a
 * refresh that shows a spinner until setRefreshing(false).
 */
class PullRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun interface OnRefreshListener {
        fun onRefresh()
    }

    private var listener: OnRefreshListener? = null
    private var enabledRefresh = true
    private var downY = 0f
    private val threshold = 64 * resources.displayMetrics.density
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val spinner = ProgressBar(context).apply { visibility = GONE }

    var isRefreshing = false
        set(value) {
            field = value
            spinner.visibility = if (value) VISIBLE else GONE
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(spinner, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL or Gravity.TOP))
    }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.listener = listener
    }

    fun setEnabledRefresh(enabled: Boolean) {
        enabledRefresh = enabled
    }

    /** True while the content can still scroll up, so a pull belongs to it. */
    private fun contentCanScrollUp() = (0 until childCount).any { getChildAt(it) !== spinner && getChildAt(it).canScrollVertically(-1) }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (!enabledRefresh || isRefreshing || contentCanScrollUp()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = event.y
            MotionEvent.ACTION_MOVE -> return event.y - downY > touchSlop
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP && event.y - downY > threshold && !isRefreshing) {
            isRefreshing = true
            listener?.onRefresh()
        }
        return true
    }
}
