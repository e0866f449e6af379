/*
 * Runs one round of a falling red-packet game and then the payout that follows. initView plays a
 * three-step countdown animation, and its end calls fetchRainInfo. The rain-info LiveData
 * callbacks then set up RedPacketFallingView and start the rain timer. Taps add golds until a cash
 * packet is hit or the timer posts -1, and each of these ends calls consumeChance. Server replies
 * reach the LiveData observers registered in createObserver, which lead either to a chain of
 * XPopup result dialogs driven by updateInfo or to startWithdrawFlow. redWithdrawFlag chooses
 * which withdraw bean every step reads (withdrawInfo or fallInfo.txInfo), and payType carries the
 * chosen channel across dialogs and callbacks.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.common.withdraw.dialog.PayBindDialog
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawSelectPayTypeDialog
import com.garrilix.common.app.AppConfig
import com.garrilix.common.auth.yidun.YiDunAuthManager
import com.garrilix.common.bean.RedFallInfoBean
import com.garrilix.common.bean.RedUpdateInfoBean
import com.garrilix.common.bean.RedWithdrawInfoBean
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.ActionCode
import com.garrilix.common.event.RedRainCloseEvent
import com.garrilix.common.event.RedRainExitEvent
import com.garrilix.common.event.WithdrawSuccessEvent
import com.garrilix.common.utils.JsonUtils
import com.garrilix.common.utils.TimeUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.jxjb.redenveloprain.view.RedPacketFallingView
import com.garrilix.jxjb.redenveloprain.viewmodel.RedEnvelopRainFallingViewModel
import com.garrilix.jxjb.ui.dialog.RedFallResultCoinDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultCoinDiffDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultCoinDiffFirstDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultCoinFinishDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultContinueDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultMoneyDiffDialog
import com.garrilix.jxjb.ui.dialog.RedWaitFirstWithdrawDialog
import com.garrilix.jxjb.ui.dialog.RedWaitWithdrawDialog
import com.garrilix.jxjb.ui.dialog.RedWithdrawDialog
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentRedEnvelopRainFallingBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import unnamed.Analytics
import unnamed.AnswerStats
import unnamed.ClickTrace
import unnamed.DpUtils
import unnamed.PayReport
import unnamed.SpHelper
import unnamed.StatusBarHelper
import unnamed.StatusBarPadding
import unnamed.ThreadUtils
import unnamed.ToastUtils
import unnamed.TrackEvent

/**
 * Built on BaseVmDbFragment, which supplies mViewModel and mDatabind; layoutId, initView and
 * createObserver are the overridden hooks of that base.
 */
class RedEnvelopRainFallingFragment : BaseVmDbFragment<RedEnvelopRainFallingViewModel, FragmentRedEnvelopRainFallingBinding>() {
    /**
     * Set to the current time when an Alipay bind retry starts. The Alipay result observer then
     * overwrites it with the elapsed milliseconds, so after one report it no longer holds a
     * timestamp.
     */
    private var startTime: Long = 0
    /**
     * One scale animation is reused for every countdown image. It is kept here so onResetEvent can
     * detach its listener.
     */
    var countdownAnimation: Animation? = null
        private set

   /**
    * Only showContinueDialog stores its dialog here, so flow step 2 can dismiss it before
    * restarting the page.
    */
   private var popupView:BasePopupView?=null

   /**
    * Set to 1 when a cash packet stops the rain and to 0 when the timer runs out. onRedFallInfo
    * reads it to choose between requesting rain info again and going straight to withdrawal.
    */
   var rainStep = 0 //红包雨状态

    /**
     * Counts the countdown images still to play. Each animation end decrements it, and reaching 0
     * schedules the rain-info fetch.
     */
    var countdown = 3
    /**
     * Passed as a string to submitWithdraw and into the pay dialogs. It keeps the default 2 until
     * a channel is chosen, derived from the bean's isWx flag, or forced by withdrawByWechat.
     */
    var payType = 2 //1-微信 2-支付宝
    //标记是否已提现成功
    private var withdrawDone = false

    override fun layoutId() = R.layout.fragment_red_envelop_rain_falling

