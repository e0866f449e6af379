package com.garrilix.walk.plays

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import com.garrilix.answer.mvvm.ui.customview.LotteryView
import com.garrilix.walk.plays.activity.CircleLotteryActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CircleLotteryActivityTest {
    /** The lucky-draw task's page shows the 3×3 lottery; a tap on its centre spins round to a stop. */
    @Test
    fun centreTapSpinsTheLotteryToAStop() {
        val activity = Robolectric.buildActivity(CircleLotteryActivity::class.java).setup().visible().get()
        val lottery = (activity.findViewById<FrameLayout>(android.R.id.content).getChildAt(0) as FrameLayout)
            .getChildAt(0) as LotteryView
        assertTrue(lottery.isShown)
        val density = activity.resources.displayMetrics.density
        assertEquals((10 * 2 + 90 * 3 + 8 * 4) * density, lottery.width.toFloat(), 3f)

        // the cells' colours as they are drawn; the spin's cell is the highlighted one
        val colours = ArrayList<Int>()
        val canvas = object : Canvas(Bitmap.createBitmap(lottery.width, lottery.height, Bitmap.Config.ARGB_8888)) {
            override fun drawRoundRect(left: Float, top: Float, right: Float, bottom: Float, rx: Float, ry: Float, paint: Paint) {
                colours.add(paint.color)
                super.drawRoundRect(left, top, right, bottom, rx, ry, paint)
            }
        }
        val highlight = Color.parseColor("#FFC94D")
        fun frames(count: Int) = repeat(count) {
            lottery.draw(canvas)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60))
        }
        lottery.draw(canvas)
        val centre = lottery.width / 2f
        val now = SystemClock.uptimeMillis()
        lottery.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, centre, centre, 0))
        frames(120)     // at most 89 steps of 50 ms, then the stop 300 ms later
        assertTrue(colours.contains(highlight))
        // stopped, it stays stopped: later draws highlight no cell
        colours.clear()
        frames(5)
        assertFalse(colours.contains(highlight))
    }
}
