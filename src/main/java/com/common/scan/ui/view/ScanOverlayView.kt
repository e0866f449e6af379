package com.common.scan.ui.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import com.yalantis.ucrop.view.OverlayView

/** The scan screen's crop frame, whose corner marks the screen styles. */
class ScanOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : OverlayView(context, attrs) {
    fun getCropFrameCornersPaint(): Paint = mCropFrameCornersPaint

    /** The length of each corner mark, which is also how near a touch must come to drag it. */
    fun setCropRectCornerTouchAreaLineLength(length: Float) {
        mCropRectCornerTouchAreaLineLength = length
        invalidate()
    }
}