    /**
     * Sets up the withdrawal and binding helpers on the view model before any UI work, then
     * reports entry and starts the countdown.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.initWithdraw(requireActivity())
        mViewModel.initBindChannels(requireActivity())
        
        // With a transparent status bar, content would draw under it, so flStatusBar is padded by
        // the bar's height.
        activity?.let {
            StatusBarHelper.setTransparentStatusBar(it)
            StatusBarHelper.setLightStatusBar(it)
            StatusBarPadding.applyPadding(
                mDatabind.flStatusBar,
                StatusBarHelper.getStatusBarHeight(it)
            )
        }
        // RedRainCloseEvent is posted before finish so other subscribers hear about the close even
        // though this page goes away.
        mDatabind.ivClose.setOnClickListener(object : View.OnClickListener {
            @ClickTrace
            override fun onClick(view: View) {
                EventBus.getDefault().post(RedRainCloseEvent())
                activity?.finish()
            }
        })
        AnswerStats.report(AnswerStats.enterEvent())
        startCountdownAnimation()
    }

    /**
     * onResume sends the same event name, so one pause and resume pair records two events.
     */
    override fun onPause() {
        super.onPause()
        Analytics.getInstance().onEvent(AppConfig.STAT_CHANNEL, "hbyplaying_view")
    }

    override fun onResume() {
        super.onResume()
        Analytics.getInstance().onEvent(AppConfig.STAT_CHANNEL, "hbyplaying_view")
    }

    /**
     * Every LiveData maps to one handler. The host must be a BaseReplaceFragmentActivity, because
     * the cast on the destroyEvent line throws ClassCastException otherwise.
     */
    override fun createObserver() {
        mViewModel.finishEvent.observe(this) { onFinishRequested(it) }
        mViewModel.fallInfo.observe(this) { onFallInfo(it) }
        mViewModel.redFallInfoEvent.observe(this) { onRedFallInfo(it) }
        mViewModel.updateInfo.observe(this) { onRedUpdateInfo(it) }
        mViewModel.withdrawInfo.observe(this) { onWithdrawInfo(it) }
        mViewModel.countdownValue.observe(this) { onCountdownChanged(it) }
        mViewModel.flowStep.observe(this) { onFlowStepChanged(it) }
        mViewModel.closeEvent.observe(this) { onCloseEvent(it) }
        (activity as BaseReplaceFragmentActivity).destroyEvent.observe(this) { onResetEvent(it) }
        // Registers the bind, withdraw and verification observers kept in a separate method.
        observeViewModel()
    }

    /**
     * The payload is ignored, so any emission, true or false, finishes the activity.
     */
    private fun onFinishRequested(status: Boolean?) {
        activity?.finish()
    }

    /**
     * With the sign-in guide flag set, rain info is requested for the current rainStep. Otherwise,
     * step 1 (rain stopped by a cash packet) goes straight to withdrawal, and any other step
     * requests info with 0. For example, guide off with rainStep 1 calls startWithdrawFlow, and
     * guide off with rainStep 0 calls requestFallInfo(0).
     */
    private fun onRedFallInfo(info: RedFallInfoBean?) {
        val isGuide = SpHelper.getBoolean("is_red_sign_in_guide", false)
        Log.e("gaohua", "获取--is-guide:$isGuide")
        if (isGuide) {
            mViewModel.requestFallInfo(rainStep)
        } else if (rainStep == 1) {
            startWithdrawFlow()
        } else {
            mViewModel.requestFallInfo(0)
        }
    }

    /**
     * Hides the countdown views, shows the rain views and resets golds to 0, so each round starts
     * its tally from zero. The falling view is set up before startRain is called.
     */
    private fun onFallInfo(info: RedFallInfoBean?) {
        Log.e("gaohua", "红包雨信息:${JsonUtils.toJson(info)}")
        mDatabind.ivCountdown.visibility = View.GONE
        mDatabind.groupRain.visibility = View.VISIBLE
        mDatabind.countdownTip.visibility = View.GONE
        mDatabind.fallingView.visibility = View.VISIBLE
        mViewModel.updateGolds(0)
        // hasCash is true only when isType() returns 1. A null info gives false.
        initFallingView(info?.isType() == 1)
        mViewModel.startRain()
    }

