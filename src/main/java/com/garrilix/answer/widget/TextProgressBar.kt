/*
 * Paints "progress/max" over a horizontal progress bar, centred in both directions.
 */
package com.garrilix.answer.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ProgressBar

/** A horizontal progress bar with "progress/max" written across it. */
class TextProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        // Eleven scaled pixels, so the text follows the user's font-size setting.
        textSize = 11 * resources.displayMetrics.scaledDensity
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        // The bar is drawn first so that the text lands on top of it.
        super.onDraw(canvas)
        // The baseline is set so the glyphs sit centred: ascent is negative and descent positive.
        // With height 40, ascent -10 and descent 3, y = 20 - (-7)/2 = 23.5.
        val y = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText("$progress/$max", width / 2f, y, textPaint)
    }
}
