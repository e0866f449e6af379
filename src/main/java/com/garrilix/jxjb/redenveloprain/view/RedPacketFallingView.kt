/*
 * Animates packets falling at their own speeds, driven by an endless ValueAnimator that setup
 * starts and stop or detaching ends. Each frame moves every packet by speed times elapsed time and
 * wraps those past the bottom back above the top. A press on a packet reports it to the listener;
 * a red one also jumps back to the top.
 */
package com.garrilix.jxjb.redenveloprain.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.util.Random

/**
 * The rain: red packets fall from the top and start again above it once they leave the screen; with
 * the cash packet set up, one gold packet falls among them. A tap on a packet reports it and sends it
 * back to the top.
 */
class RedPacketFallingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * Position is the top-left corner in pixels; speed is pixels per second.
     */
    class FallingItem(var x: Float, var y: Float, val isCash: Boolean, val speed: Float)

    interface OnRedPacketClickListener {
        fun onCashClick(yPosition: Int, index: Int, isMax: Boolean)
        fun onRedPacketClick(fallingItem: FallingItem, startIndex: Int, endIndex: Int)
    }

    val items = ArrayList<FallingItem>()
    private var listener: OnRedPacketClickListener? = null
    private val random = Random()
    private val density = resources.displayMetrics.density
    private val packetWidth = 48 * density
    private val packetHeight = 60 * density
    private val redPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E8322E") }
    private val cashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFC62E") }
    private var animator: ValueAnimator? = null
    private var lastFrame = 0L

    fun setOnRedPacketClickListener(listener: OnRedPacketClickListener) {
        this.listener = listener
    }

    /** Lays out a new rain, with the cash packet when hasCash, and sets it falling. */
    fun setup(hasCash: Boolean) {
        items.clear()
        // Before layout the width is 0, so the screen width is used; one packet width is taken off
        // so packets stay inside.
        val width = (if (width > 0) width else resources.displayMetrics.widthPixels) - packetWidth
        for (i in 0 until PACKETS) {
            // Each starts 1.5 packet heights above the one before (packet 2 at -180 dp), falling
            // at 180 to 359 dp per second; with hasCash, packet 6 is gold.
            items.add(FallingItem(random.nextFloat() * width, -packetHeight * (i * 1.5f), hasCash && i == PACKETS / 2,
                (180 + random.nextInt(180)) * density))
        }
        animator?.cancel()
        // Reset so the new animator's first frame measures from play time 0.
        lastFrame = 0L
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { fall(it.currentPlayTime) }
            start()
        }
    }

    private fun fall(now: Long) {
        // E.g. 16 ms at 300 dp per second moves a packet 4.8 dp.
        val seconds = (now - lastFrame).coerceAtLeast(0) / 1000f
        lastFrame = now
        val bottom = if (height > 0) height else resources.displayMetrics.heightPixels
        items.forEach {
            it.y += it.speed * seconds
            if (it.y > bottom) it.y = -packetHeight
        }
        invalidate()
    }

    fun stop() {
        animator?.cancel()
        animator = null
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        items.forEach { canvas.drawRoundRect(it.x, it.y, it.x + packetWidth, it.y + packetHeight, 8 * density, 8 * density, if (it.isCash) cashPaint else redPaint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN || animator == null) return true
        // The earliest packet in the list that holds the touch wins.
        val index = items.indexOfFirst { event.x in it.x..it.x + packetWidth && event.y in it.y..it.y + packetHeight }
        if (index < 0) return true
        val item = items[index]
        if (item.isCash) {
            listener?.onCashClick(item.y.toInt(), index, true)
        } else {
            // A copy keeps the tapped position, since the packet itself moves to the top next.
            listener?.onRedPacketClick(FallingItem(item.x, item.y, false, 0f), index, index)
            item.y = -packetHeight
        }
        return true
    }

    companion object {
        const val PACKETS = 12
    }
}