    private fun initFallingView(hasCash: Boolean) {
        mDatabind.fallingView.setup(hasCash)
        mDatabind.fallingView.setOnRedPacketClickListener(object : RedPacketFallingView.OnRedPacketClickListener {
            // Ends the round early. The timer is cancelled here, and consumeChance is called
            // directly rather than from onCountdownChanged.
            private fun stopRain() {
                rainStep = 1
                mDatabind.tvCountdown.setText("0")
                mViewModel.countDownTimer?.cancel()

                Log.e("gaohua", "点击现金请求-消耗次数")
                mViewModel.consumeChance()
            }

            // runOnUiThread keeps the view and timer updates on the main thread, whichever thread
            // the click arrives on.
            override fun onCashClick(yPosition: Int, index: Int, isMax: Boolean) {
                // 点中现金红包
                AnswerStats.report(AnswerStats.clickEvent())
                activity?.runOnUiThread {
                    stopRain()
                }
            }

            // Each tap draws rate from nextInt(10). Values 0 to 6 (seven of the ten) add oneGolds
            // and show the amount, and 7 to 9 show the empty result. The !! asserts require
            // fallInfo, maximumAvailable and oneGolds to be non-null here.
            override fun onRedPacketClick(fallingItem: RedPacketFallingView.FallingItem, startIndex: Int, endIndex: Int) {
                // 点中 
                AnswerStats.report(AnswerStats.clickEvent())

                val redFallInfoBean = mViewModel.fallInfo.value


                var rate = mViewModel.random?.nextInt(10)
                val currentCount = mViewModel.currentGolds
                // Once the tally has reached maximumAvailable, it is clamped to that value and
                // rate is forced to 7, so every later tap shows empty. For example, with max 100
                // and current 100, updateGolds(100) runs and the tap is empty.
                if (currentCount >= redFallInfoBean?.maximumAvailable!!) {
                    mViewModel.updateGolds(redFallInfoBean.maximumAvailable!!)
                    rate = 7
                }
                // For example, current 40, oneGolds 10 and rate 3 give updateGolds(50). The check
                // only stops further gains after the tally is already at or above the maximum, so
                // one gain can carry the tally past it.
                if (rate!! in 0..6) {
                    mViewModel.updateGolds(mViewModel.currentGolds + redFallInfoBean.oneGolds!!)
                    mDatabind.clickResultView.showResult(fallingItem.x, fallingItem.y, startIndex, endIndex, mViewModel.fallInfo.value?.oneGolds.toString(), true)
                } else {
                    mDatabind.clickResultView.showResult(fallingItem.x, fallingItem.y, startIndex, endIndex, "空", false)
                }

            }
        })
    }

    private fun onRedUpdateInfo(info: RedUpdateInfoBean?) {
        handleUpdateInfo()
    }

    /**
     * The flag is set before the flow so every later lookup in this class reads withdrawInfo
     * instead of fallInfo.txInfo.
     */
    private fun onWithdrawInfo(info: RedWithdrawInfoBean?) {
        // 收到提现信息，可以显示提现弹窗
        mViewModel.redWithdrawFlag.value = true
        startWithdrawFlow()
    }

    /**
     * A value of -1 means the timer finished. The rain view stops, rainStep returns to 0 and a
     * chance is consumed. Any other value is just shown.
     */
    private fun onCountdownChanged(seconds: Long?) {
        if (seconds==-1L){
            rainStep = 0
            mDatabind.fallingView.stop()
            Log.e("gaohua", "倒计时结束-消耗次数")
            mViewModel.consumeChance()

        }else{
            mDatabind.tvCountdown.text = seconds.toString()

        }
    }

    /**
     * Step 0 fetches rain info again and step 1 starts withdrawal. Step 2 restarts the page in a
     * new host; other values do nothing.
     */
    private fun onFlowStepChanged(step: Int?) {
        when (step) {
            0 -> {
                // 重新请求红包雨信息
                mViewModel.requestFallInfo(0)
            }
            1 -> {
                startWithdrawFlow()
            }
            2 -> {
                // 关闭弹窗
                popupView?.dismiss()
                activity?.finish()
                // finish only schedules the close, so this activity can still serve as the context
                // for starting the replacement fragment.
                BaseReplaceFragmentActivity.startFragment(
                    RedEnvelopRainFallingFragment(), activity
                )
            }
        }
    }

    private fun onCloseEvent(close: Boolean?) {
        activity?.finish()
    }

    /**
     * Runs when the host emits destroyEvent. It reports whether a withdrawal finished and releases
     * view model and report state. Nulling the animation listener stops a pending end callback
     * from touching the binding.
     */
    private fun onResetEvent(destroyed: Boolean?) {

        EventBus.getDefault().post(RedRainExitEvent(withdrawDone))
        mViewModel.clear()
        PayReport.release()
        countdownAnimation?.let {
            it.setAnimationListener(null)
            countdownAnimation=null
        }
    }
    /**
     * Reports only while redWithdrawFlag is false. A null flag also skips the report, because null
     * == false is false.
     */
    fun trackBindEvent(desc: String) {
        if (mViewModel.redWithdrawFlag.value==false){
            Analytics.onEventDesc(
                AppConfig.STAT_CHANNEL, "redpacketrain-rewarding",
                "txjl-popup-show", desc
            )
        }

    }

