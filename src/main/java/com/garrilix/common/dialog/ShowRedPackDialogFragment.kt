/*
 * Shows a red packet's amount in a dialog, and reports the tap on its button through the listener.
 * Callers set the listener, then call showDialog, which stores the packet that onCreateDialog
 * reads.
 */
package com.garrilix.common.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.utils.MoneyUtils
import unnamed.DialogCallback

/** Shows the amount of a red packet; taking it confirms. */
class ShowRedPackDialogFragment : BaseDialogFragment() {
    /**
     * Optional: without a listener, the button only closes the dialog.
     */
    private var listener: DialogCallback? = null
    private var redPackage = RedPackageBean()

    fun setListener(listener: DialogCallback) {
        this.listener = listener
    }

    /**
     * Storing the bean before showOnce makes the dialog show this packet rather than an empty one.
     */
    fun showDialog(manager: FragmentManager, tag: String, bean: RedPackageBean) {
        redPackage = bean
        showOnce(manager, tag)
    }

    /**
     * The amount is written with two decimals, e.g. red 0.3 gives "0.30元".
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle("恭喜获得红包")
        .setMessage(MoneyUtils.formatMoney(redPackage.red) + "元")
        .setPositiveButton("领取") { _, _ -> listener?.onConfirm() }
        .create()

    companion object {
        @JvmStatic
        fun newInstance() = ShowRedPackDialogFragment()
    }
}
