/*
 * Loads a rules web page inside a dialog with a single button that closes it.
 */
package com.garrilix.common.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.webkit.WebView
import androidx.fragment.app.FragmentManager

/** Shows the rules page at a URL. */
class RulesH5DialogFragment : BaseDialogFragment() {
    private var url = ""

    /**
     * The URL must be stored before showOnce, because onCreateDialog reads it when the dialog is
     * built.
     */
    fun showDialog(manager: FragmentManager, url: String, tag: String) {
        this.url = url
        showOnce(manager, tag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The page is loaded again each time the dialog is created.
        val page = WebView(requireContext())
        page.loadUrl(url)
        return AlertDialog.Builder(requireContext()).setView(page).setPositiveButton("知道了", null).create()
    }

    companion object {
        @JvmStatic
        fun newInstance() = RulesH5DialogFragment()
    }
}
