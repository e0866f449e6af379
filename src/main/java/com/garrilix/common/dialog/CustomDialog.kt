package com.garrilix.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup

/** A plain dialog around the view it is given (callers pass their page, present once they call). */
class CustomDialog(context: Context?, private val transparent: Boolean) : Dialog(context!!) {

    fun setView(view: View) {
        setContentView(view)
        window?.apply {
            if (transparent) setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout((context.resources.displayMetrics.widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
