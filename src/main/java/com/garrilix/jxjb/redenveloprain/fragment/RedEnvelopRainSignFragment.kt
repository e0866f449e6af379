package com.garrilix.jxjb.redenveloprain.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The sign-in page the red-envelope rain opens once its rain is over (argument payType: the withdraw
 * account, 1 WeChat, 2 Alipay): a plain page.
 */
class RedEnvelopRainSignFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            text = "红包签到\n提现至" + if (arguments?.getInt("payType") == 1) "微信" else "支付宝"
            gravity = Gravity.CENTER
        }
}
