package com.garrilix.common.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** The grid of a list that sits in a scrolling page: it lays out all its rows. */
class XGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun canScrollVertically() = false
}
