/*
 * Dialog fragment that shows a RuleBean's title and content, with a 重试 button that calls the
 * listener's onConfirm. 关闭 only closes it.
 */
package com.garrilix.answer.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.ccy.RuleBean
import unnamed.DialogCallback

/** A failed withdraw: the reason, and a button to try again. */
class TxFailDialogFragment : DialogFragment() {
    private var rule: RuleBean? = null
    private var listener: DialogCallback? = null

    fun setListener(listener: DialogCallback?) {
        this.listener = listener
    }

    /**
     * True only while the fragment's dialog exists and is on screen, so it is false before show.
     */
    fun isShowing() = dialog?.isShowing == true

    /**
     * The bean must be stored before show, because onCreateDialog reads it. A null bean leaves the
     * title and message empty.
     */
    fun showDialog(manager: FragmentManager, tag: String?, ruleBean: RuleBean?) {
        rule = ruleBean
        show(manager, tag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(rule?.title)
        .setMessage(rule?.content)
        .setPositiveButton("重试") { _, _ -> listener?.onConfirm() }
        .setNegativeButton("关闭", null)
        .create()

    companion object {
        @JvmStatic
        fun newInstance() = TxFailDialogFragment()
    }
}