    /**
     * Each animation end decrements countdown. At 2 and 1, the matching image is set after 500 ms
     * and the animation replays. At 0, the animation is torn down and fetchRainInfo runs after 300
     * ms. Trace: 3 to 2 shows the two image, 2 to 1 shows the one image, and 1 to 0 fetches.
     */
    private fun startCountdownAnimation() {
        // 加载动画
        countdownAnimation = AnimationUtils.loadAnimation(activity, R.anim.number_scale_anim)
        mDatabind.ivCountdown.startAnimation(countdownAnimation)

        countdownAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                countdown--
                if (countdown == 0) {
                    countdownAnimation?.cancel()
                    countdownAnimation?.setAnimationListener(null)
                    mDatabind.ivCountdown.clearAnimation()

                        ThreadUtils.postDelayed(object : Runnable {
                            override fun run() {
                                // The delayed runnable can fire after the page is gone, so it
                                // returns early when the page is no longer valid.
                                if (isPageInvalid() || mViewModel == null) {
                                    return
                                }
                                mViewModel.fetchRainInfo()
                            }
                        }, 300)


                } else {
                    // Only 2 or 1 reach this branch, so the tip is visible after the first image
                    // and hidden for the last.
                    mDatabind.countdownTip.visibility = if (countdown==1||countdown==0) View.GONE else View.VISIBLE
                    ThreadUtils.postDelayed(object : Runnable {
                        override fun run() {
                            if (isPageInvalid()) {
                                return
                            }
                            mDatabind.ivCountdown.setImageResource(
                                if (countdown == 3) {
                                    R.mipmap.red_count_down_three
                                } else if (countdown == 2) {
                                    R.mipmap.red_count_down_two
                                } else {
                                    R.mipmap.red_count_down_one
                                }
                            )
                            if (countdown < 1) {
                                val imageParams = mDatabind.ivCountdown.layoutParams
                                imageParams.width = DpUtils.dp2px(266f)
                                mDatabind.ivCountdown.layoutParams = imageParams
                            }
                            countdownAnimation?.let {
                                mDatabind.ivCountdown.startAnimation(it)
                            }
                        }
                    }, 500)
                }
            }
        })
    }

    private fun observeViewModel() {
        // 微信绑定结果
        mViewModel.wechatBindResult.observe(this) { result ->
            if (result is WechatBean) {
                // Marks whichever withdraw bean is active as WeChat-bound so later checks see it,
                // then withdraws through WeChat. A failure shows the bind dialog again.
                mViewModel.redWithdrawFlag.value.let {
                    val redWithdrawInfoBean = if (it==true) mViewModel.withdrawInfo.value else mViewModel.fallInfo.value?.txInfo
                    redWithdrawInfoBean?.setWx(true)
                }

                ToastUtils.show(context, "微信绑定成功")
                withdrawByWechat()
            } else {
                showPayBindDialog()
                ToastUtils.show(context, "绑定失败，请稍后再试！")
            }
        }

        // 支付宝绑定结果
        mViewModel.alipayBindResult.observe(this) { result ->
            if (result == 200) {
                // startTime becomes the elapsed time since the retry began. A value of zero or
                // below is reported as "1".
                val stopTime = TimeUtils.currentTimeMillis()
                startTime = stopTime - startTime
                PayReport.report(
                    "Alipay-cashout",
                    "1",
                    if (startTime <= 0) "1" else startTime.toString()
                )
                // Marks the active bean as Alipay-bound and restarts the flow, which now skips the
                // bind dialog for that channel.
                mViewModel.redWithdrawFlag.value.let {
                    val redWithdrawInfoBean = if (it==true) mViewModel.withdrawInfo.value else mViewModel.fallInfo.value?.txInfo
                    redWithdrawInfoBean?.setZf(true)
                }

                ToastUtils.show(context, "支付宝绑定成功")
                startWithdrawFlow()
            } else {
                PayReport.report("Alipay-cashout", "0")
                showPayBindDialog()
                ToastUtils.show(context, "支付宝绑定失败")
            }
        }


        // The bean is picked before the flag can be reset. A WithdrawResult on the withdrawInfo
        // path clears the flag, sets withdrawDone and shows the finish dialog. On the other path
        // it shows the success dialog with the bean's money.
        mViewModel.withdrawResult.observe(this) { result ->

            val redWithdrawInfoBean = if (mViewModel.redWithdrawFlag.value==true) mViewModel.withdrawInfo.value else mViewModel.fallInfo.value?.txInfo
            if (result is WithdrawResult) {
                if (mViewModel.redWithdrawFlag.value == true) {
                    mViewModel.redWithdrawFlag.value = false
                    withdrawDone = true
                    showWithdrawFinishDialog()

                }
                else
                    showWithdrawSuccessDialog(redWithdrawInfoBean?.money?.toDouble() )

            }else if (result is YiDunVerifyBean) {
                redWithdrawInfoBean?.setVerifyCaptcha( false)
                if (payType==1){
                    withdrawByWechat()

                }else{
                    startWithdrawFlow()

                }

            }
            else  if (result is RequestFailModel) {
                activity?.finish()
                ToastUtils.show(context, result.errMsg)
            }


        }
        mViewModel.phoneTokens.observe(this) {
            if (it.isNotEmpty()) {
                // The list holds either nothing or exactly the token and access token added in
                // onRequestPermissionsResult. Two entries go to the server's phone check; an empty
                // list falls back to WeChat.
                mViewModel.verifyPhone(it[0], it[1])
            } else {
                mViewModel.bindWechat(requireActivity())
            }
        }
        // A phone-check reply clears verifyPhone on the active bean and retries through the
        // channel in payType.
        mViewModel.verifyResult.observe(this) {
            val redWithdrawInfoBean = if (mViewModel.redWithdrawFlag.value==true) mViewModel.withdrawInfo.value else mViewModel.fallInfo.value?.txInfo

            redWithdrawInfoBean?.setVerifyPhone(false)
            if (payType==1){
                withdrawByWechat()

            }else{
                startWithdrawFlow()

            }
        }
    }

    /**
     * A missing or unparsable money becomes 0. Below 0.1, only Alipay is used: an unbound account
     * gets the bind dialog, otherwise checks run and then a submit with payType 2. At 0.1 or more,
     * neither channel bound opens the pay-type picker; otherwise WeChat is used when bound. For
     * example, money "0.05" with isZf false shows the bind dialog, and "0.3" with isWx true
     * submits with payType 1.
     */
    private fun startWithdrawFlow() {

        val redWithdrawInfoBean = if (mViewModel.redWithdrawFlag.value==true) mViewModel.withdrawInfo.value else mViewModel.fallInfo.value?.txInfo

        val tx = redWithdrawInfoBean?.money?.toFloatOrNull() ?: 0f
        if (tx < 0.1 && redWithdrawInfoBean?.isZf() == false){
            payType=2
            showPayBindDialog()

        }else{
            if (tx < 0.1)
            {
                if (!handleVerification()) {
                    payType=2
                    mViewModel.submitWithdraw(
                        redWithdrawInfoBean?.money.toString(),
                        redWithdrawInfoBean?.tid.toString(),
                        redWithdrawInfoBean?.type?.toString().toString(),
                        "2",
                        payType.toString()
                    )
                }
            }else{
                if (redWithdrawInfoBean?.isZf() == false && redWithdrawInfoBean.isWx() == false)
                    showPayTypeSelectDialog(redWithdrawInfoBean.money!!.toDouble())
                else {
                    payType = if (redWithdrawInfoBean?.isWx() == true) 1 else 2
                    if (!handleVerification()) {
                        mViewModel.submitWithdraw(
                            redWithdrawInfoBean?.money.toString(),
                            redWithdrawInfoBean?.tid.toString(),
                            redWithdrawInfoBean?.type?.toString().toString(),
                            "2",
                            payType.toString()
                        )
                    }
                }
            }
        }


    }

    /**
     * The captcha check comes before the phone check. A true result means a check has started and
     * the caller must not submit yet; the check's reply observer re-enters the flow after clearing
     * the flag.
     */
    private fun handleVerification(): Boolean {
        val redWithdrawInfoBean = if (mViewModel.redWithdrawFlag.value==true) mViewModel.withdrawInfo.value else mViewModel.fallInfo.value?.txInfo

        if (redWithdrawInfoBean?.isVerifyCaptcha() == true) {
            mViewModel.showCaptchaVerify(
                requireActivity(),
                redWithdrawInfoBean.captchaId,
                redWithdrawInfoBean.verifyMode
            )
            return true
        }

        if (redWithdrawInfoBean?.isVerifyPhone() == true) {
            mViewModel.showPhoneVerify(requireActivity())
            return true
        }

        return false
    }

    /**
     * Forces payType to 1 only when no check is pending. If a check starts, payType keeps its
     * value for the retry observers.
     */
    private fun withdrawByWechat() {

        if (!handleVerification()) {
            payType=1
            val redWithdrawInfoBean = if (mViewModel.redWithdrawFlag.value==true) mViewModel.withdrawInfo.value else mViewModel.fallInfo.value?.txInfo
            mViewModel.submitWithdraw(
                redWithdrawInfoBean?.money.toString(),
                redWithdrawInfoBean?.tid.toString(),
                redWithdrawInfoBean?.type?.toString().toString(),
                "2",
                payType.toString()
            )
        }
    }

    /**
     * Shown when u_gold is exactly 100. Closing it resets the rain state rather than finishing the
     * page.
     */
    @TrackEvent(desc = "展示次数", key = "jbjl-popup-show", name = "redpacketrain-rewarding")
    private fun showCoinFinishResultDialog() {

        activity?.let {
            val dialog = XPopup.Builder(it)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
            val customDialog = RedFallResultCoinFinishDialog(it, mViewModel.currentGolds){

                mViewModel.resetRainState()
            }
            dialog.asCustom(customDialog).show()
        }
    }

    /**
     * Inside the callback, it is the dialog's result, not the activity. A result of 0 finishes the
     * page, and any other value opens WebViewActivity with the URL stored under "ke_fu_url".
     */
    private fun showWithdrawFinishDialog() {
        activity?.let {
            val dialog = XPopup.Builder(it)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
            val customDialog = RedWithdrawDialog(it, payType){

                if (it==0)
                    activity?.finish()
                else
                {val kefuUrl = SpHelper.getString("ke_fu_url", "")
                    WebViewActivity.start(
                        context, kefuUrl, "客服", false
                    )
                }
            }

            dialog.asCustom(customDialog).show()
        }
    }

    /**
     * In the guide case, the continue dialog gets the yuan difference when it is at least 0.01,
     * and the gold difference otherwise. The once-only flag is_red_99.9_first chooses the
     * money-diff dialog. A difference of exactly 0.10 passes chaYuan with is01yuan true, and a
     * smaller one passes chaGold with false. Either case clears the flag. Anything else finishes
     * the page.
     */
    @TrackEvent(desc = "展示次数", key = "jbjl-popup-show", name = "redpacketrain-rewarding")
    fun showCoinResultDiffFirstDialog() {
        val data = mViewModel.updateInfo.value
        activity?.let {
            val dialog = XPopup.Builder(it)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
            val customDialog = RedFallResultCoinDiffFirstDialog(it, mViewModel.currentGolds,
                data?.result_gold!!,
                data.goldYuan!!,
                data.is_type() == 2
            ){
                if(SpHelper.getBoolean("is_red_sign_in_guide", false)){
                    val chaYuan = data.chaYuan?.toFloatOrNull() ?: 0f
                    val withdrawAble = chaYuan >= 0.01f
                    showContinueDialog(
                        if (withdrawAble)
                            chaYuan.toString()
                        else
                            data.chaGold.toString(), withdrawAble)
                }else{

                    // "0.1" or "0.10" parse to the same Float as the literal, so the exact
                    // comparison matches. For example, "0.5" falls through to finish.
                    if(SpHelper.getBoolean("is_red_99.9_first", true)  &&(data.chaYuan?.toFloatOrNull() ?: 0f)==0.10F){

                        showMoneyDifferDialog(
                            data.u_gold!!, data.allMoney!!,             data.chaYuan!!,
                            true)
                        SpHelper.putBoolean("is_red_99.9_first", false)
                    }else{
                        if(SpHelper.getBoolean("is_red_99.9_first", true)  &&(data.chaYuan?.toFloatOrNull() ?: 0f)<0.10F){

                            showMoneyDifferDialog(
                                data.u_gold!!, data.allMoney!!,             data.chaGold!!,
                                false)
                            SpHelper.putBoolean("is_red_99.9_first", false)
                        }else
                            activity?.finish()
                    }

                }
            }
            dialog.asCustom(customDialog).show()
        }
    }

    /**
     * Uses its own flag, is_red_99.99_first, and makes no amount check, so the first visit without
     * the guide always shows the money-diff dialog with chaGold.
     */
    @TrackEvent(desc = "展示次数", key = "jbjl-popup-show", name = "redpacketrain-rewarding")
    fun showCoinDiffResultDialog() {
        val data = mViewModel.updateInfo.value
        activity?.let {
            val dialog = XPopup.Builder(it)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
            val customDialog = RedFallResultCoinDiffDialog(it, mViewModel.currentGolds,
                data?.chaGold!!
            ){
                if(SpHelper.getBoolean("is_red_sign_in_guide", false)){
                    val chaYuan = data.chaYuan?.toFloatOrNull() ?: 0f
                    val withdrawAble = chaYuan >= 0.01f
                    showContinueDialog(
                        if (withdrawAble)
                            chaYuan.toString()
                        else
                            data.chaGold.toString(), withdrawAble)
                }else{

                    if(SpHelper.getBoolean("is_red_99.99_first", true) ){
                        showMoneyDifferDialog(
                            data.u_gold!!, data.allMoney!!,             data.chaGold!!,
                            false)
                        SpHelper.putBoolean("is_red_99.99_first", false)

                    }else
                        activity?.finish()
                }
            }
            dialog.asCustom(customDialog).show()
        }
    }

    /**
     * data is captured when the dialog is shown, but is_last is read live at confirm time. A null
     * chaGold counts as 0 and takes the small-gap branch. For example, chaGold 8 with is_last 0
     * shows the wait dialog with 8, and chaGold 30 shows the first-wait dialog.
     */
    fun showMoneyDifferDialog(topMoney:String, totalMoney:String, diffMoney:String, is01yuan: Boolean) {
        val data = mViewModel.updateInfo.value
        activity?.let {
            val dialog = XPopup.Builder(it)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
            val customDialog = RedFallResultMoneyDiffDialog(it, topMoney, totalMoney, diffMoney,is01yuan){
                mDatabind.flContainer.removeAllViews()
                mDatabind.flContainer.background = null
                val chaGold = data?.chaGold?.toInt() ?: 0
                if (chaGold <= 10) {
                    if (mViewModel.updateInfo.value?.is_last()==1) {
                        activity?.finish()
                    }else{
                        showWaitWithdrawResultDialog(chaGold)
                    }
                } else {
                    showWaitWithdrawFirstResultDialog()

                }

            }
            dialog.asCustom(customDialog).show()
        }
    }

    /**
     * Every close of this dialog finishes the page.
     */
    @TrackEvent(desc = "old-new", key = "10jinbi-confirm-show", name = "redpacketrain-progress")
    private fun showWaitWithdrawResultDialog(chaGold:Int) {
        activity?.let {
            val dialog = XPopup.Builder(it)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
            val customDialog = RedWaitWithdrawDialog(it,chaGold) {
                activity?.finish()
            }
            dialog.asCustom(customDialog).show()
        }
    }

    private fun showWaitWithdrawFirstResultDialog() {
        activity?.let {
            val dialog = XPopup.Builder(it)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
            val customDialog = RedWaitFirstWithdrawDialog(it) {
                activity?.finish()

            }
            dialog.asCustom(customDialog).show()
        }
    }

    /**
     * Only request code 1000 starts the token fetch, and grantResults is not checked. Setting
     * phoneTokens hands the list to its observer in observeViewModel.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1000) {
            YiDunAuthManager.getInstance().fetchToken({ token, accessToken ->
                val phoneTokens = mutableListOf<String>()
                if (token.isNotEmpty() && accessToken.isNotEmpty()) {
                    phoneTokens.add(token)
                    phoneTokens.add(accessToken)
                }
                mViewModel.phoneTokens.value = phoneTokens
            })
        }
    }

    /**
     * The chosen type is stored in payType before the check, so the bind dialog opens for the
     * chosen channel when it is unbound.
     */
    private fun showPayTypeSelectDialog(amount: Double) {
        activity?.let {
            val dialog = XPopup.Builder(it)
            val customDialog = WithdrawSelectPayTypeDialog(it,amount) { type ->
                payType = type
                val redWithdrawInfoBean = if (mViewModel.redWithdrawFlag.value==true) mViewModel.withdrawInfo.value else mViewModel.fallInfo.value?.txInfo

                if ((payType == 2 && redWithdrawInfoBean?.isZf() == false)||(payType == 1 && redWithdrawInfoBean?.isWx() == false))
                    showPayBindDialog()
                else
                    withdrawByWechat()

            }
            dialog.asCustom(customDialog).show()
        }
    }

    /**
     * The bind callback stamps startTime and retries the bind for type 2, and dispatches
     * BIND_WECHAT otherwise. Outcomes return through alipayBindResult or wechatBindResult. The
     * second lambda handles close by finishing the page.
     */
    fun showPayBindDialog() {
        activity?.let {
            val dialog = XPopup.Builder(it)
            val customDialog = PayBindDialog(it, payType, {type ->
                trackBindEvent("打款失败-立即绑定")
                if (type == 2) {
                    startTime = TimeUtils.currentTimeMillis()
                    mViewModel.retryBind()
                }
                else
                    mViewModel.dispatchAction(ActionCode.BIND_WECHAT)

            }){
                activity?.finish()
                trackBindEvent("打款失败-关闭")
            }
            dialog.asCustom(customDialog).show()
        }
    }

    /**
     * payType 2 maps to dialog pay type 0 and every other value to 1. Dismissing the dialog
     * finishes the page and posts WithdrawSuccessEvent.
     */
    private fun showWithdrawSuccessDialog( amount: Double?) {
        trackBindEvent(if (payType==2) "到账弹窗-支付宝" else "到账弹窗-微信")
        Analytics.getInstance().onEvent(AppConfig.STAT_CHANNEL, "packetrain-txreward")
        activity?.let {
            val dialog = XPopup.Builder(it)
                .shadowBgColor(Color.parseColor("#cc000000"))
            val builder = MakePaymentDialog.Build()
                .showBottomTip(true, "")
                .setPayType(if (payType == 2) 0 else 1)
                .setSubTitle("")
                .setTitle("提现成功")
                .setTopImage(R.mipmap.icon_red_fall_withdraw_success_top)

                .setOnDismiss {
                    Log.e("gaohua","dismiss--type:$it")
                    activity?.finish()

                    EventBus.getDefault().post(WithdrawSuccessEvent())
                }
            val customDialog = builder.create(it, amount.toString())
            dialog.asCustom(customDialog).show()
        }
    }

    /**
     * Requires updateInfo with non-null u_gold and chaYuan, as the !! asserts. A u_gold of exactly
     * 100 shows the finish dialog. Otherwise a yuan gap of 0.01 or less shows the diff dialog,
     * is_type 2 with gold_yu_shu 0 shows the coin dialog, and the rest show the diff-first dialog.
     * For example, u_gold "80", chaYuan "0.3", is_type 2 and gold_yu_shu 5 lead to the diff-first
     * dialog.
     */
    fun handleUpdateInfo() {
        Analytics.getInstance().onEvent(AppConfig.STAT_CHANNEL, "packetrain-jbreward")
        Analytics.getInstance().onEvent(AppConfig.STAT_CHANNEL, "hbyjltc_view")
        val data = mViewModel.updateInfo.value
        AnswerStats.report(AnswerStats.resultEvent())
        val currentGolds = data?.u_gold!!.toFloatOrNull() ?: 0f

        if (currentGolds == 100f) {
            showCoinFinishResultDialog()
            return
        }

        val chaYuan = data.chaYuan!!.toFloatOrNull() ?: 0f

        if (chaYuan <= 0.01f) {
            showCoinDiffResultDialog()

        } else {
            if  (data.is_type() == 2 && data.gold_yu_shu==0) {

                showCoinResultDialog()
            } else {
                showCoinResultDiffFirstDialog()
            }
        }
    }

    /**
     * Uses the same callback branching as showCoinResultDiffFirstDialog and shares its
     * is_red_99.9_first flag. Once either dialog shows the money-diff dialog, neither shows it
     * again while the stored flag stays false.
     */
    fun showCoinResultDialog() {
        val data = mViewModel.updateInfo.value
        activity?.let {
            val dialog = XPopup.Builder(it)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
            val customDialog = RedFallResultCoinDialog(it, mViewModel.currentGolds, data?.goldYuan!!
            ){
                if(SpHelper.getBoolean("is_red_sign_in_guide", false)){
                    val chaYuan = data.chaYuan?.toFloatOrNull() ?: 0f
                    val withdrawAble = chaYuan >= 0.01f
                    showContinueDialog(
                        if (withdrawAble)
                            chaYuan.toString()
                        else
                            data.chaGold.toString(), withdrawAble)
                }else{
                    //差额正好是0.1元且首次展示
                    if(SpHelper.getBoolean("is_red_99.9_first", true)  &&(data.chaYuan?.toFloatOrNull() ?: 0f)==0.10F){

                        showMoneyDifferDialog(
                            data.u_gold!!, data.allMoney!!,             data.chaYuan!!,
                           true)
                        SpHelper.putBoolean("is_red_99.9_first", false)
                    }else{
                        if(SpHelper.getBoolean("is_red_99.9_first", true)  &&(data.chaYuan?.toFloatOrNull() ?: 0f)<0.10F){

                            showMoneyDifferDialog(
                                data.u_gold!!, data.allMoney!!,             data.chaGold!!,
                            false)
                            SpHelper.putBoolean("is_red_99.9_first", false)
                        }else
                            activity?.finish()
                    }

                }
            }
            dialog.asCustom(customDialog).show()
        }
    }

    /**
     * Clears the guide flag first, so later result dialogs take the non-guide branches. Choice 0
     * finishes the page, and any other choice shows an ad for RED_RAIN_CONTINUE. The dialog is
     * kept in popupView for step 2 to dismiss.
     */
    fun showContinueDialog(money: String, withdrawAble: Boolean) {
        SpHelper.putBoolean("is_red_sign_in_guide",false)
        Log.e("gaohua","是否在导航--设置为false")
        AnswerStats.report(AnswerStats.resultEvent())
        activity?.let { it ->
            val builder = XPopup.Builder(it)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
            val customDialog = RedFallResultContinueDialog(it, money, withdrawAble) { type ->
                if (type == 0) activity?.finish() else {
                   mViewModel.showAd(requireActivity(), ActionCode.RED_RAIN_CONTINUE)
                }
            }
            val dialog = builder.asCustom(customDialog)
            dialog.show()
            popupView = dialog
        }
    }

}
