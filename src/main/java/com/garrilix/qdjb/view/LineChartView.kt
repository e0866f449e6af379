/*
 * Draws a line chart on a Canvas. onDraw places each series over shared x positions, scales every
 * value against the largest value of all series, and adds optional points, high and low labels,
 * series names and x labels. The setters change a flag or the data, then call invalidate so the
 * next onDraw uses it. onTouchEvent feeds two pieces of state that onDraw reads: dragOffset for
 * sideways scrolling and selected for the touched x position. Both pass through xOf, so drawing
 * and hit testing place points the same way.
 */
package com.garrilix.qdjb.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * A line chart: one line for each series, over x positions that have labels (e.g. the steps of
 * the last seven days).
 */
class LineChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val density = resources.displayMetrics.density
    /**
     * Series colours by index, repeating, so a fourth series takes the first colour again.
     */
    private val seriesColors = intArrayOf(Color.parseColor("#3AD3AE"), Color.parseColor("#FDAC40"), Color.parseColor("#25DBDB"))
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 2 * density }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY; textSize = 11 * density }
    private val seriesTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY; textSize = 11 * density }

    private var seriesNames: Array<String> = emptyArray()
    /**
     * Values of series s sit at xOf(i) for index i. A series shorter than count stops early.
     */
    private var series: List<List<Float>> = emptyList()
    private var xLabels: List<String> = emptyList()

    /** A hollow point on each value. */
    private var showSeries = true
    /** Each line's highest and lowest value written over its point. */
    private var showMaxMin = true
    /** Sideways dragging, when the points don't fit the width. */
    private var canDrag = false
    /** The series names above the chart. */
    private var showSeriesTip = true
    /** A touch picks the nearest x position and shows its values. */
    private var canOnTouch = false
    /**
     * Draws xLabels along the bottom and reserves one text line under the axis for them.
     */
    private var showX = true
    /**
     * Index of the touched x position, or -1 for none. onDraw marks it only while it lies in 0
     * until count.
     */
    private var selected = -1
    /**
     * Pixels the chart is scrolled left. onTouchEvent keeps it between 0 and the width that
     * overflows the plot.
     */
    private var dragOffset = 0f
    /**
     * Updated on every event, so each move is measured from the previous event, starting at the
     * touch-down point.
     */
    private var lastTouchX = 0f

    fun setShowSeries(show: Boolean) {
        showSeries = show
        invalidate()
    }

    /** The colour of the x labels and the values. */
    fun setTextColor(color: Int) {
        textPaint.color = color
        invalidate()
    }

    /** The colour of the series names. */
    fun setSericeTextColor(color: Int) {
        seriesTextPaint.color = color
        invalidate()
    }

    fun setShowMaxMin(show: Boolean) {
        showMaxMin = show
        invalidate()
    }

    fun setCanDrag(can: Boolean) {
        canDrag = can
        // Scrolling restarts at 0, because step changes with canDrag and an old offset would shift
        // the points off the fitted width.
        dragOffset = 0f
        invalidate()
    }

    fun setShowSeriesTip(show: Boolean) {
        showSeriesTip = show
        invalidate()
    }

    fun setCanOnTouch(can: Boolean) {
        canOnTouch = can
        // Drops any earlier selection.
        selected = -1
        invalidate()
    }

    fun setShowX(show: Boolean) {
        showX = show
        invalidate()
    }

    /** [series] holds one list of values for each name of [names]; [xLabels] names the x positions. */
    fun setChartData(names: Array<String>, series: MutableList<MutableList<Float>>, xLabels: ArrayList<String>) {
        // Copies of the inputs, so later changes to the caller's lists don't reach the chart. The
        // selection is cleared because its index may no longer match.
        seriesNames = names.copyOf()
        this.series = series.map { it.toList() }
        this.xLabels = xLabels.toList()
        selected = -1
        invalidate()
    }

    /**
     * Number of x positions: the larger of the label count and the longest series. For example, 7
     * labels with series of 5 and 8 values give 8.
     */
    private val count get() = maxOf(xLabels.size, series.maxOfOrNull { it.size } ?: 0)
    private val padding get() = 16 * density
    private val plotWidth get() = width - 2 * padding

    /** The distance between two x positions: the whole width shared, or at least 40dp when dragging. */
    private val step: Float
        get() {
            // maxOf(count - 1, 1) keeps a single position from dividing by zero. Example:
            // plotWidth 296 px and count 7 give 296 / 6 ≈ 49.3 px; with canDrag at density 2, the
            // 80 px minimum wins and the points run past the width.
            val fit = plotWidth / maxOf(count - 1, 1)
            return if (canDrag) maxOf(fit, 40 * density) else fit
        }

    /**
     * The first position sits at the left padding; dragOffset shifts every position left by the
     * same amount.
     */
    private fun xOf(index: Int) = padding + index * step - dragOffset

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no labels and no values, nothing is drawn.
        if (count == 0) return
        val lineHeight = textPaint.textSize * 1.5f
        // Room at the top for one line of value text, plus one more for the series names when they
        // are shown.
        val top = padding + lineHeight + if (showSeriesTip) lineHeight else 0f
        val bottom = height - padding - if (showX) lineHeight else 0f
        // The largest value of all series maps to top. The floor of 1 keeps the scale finite when
        // every value is 0 or less, which puts zeros on the baseline.
        val max = maxOf(series.flatten().maxOrNull() ?: 0f, 1f)
        // Linear scale from 0 at bottom to max at top; with max 10, a value of 5 lands halfway.
        fun yOf(value: Float) = bottom - value / max * (bottom - top)

        // The baseline is drawn with textPaint, so it takes the text colour.
        canvas.drawLine(padding, bottom, width - padding, bottom, textPaint)
        if (showX) {
            textPaint.textAlign = Paint.Align.CENTER
            xLabels.forEachIndexed { i, label -> canvas.drawText(label, xOf(i), height - padding, textPaint) }
        }
        series.forEachIndexed { s, values ->
            val color = seriesColors[s % seriesColors.size]
            linePaint.color = color
            val path = Path()
            // Points join in index order. A series with one value only moves the pen, so it draws
            // no line.
            values.forEachIndexed { i, v -> if (i == 0) path.moveTo(xOf(i), yOf(v)) else path.lineTo(xOf(i), yOf(v)) }
            canvas.drawPath(path, linePaint)
            if (showSeries) {
                values.forEachIndexed { i, v ->
                    pointPaint.color = Color.WHITE
                    // Each point is a white disc with a stroke ring in the series colour on top,
                    // which keeps the line from showing through.
                    canvas.drawCircle(xOf(i), yOf(v), 3 * density, pointPaint)
                    pointPaint.color = color
                    canvas.drawCircle(xOf(i), yOf(v), 3 * density, linePaint)
                }
            }
            if (showMaxMin && values.isNotEmpty()) {
                textPaint.textAlign = Paint.Align.CENTER
                // maxByOrNull and minByOrNull keep the first index among equal values. The set
                // then drops the duplicate when high and low are the same index, as with one value
                // or all values equal.
                val high = values.indices.maxByOrNull { values[it] }!!
                val low = values.indices.minByOrNull { values[it] }!!
                // Each label is centred 6dp above its point.
                for (i in setOf(high, low)) canvas.drawText(valueText(values[i]), xOf(i), yOf(values[i]) - 6 * density, textPaint)
            }
        }
        if (showSeriesTip) {
            // Names start at the left padding and use seriesTextPaint's own alignment, not the
            // centring set on textPaint.
            var x = padding
            seriesNames.forEachIndexed { s, name ->
                pointPaint.color = seriesColors[s % seriesColors.size]
                canvas.drawRect(x, padding, x + 10 * density, padding + 10 * density, pointPaint)
                canvas.drawText(name, x + 14 * density, padding + 10 * density, seriesTextPaint)
                // The next name starts after the 10dp square, the gaps and this name's measured
                // width.
                x += 24 * density + seriesTextPaint.measureText(name)
            }
        }
        // The selection is marked only inside 0 until count, so new data with fewer positions
        // hides an old index.
        if (selected in 0 until count) {
            val x = xOf(selected)
            canvas.drawLine(x, top, x, bottom, textPaint)
            textPaint.textAlign = Paint.Align.CENTER
            // The values of every series at that index, joined with slashes; series too short to
            // have one are left out. For example, 3 and 2.5 give "3 / 2.5".
            val text = series.mapNotNull { it.getOrNull(selected) }.joinToString(" / ") { valueText(it) }
            canvas.drawText(text, x, top - lineHeight / 3, textPaint)
        }
    }

    /**
     * Whole numbers print without decimals, others with one decimal in the default locale: 3f
     * gives "3" and 2.46f gives "2.5".
     */
    private fun valueText(value: Float) = if (value % 1f == 0f) value.toInt().toString() else String.format("%.1f", value)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With both features off, the view acts as a plain View and doesn't claim the touch.
        if (!canDrag && !canOnTouch) return super.onTouchEvent(event)
        if (canDrag && event.actionMasked == MotionEvent.ACTION_MOVE) {
            // The scroll limit is the part of the chart wider than the plot. With count 7, step 80
            // and plotWidth 296 it is 480 - 296 = 184 px; when everything fits it is 0.
            val maxScroll = maxOf(step * (count - 1) - plotWidth, 0f)
            // Moving the finger left raises the offset, which brings later positions into view.
            dragOffset = (dragOffset + lastTouchX - event.x).coerceIn(0f, maxScroll)
        }
        lastTouchX = event.x
        if (canOnTouch && count > 0) {
            // Picks the x position nearest the touch on every event, during a drag too, using the
            // same xOf as drawing. The count > 0 check keeps the range from being empty.
            selected = (0 until count).minByOrNull { abs(xOf(it) - event.x) }!!
        }
        invalidate()
        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }
}
