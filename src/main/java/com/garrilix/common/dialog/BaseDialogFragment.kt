package com.garrilix.common.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A dialog page that tells whether it is up, and comes up once however often it is asked. */
abstract class BaseDialogFragment : DialogFragment() {
    fun isShowing() = isAdded

    protected fun showOnce(manager: FragmentManager, tag: String?) {
        if (!isAdded && !manager.isStateSaved) show(manager, tag)
    }
}
