/*
 * Builds the guide dialog in code: a pager above a dot indicator in a vertical column, plus three
 * buttons. The back and forward buttons turn the pager's page and then move the dot to the new
 * page. 知道了 keeps the default behaviour and closes the dialog.
 */
package com.garrilix.answer.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.LinearLayout
import com.garrilix.answer.view.IdiomGuideBannerViewPager
import com.garrilix.answer.view.IdiomGuidePointView
import com.garrilix.common.dialog.BaseDialogFragment

/** The quiz guide: its four pages, stepped through with 上一步 and 下一步, and a dot for each. */
class IdiomGuideDialogFragment : BaseDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // Heights are in dp, scaled by density. For example, at density 3 the pager gets 720 px
        // and the dots get 72 px.
        val density = resources.displayMetrics.density
        val pager = IdiomGuideBannerViewPager(context, null)
        val points = IdiomGuidePointView(context, null)
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (240 * density).toInt()))
        column.addView(points, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (24 * density).toInt()))
        val dialog = AlertDialog.Builder(context)
            .setTitle("玩法指引")
            .setView(column)
            .setNeutralButton("上一步", null)
            .setNegativeButton("下一步", null)
            .setPositiveButton("知道了", null)
            .create()
        // The buttons exist only once the dialog is shown, so their listeners are replaced here.
        // Replacing them also stops these two buttons from closing the dialog.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener {
                pager.previousPage()
                // The dot index is the pager's position plus one, as a float, so page 0 gives 1f.
                points.setPointIndex(pager.currentItem + 1f)
            }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
                pager.nextPage()
                points.setPointIndex(pager.currentItem + 1f)
            }
        }
        return dialog
    }

    companion object {
        @JvmStatic
        fun newInstance() = IdiomGuideDialogFragment()
    }
}
