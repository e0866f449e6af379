/*
 * Draws its text twice when a stroke colour is set: first an outlined pass in that colour, then
 * the normal filled pass in the text colour over it.
 */
package com.garrilix.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text drawn with an outline of the stroke colour under its fill. */
class StrokeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private var strokeColor = 0

    fun setStrokeColor(color: Int) {
        strokeColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // A stroke colour of 0 means no outline, so only the plain draw runs.
        if (strokeColor != 0) {
            val fill = currentTextColor
            paint.style = Paint.Style.STROKE
            // Two density-independent pixels, e.g. 6 px at density 3.
            paint.strokeWidth = 2 * resources.displayMetrics.density
            setTextColor(strokeColor)
            super.onDraw(canvas)
            paint.style = Paint.Style.FILL
            setTextColor(fill)
        }
        super.onDraw(canvas)
    }
}
