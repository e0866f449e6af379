package com.garrilix.common.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing between the rows of a vertical list, with side margins; includeEdge spaces the ends too. */
class LinearSpacingItemDecoration(private val spacing: Int, private val sides: Int, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = sides
        outRect.right = sides
        outRect.top = if (position == 0 && !includeEdge) 0 else spacing
        if (includeEdge && position == (parent.adapter?.itemCount ?: 0) - 1) outRect.bottom = spacing
    }
}
