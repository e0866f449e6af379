package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Pull-to-refresh container of a page's list. */
class PullRefreshLayout(context: Context, attrs: AttributeSet? = null) : SwipeRefreshLayout(context, attrs) {
    /** The pages' name for the listener that setOnRefreshListener takes. */
    interface OnRefreshListener : SwipeRefreshLayout.OnRefreshListener

    fun setEnabledRefresh(enabled: Boolean) {
        isEnabled = enabled
    }
}
