/*
 * A full-screen popup lists video-watching steps with a status for each, driven by resultLiveData
 * in WithdrawExtraViewModel. onCreate dims the window, builds the RecyclerView, schedules a reward
 * request 100 ms later, wires the buttons and observes resultLiveData. Each emission goes to
 * onProgressLoaded, which rebuilds mutableList and scrolls near the current step. viewModel,
 * mutableList and resultCallback are lateinit and must be assigned before they are used. Results
 * go to resultCallback as (0,0,0) on close or (1, finished, needed) on the action button.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.util.Log
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogWithdrawExtraBinding
import com.garrilix.answer.mvvm.ui.adapter.WithdrawExtraItemAdapter
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.answer.mvvm.viewmodel.WithdrawExtraViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.WithdrawExtraProgressBean
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.bean.tx.EwjlBean
import com.garrilix.common.utils.DimensionUtils
import unnamed.Analytics
import unnamed.ClickTrace
import com.garrilix.common.utils.JsonUtils

@SuppressLint("ViewConstructor")
class WithdrawExtraDialog protected constructor() : BaseCenterPopup(null) {

    var adapter: WithdrawExtraItemAdapter? = null
    var layoutManager: LinearLayoutManager? = null

    lateinit var  viewModel:WithdrawExtraViewModel

    /**
     * Fewer than five finished steps scroll to the top. Otherwise item finishedCount-2 goes to the
     * top: with 7 finished, position 5 leads and the current step 7 appears two rows below.
     */
    private fun scrollToProgress() {

        if(finishedCount-2<3){
            layoutManager?.scrollToPositionWithOffset(0, 0);
        }else{
            layoutManager?.scrollToPositionWithOffset(finishedCount-2, 0);
        }
    }

    /**
     * Cleared and refilled on each progress update, then handed to the adapter.
     */
    lateinit var mutableList: MutableList<WithdrawExtraProgressBean>


    private fun initRecyclerView() {
        layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recycler).layoutManager = layoutManager
       adapter = WithdrawExtraItemAdapter()
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }

    /**
     * Both counts come from the latest progress and default to 0.
     */
    private var finishedCount = 0
    private var needCount = 0
    /**
     * Called with (kind, finished, needed).
     */
    lateinit var resultCallback: Function3<Int, Int, Int, Unit>

    private fun onProgressLoaded(binding: DialogWithdrawExtraBinding?, progress: EwjlBean) {
        Log.e("devtrace","结果数据:${JsonUtils.toJson(progress)}")
        needCount = progress.needNum?:0
        finishedCount = progress.finishNum?:0

        binding?.apply {
            // When finished equals needed, the plain image is shown; otherwise the ad variant is
            // shown.
            actionBtn?.setImageResource(if(finishedCount==needCount) R.mipmap.icon_withdraw_extra_dialog_btn_second else R.mipmap.icon_withdraw_extra_dialog_btn_second_ad)
        }

        mutableList.clear()
        // One item per needed step, labelled with a 1-based index.
        for (i in 0 until needCount) {
            mutableList.add(WithdrawExtraProgressBean().apply { setText("看第${i+1}个视频") })
        }
        for (i in 0 until mutableList.size) {
            val item =  mutableList[i]
            // Steps before the current one get status 2, the current one gets 1 and later ones get
            // 0. With need 5 and finished 2 the result is [2,2,1,0,0]. With finished equal to
            // need, no item gets 1.
            when {
                i == finishedCount -> item.setStatus(1)
                i<finishedCount -> item.setStatus(2)
                else -> item.setStatus(0)
            }
        }

        adapter?.setList(mutableList)

        // Posted so the scroll runs after the current call has returned and the new list has been
        // handed to the RecyclerView.
        findViewById<RecyclerView>(R.id.recycler).post {
            scrollToProgress()
        }

    }


    private fun requestRewardAd(){
        viewModel.requestReward("1")
    }

    fun scheduleRequest(){
        // Fires requestRewardAd once, 100 ms after onCreate schedules it.
        handler.postDelayed({
            requestRewardAd()
        },100)
    }

    override fun getImplLayoutId() = R.layout.dialog_withdraw_extra
    override fun getMaxWidth(): Int {
        return DimensionUtils.getScreenWidth(AppConfig.appContext)
    }

    override fun onShow() {
        super.onShow()
        Analytics.getInstance()
            .onEvent(AppConfig.appContext, "ksptx10yuan_view")
    }

    override fun onPopupCreated() {
        super.onPopupCreated()
        val params: ViewGroup.LayoutParams = popupContentView.layoutParams
        // The content is made 100 px taller than the screen.
        params.height = DimensionUtils.getScreenHeight(AppConfig.appContext)+100
        popupContentView.layoutParams = params
    }
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
       // Sets a 0.7 dim amount and turns on dimming behind the window.
       popupDialog?.window?.let {
           it.attributes.dimAmount = 0.7f
           popupDialog?.window?.attributes = it.attributes
           popupDialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
       }
        initRecyclerView()
        scheduleRequest()

        val binding = DataBindingUtil.bind<DialogWithdrawExtraBinding>(popupImplView)
        binding?.apply {
            loadBottomAd(
                adContainer,
                BottomADParam(
                    true,
                    "提现页-观看视频进度弹窗",""
                )
            )
            // Close reports (0,0,0) and then dismisses.
            closeBtn.setOnClickListener @ClickTrace {
                resultCallback.invoke(0, 0, 0)
                dismiss()
            }
            // The action button reports the latest counts without dismissing; it does nothing
            // before the first value arrives.
            actionBtn.setOnClickListener @ClickTrace {
                viewModel.resultLiveData.value?.let {
                    resultCallback(1, it.finishNum?:0, it.needNum?:0)
                }
            }
        }
        // Observed with the dialog as lifecycle owner, so every new progress value rebuilds the
        // list.
        viewModel.resultLiveData.observe(this@WithdrawExtraDialog) {
            onProgressLoaded(binding, it)
        }

    }

}
