package com.garrilix.answer.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.garrilix.common.dialog.BaseDialogFragment
import java.util.function.IntConsumer

/**
 * The withdraw task: tells the player the money for a withdrawal is there (finished) or not yet.
 * Its actions: 1 go on answering, 2 close (an ad follows), 0 left with back.
 */
class TxTaskDialogFragment : BaseDialogFragment() {
    private var listener: IntConsumer? = null
    private var finished = false

    fun setListener(listener: IntConsumer) {
        this.listener = listener
    }

    fun showDialog(manager: FragmentManager, tag: String, finished: Boolean) {
        this.finished = finished
        showOnce(manager, tag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle("提现任务")
        .setMessage(if (finished) "已攒够提现金额，可以去提现了" else "继续答题，攒够金额即可提现")
        .setPositiveButton("继续答题") { _, _ -> listener?.accept(1) }
        .setNegativeButton("关闭") { _, _ -> listener?.accept(2) }
        .create()

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.accept(0)
    }

    companion object {
        @JvmStatic
        fun newInstance() = TxTaskDialogFragment()
    }
}
