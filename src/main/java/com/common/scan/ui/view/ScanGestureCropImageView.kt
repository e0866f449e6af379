package com.common.scan.ui.view

import android.content.Context
import android.util.AttributeSet
import com.yalantis.ucrop.view.GestureCropImageView

/** The scan screen's image to crop, moved, scaled and turned by touch. */
class ScanGestureCropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GestureCropImageView(context, attrs)
