/*
 * Pops a label at a tap point, then moves it 60 dp up while fading it out over 600 ms; gold shows
 * yellow with a plus sign, others white.
 */
package com.garrilix.jxjb.redenveloprain.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** What a tapped packet held ("+10", or 空), shown where it was tapped and fading out. */
class ClickResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun showResult(x: Float, y: Float, startIndex: Int, endIndex: Int, text: String, isGold: Boolean) {
        this.text = if (isGold) "+$text" else text
        setTextColor(if (isGold) Color.parseColor("#FFC62E") else Color.WHITE)
        translationX = x
        translationY = y
        alpha = 1f
        // Cancels a running fade so a quick second tap restarts from full opacity.
        animate().cancel()
        animate().alpha(0f).translationY(y - 60 * resources.displayMetrics.density).setDuration(600).start()
    }
}
