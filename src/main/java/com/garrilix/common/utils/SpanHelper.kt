package com.garrilix.common.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

object SpanHelper {
    /** Sets the text size, in dp, of the [suffix] that ends [builder]. */
    fun setSuffixSize(builder: SpannableStringBuilder, size: Int, suffix: String) {
        if (!builder.endsWith(suffix)) return
        builder.setSpan(AbsoluteSizeSpan(size, true), builder.length - suffix.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
