package com.garrilix.common.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a vertical list: spacing between the items, edge at the sides, and above the first
 * and below the last item too when includeEdge is set.
 */
class LinearSpacingItemDecoration(private val spacing: Int, private val edge: Int, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = edge
        outRect.right = edge
        outRect.top = if (position == 0) (if (includeEdge) spacing else 0) else 0
        outRect.bottom = if (position < last || includeEdge) spacing else 0
    }
}
