/*
 * Shows a dialog that tracks how many reward videos the user has watched toward an extra
 * withdrawal. Once enough videos are done it submits the withdrawal and then shows a payment
 * result popup. initView sets up the window, recycler, banner ad and buttons, and initData
 * requests progress. createObserver then reacts to ewjlData by rebuilding the progress rows and to
 * withdrawInfoData by showing the success popup. needNum and finishNum are copied from ewjlData in
 * refreshProgress and read by the action button, while the static mInstance set by getInstance is
 * what showIn displays, so getInstance must be called first.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.withdraw.tixian.BaseWithdrawDialogFragment
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogWithdrawExtraBinding
import com.garrilix.answer.mvvm.ui.adapter.WithdrawExtraItemAdapter
import com.garrilix.answer.mvvm.viewmodel.WithdrawExtraViewModel
import com.garrilix.answer.yudong.ExtraVideoGoldDialogFragment
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.WithdrawExtraProgressBean
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.event.ActionCode
import com.garrilix.common.event.CloseWithdrawEvent
import com.garrilix.common.event.PageVisibleEvent
import com.garrilix.common.event.RefreshEvent
import com.garrilix.common.utils.ClickUtils
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.AdConfig
import unnamed.Analytics
import com.garrilix.common.utils.JsonUtils
import unnamed.TrackEvent

class WithdrawExtraDialogFragment :BaseWithdrawDialogFragment<WithdrawExtraViewModel, DialogWithdrawExtraBinding>(){
    private val viewModel get() = mViewModel


    private var itemAdapter: WithdrawExtraItemAdapter? = null
    /**
     * Cached from the latest ewjlData by refreshProgress; stays 0 until data arrives, so the
     * action button takes the ad path before then.
     */
    private var needNum = 0
    private var layoutManager: LinearLayoutManager? = null
    private var finishNum = 0
    /**
     * Rebuilt on every refresh, one bean per required video.
     */
    private val progressItems: MutableList<WithdrawExtraProgressBean> = ArrayList()


    private fun initRecyclerView() {
        layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = this@WithdrawExtraDialogFragment.layoutManager
            itemAdapter = WithdrawExtraItemAdapter()
            adapter = itemAdapter
        }
    }

    /**
     * The popup always shows, but its callback only starts a reward ad when type is "coin"; other
     * types do nothing after it.
     */
    private fun showAdTransition(type: String) {
        XPopup.Builder(getLifecycleActivity())
            .asCustom(ADTransitionDialog(requireActivity(), getLifecycleActivity()?.getString(R.string.sending_award_for_you)) {
                if ("coin" == type) {
                    viewModel.showAd(requireActivity(), ActionCode.REWARD_COIN)
                }
            }).show()
    }


    private fun refreshProgress() {
        val model = viewModel.ewjlData.value


        needNum = model?.needNum ?: 0
        finishNum = model?.finishNum ?: 0

        // The finished-state image is chosen whenever the counts are equal, including when both
        // are 0.
        mDatabind.actionBtn.setImageResource(if (finishNum == needNum) R.mipmap.icon_withdraw_extra_dialog_btn_second else R.mipmap.icon_withdraw_extra_dialog_btn_second_ad)
        progressItems.clear()
        // The range is empty when needNum is 0 or less, leaving an empty list.
        for (i in 1..needNum) {
            val progressBean = WithdrawExtraProgressBean()
            progressBean.text = "看第${i}个视频"
            progressItems.add(progressBean)
        }
        // The item at index finishNum is marked current (1), earlier ones done (2), later ones
        // pending (0); e.g. needNum 5, finishNum 2 gives 2,2,1,0,0.
        for (i in progressItems.indices) {
            val bean = progressItems[i]
            if (i == finishNum) {
                bean.status = 1
            } else if (i < finishNum) {
                bean.status = 2
            } else {
                bean.status = 0
            }

        }
        itemAdapter?.run {
            setList(progressItems)
        }
        // Posted so scrolling runs after the new list is laid out. When finishNum is below 4 the
        // list stays at the top; otherwise the last completed item is pinned to the top, e.g.
        // finishNum 5 scrolls to position 4.
        requireView().findViewById<RecyclerView>(R.id.recycler).post {
            if (finishNum - 2 < 2) {
                layoutManager?.scrollToPositionWithOffset(0, 0)
            } else {
                layoutManager?.run {
                    layoutManager?.scrollToPositionWithOffset(finishNum - 1, 0)
                }

            }
        }

    }




    private fun showGoldDialog() {
        // The gold dialog is shown only when ClickUtils.needShowGold() returns true.
        if (ClickUtils.needShowGold()) {
            ExtraVideoGoldDialogFragment
                .newInstance()
                .show(requireFragmentManager(), WithdrawExtraDialogFragment::javaClass.toString())
        }
    }

    /**
     * Builds the withdrawal request from the current ewjlData, defaulting null strings to "",
     * money to 0f and bind flags to false. It then turns on loading, stores the info in the view
     * model and calls withdraw.
     */
    private fun submitWithdraw() {

        val model = viewModel.ewjlData.value
        val withdrawInfo = WithdrawInfoBean()
        withdrawInfo.withdraw_id = model?.withdrawId ?: ""
        withdrawInfo.captcha_id = model?.captchaId ?: ""
        withdrawInfo.is_verify_captcha = model?.isVerifyCaptcha!!
        withdrawInfo.is_verify_phone = model?.isVerifyPhone!!

        withdrawInfo.money = model!!.money ?: 0f
        withdrawInfo.type = model.type ?: ""
        withdrawInfo.verify_mode = model.verifyMode ?: ""
        withdrawInfo.bind_zfb = model.bind_zfb ?: false
        withdrawInfo.bind_wx = model.bind_wx ?: false
        // showWithdrawSuccessDialog maps txType 2 to 0 in the popup arguments.
        withdrawInfo.txType = 2
        viewModel.setLoading(true)
        viewModel.setWithdrawInfo(withdrawInfo)
        viewModel.withdraw(requireActivity(), withdrawInfo, 1)

    }

    @TrackEvent(
        name = "cashout",
        key = "cashout-popup-show",
        desc = "提现到账弹窗"
    )
    /**
     * showType is -1 for a big withdrawal, 1 for the last one and 2 otherwise.
     */
    private fun showWithdrawSuccessDialog(infoBean: WithdrawInfoBean) {
        val isBigTx = infoBean.isBig
        val showType = if (isBigTx) {
            -1
        } else {
            if (infoBean.is_last_tx) 1
            else 2
        }

        getLifecycleActivity()?.let {

            XPopup.Builder(it)
                .shadowBgColor(Color.parseColor("#cc000000"))
                .asCustom(
                    MakePaymentDialog(
                        it,
                        infoBean.money.toString(),
                        if (infoBean.txType == 2) {
                            0
                        } else {
                            1
                        },infoBean.tips,
                        "提现成功弹窗底部",true,
                        showType,infoBean.big_success_btn?:"",isBigTx
                    ) { result ->
                        // 继续提现
                        if(result==1){
                            Log.e("gaohua", "点击了继续提现---")
                            // Only when this was not the last withdrawal does it create a fresh
                            // instance through getInstance and show it. If the activity is gone,
                            // the manager is null and showIn does nothing.
                            if(!infoBean.is_last_tx){
                                getInstance().showIn(getLifecycleActivity()?.supportFragmentManager)
                            }

                        }

                        // Every result from the popup dismisses this dialog.
                        dismissWithResult()
                    }
                ).show()

        }


    }

    override fun createObserver() {
        super.createObserver()
        // Each emission re-runs refreshProgress, which reads the LiveData value rather than the
        // emitted object.
        viewModel.ewjlData.observe(this) {
            Log.e("gaohua", "收到数据:" + JsonUtils.toJson(it))
            refreshProgress()

        }
        viewModel.remainNumData.observe(this){
            // The remaining count is mirrored into the global ad config.
            AdConfig.config.sytxcs = it
        }
        viewModel.goldStateData.observe(this) {
            showGoldDialog()
        }
        viewModel.withdrawInfoData.observe(this) {

 // When exactly one withdrawal remained, the global count is zeroed before the success popup
 // shows.
 if(viewModel.remainNumData.value!=null&&viewModel.remainNumData.value==1){
                            AdConfig.config.sytxcs =0
                        }
            showWithdrawSuccessDialog(it)

        }

    }

    override fun initData() {
        super.initData()
        // The result arrives through the ewjlData observer in createObserver.
        viewModel.requestWithdrawExtra("1")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        viewModel.initViewModel(requireActivity())
        // Dims the background to 0.7 and stretches the dialog window to full height.
        dialog?.let {
            val params = it.window?.attributes
            params!!.dimAmount = 0.7f
            params.height =  ViewGroup.LayoutParams.MATCH_PARENT
            it.window?.attributes = params
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        initRecyclerView()
        mDatabind.apply {
            closeBtn.visibility = View.VISIBLE

            loadBannerAd(
                adContainer,
                BottomADParam(true, "提现页-观看视频进度弹窗", "")
            )


            // Posts CloseWithdrawEvent, then dismisses through dismissWithResult, which also posts
            // the visibility and refresh events.
            closeBtn.setOnClickListener {
                EventBus.getDefault().post(CloseWithdrawEvent())
                dismissWithResult()
            }
            actionBtn.setOnClickListener {
                val model = viewModel.ewjlData.value
                // Withdraws only when at least one video is required and all are done; otherwise
                // it cancels the view model timer and offers another ad.
                if (needNum > 0 && finishNum >= needNum) {
                    dialog?.dismiss()
                    submitWithdraw()
                } else {
                    viewModel.timer?.cancel()
                    showAdTransition("coin")
                }
            }

            Analytics.getInstance().onEvent(AppConfig.instance, "ksptx10yuan_view")
        }
    }

    override fun layoutId(): Int = R.layout.dialog_withdraw_extra
    override fun onDetach() {
        super.onDetach()
        // Clears view model state whenever the fragment detaches.
        viewModel.clear()
    }
    override fun onResume() {
        super.onResume()
        // Paired with the PageVisibleEvent(true) posted in dismissWithResult.
        EventBus.getDefault().post(PageVisibleEvent(false))
    }

    /**
     * VIP users get the container hidden and no ad. A null container returns after the presenter
     * is configured but before show is called.
     */
    fun loadBannerAd(
        container: FrameLayout?,
        param: BottomADParam)
    {
        if (AppConfig.isVip()) {
            container?.gone()
            return
        }
        val presenter = AdPresenter2.getInstance(requireActivity())
        presenter.configure(param.isDialog,param.module_type,param.did)
        presenter.show(
            requireActivity(), container ?: return
        )
    }

    /**
     * Shows the static mInstance rather than this object, so nothing appears if getInstance was
     * never called or the manager is null.
     */
    fun showIn(manager: FragmentManager?) {
        Log.e("666666","show-manager:"+manager)
        if (manager == null) {
            return
        }
        mInstance?.show(manager, TAG )
    }

    /**
     * Posts its events after the base dismissal runs.
     */
    override fun dismissWithResult(result: Any?) {
        super.dismissWithResult(result)
        EventBus.getDefault().post(PageVisibleEvent(true))
        EventBus.getDefault().post(RefreshEvent())
    }


    companion object {
        private var TAG = "WithdrawFragment"
        /**
         * Holds the fragment most recently created by getInstance; each call replaces it.
         */
        private var  mInstance: WithdrawExtraDialogFragment? = null
        @JvmStatic
        fun getInstance(): WithdrawExtraDialogFragment {
            mInstance = WithdrawExtraDialogFragment()
            return mInstance!!
        }
    }

    override fun isDismissed(): Boolean {
        // Always reports dismissed, whatever the dialog's real state.
        return true
    }

}
