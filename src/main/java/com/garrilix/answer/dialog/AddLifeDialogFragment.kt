/*
 * Dialog fragment that shows the player's current lives and, when next_live_time is positive, when
 * the next life comes back. Its listener receives action codes from the positive button, from the
 * show and from the dismiss. showDialog must store the bean before the dialog is built, because
 * onCreateDialog reads it.
 */
package com.garrilix.answer.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.dialog.BaseDialogFragment
import com.garrilix.common.utils.TimeUtils
import unnamed.AddLifeListener

/** Offers a life when the player has none left: 0 takes it, 1 tells the dialog came up, 2 that it closed. */
class AddLifeDialogFragment : BaseDialogFragment() {
    private var listener: AddLifeListener? = null
    private var live: LiveBean? = null

    fun setListener(listener: AddLifeListener) {
        this.listener = listener
    }

    fun showDialog(manager: FragmentManager, tag: String, live: LiveBean?) {
        this.live = live
        showOnce(manager, tag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing bean or time falls back to -1, which drops the recovery part. For example,
        // next 90 appends TimeUtils.formatSeconds(90), while next 0 appends nothing. A missing
        // bean also shows 0 lives.
        val next = live?.next_live_time ?: -1
        val message = "当前体力 ${live?.lives ?: 0}" + if (next > 0) "，${TimeUtils.formatSeconds(next)} 后恢复1点" else ""
        return AlertDialog.Builder(requireContext())
            .setTitle("体力不足")
            .setMessage(message)
            .setPositiveButton("看视频领体力") { _, _ -> listener?.onAction(0) }
            .setNegativeButton("关闭", null)
            .create()
            .apply { setOnShowListener { listener?.onAction(1) } }
    }

    /**
     * Every dismissal reaches here, whether from 关闭, the positive button or back, so code 2
     * follows each of them.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onAction(2)
    }

    companion object {
        @JvmStatic
        fun newInstance() = AddLifeDialogFragment()
    }
}
