package com.common.scan.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The scan screen's crop area: the image, with the crop frame over it fitted to each new image. */
class ScanUCropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val cropImageView = ScanGestureCropImageView(context)
    private val overlayView = ScanOverlayView(context)

    init {
        addView(cropImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(overlayView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        cropImageView.setCropBoundsChangeListener { overlayView.setTargetAspectRatio(it) }
    }

    fun getCropImageView() = cropImageView

    fun getOverlayView() = overlayView

    /** Clears the image and its frame. */
    fun resetCropImage() {
        cropImageView.setImageDrawable(null)
        overlayView.setTargetAspectRatio(0f)
    }
}
