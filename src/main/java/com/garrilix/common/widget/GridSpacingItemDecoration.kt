package com.garrilix.common.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a grid: topSpacing above each row but the first (the first too with includeEdge),
 * sideSpacing between columns (and at the outer sides with includeEdge).
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val topSpacing: Int,
    private val sideSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = sideSpacing - column * sideSpacing / spanCount
            outRect.right = (column + 1) * sideSpacing / spanCount
            outRect.top = topSpacing
        } else {
            outRect.left = column * sideSpacing / spanCount
            outRect.right = sideSpacing - (column + 1) * sideSpacing / spanCount
            if (position >= spanCount) outRect.top = topSpacing
        }
    }
}
