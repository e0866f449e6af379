/*
 * A bottom-anchored, full-screen withdrawal dialog that shows the user's balance and a grid of
 * withdrawal amounts, then carries the chosen amount through task-video, unlock, account-binding
 * and verification steps before sending the request. User info from WithdrawViewModel fills the
 * grid and picks a rule, and the submit button then calls submitWithdraw, which either opens one
 * blocking dialog or sends the request through mViewModel.withdraw. Each blocking step reports
 * back through a LiveData observer in createObserver, and those observers usually clear a flag on
 * selectedRule and call submitWithdraw or submitWithdrawToWechat again, so the flow repeats until
 * no step blocks. The steps share selectedRule, payType, userInfo and targetWithdrawId; payType 1
 * sends through the WeChat path and 2 through Alipay. The companion object caches one instance
 * that callers reuse through obtain().
 */
package com.garrilix.jxjb.withdraw.fragment

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.common.withdraw.dialog.PayBindDialog
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawExtraDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawExtraDialogFragment
import com.garrilix.answer.mvvm.ui.dialog.WithdrawSelectPayTypeDialog
import com.garrilix.answer.yudong.NineLotteryGoldDialogFragment
import com.garrilix.common.app.AppConfig
import com.garrilix.common.auth.yidun.YiDunAuthManager
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YIDunAuthBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.tx.WithdrawNoteRuleBean
import com.garrilix.common.bean.tx.WithdrawUserInfo
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.dialog.CustomDialog
import com.garrilix.common.event.ActionCode
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.HttpRequester
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.TimeUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.jxjb.ui.dialog.WithdrawCloseExtraDialog
import com.garrilix.jxjb.ui.dialog.WithdrawGoldDialogFragment
import com.garrilix.jxjb.ui.dialog.WithdrawTaskDialog
import com.garrilix.jxjb.ui.dialog.WithdrawTipDialog
import com.garrilix.jxjb.withdraw.activity.WithdrawActivity
import com.garrilix.jxjb.withdraw.adapter.WithdrawItemAdapter
import com.garrilix.jxjb.withdraw.viewmodel.WithdrawViewModel
import com.garrilix.mvvm.base.BaseVmDbDialogFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentWithdrawBinding
import com.garrilix.walk.dialog.RandomTxGoldDialog
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.garrilix.walk.home.view.NewHomeStepView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.AdConfig
import unnamed.AdLoader
import unnamed.AdRequestConfig
import unnamed.Analytics
import unnamed.DpUtils
import unnamed.ImageLoader
import unnamed.PayReport
import unnamed.StatusBarHelper
import unnamed.TrackEvent
import unnamed.UserManager

class WithdrawFragment : BaseVmDbDialogFragment<WithdrawViewModel, FragmentWithdrawBinding>() {
    /**
     * Null means the step view's gold-animation flag has not been saved yet; onResume fills it
     * once and onDestroy writes it back and resets it.
     */
    private var couldShowGoldAnimation: Boolean? = null
    /**
     * Cast to WithdrawExtraDialog when an extra reward arrives, and dismissed by dismissSelf.
     */
    private var mPop: BasePopupView? = null

    private var userInfo: WithdrawUserInfo? = null
    private var selectedRule: WithdrawNoteRuleBean? = null
    /**
     * Grid position of the chosen rule, kept across user info refreshes and reset to 0 when a
     * refresh returns fewer rules.
     */
    private var selectedIndex: Int = 0
    /**
     * Payment channel sent with the request: 1 for the WeChat path and 2 for Alipay.
     * submitWithdraw and the pay-type dialog rewrite it, and the verification observers read it to
     * decide which submit method to run again.
     */
    private var payType: Int = 2
    /**
     * Null or empty means the user info observer selects by selectedIndex; any other value is a
     * withdraw id to preselect once, after which the observer sets it to "".
     */
    private var targetWithdrawId: String? = null
    /**
     * Created on first use by initNetwork.
     */
    private var networkManager: HttpRequester? = null

    /**
     * Holds the clock value when Alipay binding starts; after a successful bind it is overwritten
     * with the elapsed milliseconds.
     */
    private var startTime: Long = 0
    fun setFinishListener(listener: FinishListener) {
        finishListener = listener
    }
    /**
     * Called from onDismiss, so it runs on every close of the dialog.
     */
    private var finishListener: FinishListener? = null
    override fun isFullScreen(): Boolean = true

    private val withdrawAdapter by lazy { WithdrawItemAdapter() }

    override fun layoutId(): Int {
        return R.layout.fragment_withdraw
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setDialogGravity(Gravity.BOTTOM)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The dimmed background is used only when an activity of type WithdrawActivity hosts the
        // fragment.
        if (lifecycleActivity is WithdrawActivity) {
            mDatabind.rootLayout.setBackgroundResource(R.color.color_99000000)
        }
        // The layout's click bindings go to ClickProxy.
        mDatabind.click = ClickProxy()
        lifecycleActivity?.let { StatusBarHelper.setTransparentStatusBar(it) }
        initRecycler()
        // The reward video is prepared against the host activity so that the later showRewardVideo
        // and playUnlockVideo calls can play it.
        mViewModel.initRewardVideo(requireActivity())
    }

    private fun initRecycler() {
        // Three-column grid with 8 dp spacing both ways.
        mDatabind.recycler.init(
            GridLayoutManager(context, 3), withdrawAdapter, false
        )
        mDatabind.recycler.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DpUtils.dp2px(8.0f),
                DpUtils.dp2px(8.0f),
                false
            )
        )
        // Only the tapped item keeps its select flag. isTaskReward is cleared so that a later
        // success dialog shows the rule's amount and not the task's amount, and the button is then
        // redrawn for the new rule.
        withdrawAdapter.setOnItemClickListener { _, _, position ->
            selectedIndex = position
            for (i in 0 until withdrawAdapter.data.size) {
                withdrawAdapter.data[i].setSelect(position == i)
            }
            withdrawAdapter.notifyDataSetChanged()
            mViewModel.isTaskReward.value = false
            selectedRule = withdrawAdapter.data[position]
            refreshSubmitButton()
        }
    }

    /**
     * Reuses one HttpRequester and gives it a listener that only logs incoming messages; it runs
     * before the customer-service page is opened.
     */
    private fun initNetwork() {
        if (networkManager == null) {
            networkManager = HttpRequester()
        }
        networkManager?.setListener(object : HttpRequester.NetworkResultListener {
            override fun onCode(code: Int) {}
            override fun onSuccess(result: String) {}
            override fun onFail(msg: String) {}
            override fun onMessage(title: String, msg: String, btn: String) {
                Log.e("withdraw_log", "----收到消息$title")
            }
        })
    }

    override fun createObserver() {
        // Order of work on each refresh: the balance label is set, selectedRule is swapped for its
        // matching entry in the new data, a "random" refresh preselects the random rule, the index
        // or target-id selection is applied, and only then is the list handed to the adapter.
        mViewModel.withdrawUserInfo.observe(this) {
            userInfo = it
            mDatabind.headerLayout.moneyText.text = it?.getMoney()?.toString()
            if (selectedRule != null && !userInfo?.getWithdrawNoteRules().isNullOrEmpty()) {
                selectedRule = mViewModel.findUpdatedRule(selectedRule, userInfo)
                if (selectedRule != null) {
                    refreshSubmitButton()
                }
            }
            // A refresh requested with type "random" marks every random rule whose amount is not
            // 0.0. If several match, the last one becomes selectedRule.
            if ("random" == it?.getRefreshType()) {
                userInfo?.getWithdrawNoteRules()?.let { datas ->
                    for (p in datas) {
                        if ("random" == p.getType() && p.getMoney() != 0.0) {
                            p.setSelect(true)
                            selectedRule = p
                            mViewModel.selectedRule.value = selectedRule
                        }
                    }
                }
            }
            val rules = userInfo?.getWithdrawNoteRules()
            // A missing or empty rule list clears the grid and returns before any selection, so
            // selectedIndex and selectedRule keep their old values.
            if (rules.isNullOrEmpty()) {
                withdrawAdapter.data.clear()
                withdrawAdapter.notifyDataSetChanged()
                return@observe
            }
            // With no target id, every flag is cleared and the rule at selectedIndex is chosen,
            // which replaces any choice made above. For example, selectedIndex 5 with 3 rules
            // falls back to index 0.
            if (TextUtils.isEmpty(targetWithdrawId)) {
                for (rule in rules) {
                    rule.setSelect(false)
                }
                if (selectedIndex >= rules.size) {
                    selectedIndex = 0
                }
                rules[selectedIndex].setSelect(true)
                selectedRule = rules[selectedIndex]
                refreshSubmitButton()
            } else {
                // The target id is used once; setting it to "" sends later refreshes down the
                // index path.
                restoreSelectedRule()
                targetWithdrawId = ""
            }
            // The list is set after the flags so that the grid draws the final selection.
            withdrawAdapter.setList(rules)
        }

        //订阅任务信息
        mViewModel.taskList.observe(this) {
            // Only the first task drives the task bar, and a null finish count is stored as 0
            // before it is used.
            if (!it.isNullOrEmpty()) {
                mDatabind.bottomLayout.taskLayout.taskGroup.visibility = View.VISIBLE
                val data = it[0]
                if (data.getFinishNum() == null) {
                    data.setFinishNum(0)
                }
                mDatabind.bottomLayout.taskLayout.taskText.text = mViewModel.getTaskTitle()
                ImageLoader.loadImage(requireContext(), data.getIcon()!!, mDatabind.bottomLayout.taskLayout.leftIcon)
                // Progress is a percentage in whole numbers, e.g. 3 finished of 5 needed gives 60.
                // A negative count shows as 0, and a need of 0 leaves the bar untouched, which
                // also avoids dividing by zero.
                if (data.getNeedNum()!! > 0) {
                    val num = if (data.getFinishNum()!! < 0) 0 else data.getFinishNum()
                    val progress = num!! * 100 / data.getNeedNum()!!
                    mDatabind.bottomLayout.taskLayout.taskProgress.progress = progress
                }
                // The task counts as finished when the need is positive and the finish count
                // reaches it; the icon then changes and the progress bar is hidden.
                val isFinished =
                    data.getNeedNum()!! > 0 && data.getNeedNum()!! <= data.getFinishNum()!!
                mDatabind.bottomLayout.taskLayout.taskStatusIcon.setImageResource(
                    if (isFinished) R.mipmap.withdraw_wait else R.mipmap.withdraw_to_finish
                )

                mDatabind.bottomLayout.taskLayout.taskProgress.visibility =
                    if (isFinished) View.GONE else View.VISIBLE
            }
        }

        mViewModel.taskRefresh.observe(this) {
            val data = mViewModel.taskList.value
            if (data != null && data.isNotEmpty()) {
                data[0].getNeedNum()
                data[0].getFinishNum()
            }
        }

        // A pending extra-withdraw popup is told to schedule its request before the extra-gold
        // dialog opens.
        mViewModel.extraReward.observe(this) {
            if (mPop != null) {
                (mPop as WithdrawExtraDialog).scheduleRequest()
            }
            showExtraGoldDialog()
        }

        //微信绑定结果
        mViewModel.wechatBindResult.observe(this) {
            // A WechatBean means binding worked. The local copy of the user is marked as bound so
            // that later checks pass, and the withdrawal is resubmitted through the WeChat path.
            if (it is WechatBean) {
                userInfo?.setUname(it.nickname)
                userInfo?.setBindWx(true)
                ToastHelper.showToast("微信绑定成功")
                submitWithdrawToWechat()
            } else {
                ToastHelper.showToast("绑定失败，请稍后再试！")
            }
        }
        //支付宝绑定结果
        mViewModel.alipayBindResult.observe(this) {
            // 200 means success. The local Alipay flag is set so that submitWithdraw does not ask
            // to bind again, and the withdrawal is resubmitted.
            if (it == 200) {
                userInfo?.setBindZfb(true)//更新本地持有的绑定信息
                ToastHelper.showToast("支付宝绑定成功")
                submitWithdraw()

                // Turns the saved start time into elapsed milliseconds, e.g. a start at 10000 and
                // a current time of 12500 reports "2500". A non-positive result is reported as
                // "1".
                startTime = TimeUtils.currentTimeMillis() - startTime
                PayReport.report("Alipay-cashout", "1", if (startTime <= 0L) "1" else startTime.toString())
            } else {

                PayReport.report("Alipay-cashout", "0")

                ToastHelper.showToast("支付宝绑定失败")
            }
        }

        // This result stream carries several kinds of value: a WithdrawResult, a YiDunVerifyBean,
        // the strings "random" or "sign", a YIDunAuthBean or a RequestFailModel. Each branch
        // handles one kind and returns.
        mViewModel.withdrawResult.observe(this) {
            if (it is WithdrawResult) {
                // A prepay of "1" switches the source to "2" and sends the same withdrawal again
                // on the current channel. The submit methods read withdrawSource for this.
                if (it.prepay == "1") {
                    mViewModel.withdrawSource.value = "2"
                    if (payType == 1) {
                        submitWithdrawToWechat()
                    } else {
                        submitWithdraw()
                    }
                    return@observe
                }

                // Withdrawals made for a task show the first task's money, and all others show
                // selectedRule's money. The flag is cleared so that the next success dialog falls
                // back to the rule.
                if (mViewModel.isTaskReward.value == true) {
                    mViewModel.isTaskReward.value = false
                    showWithdrawSuccessDialog(mViewModel.taskList.value?.get(0)?.getMoney()?.toDouble())
                } else {
                    showWithdrawSuccessDialog(selectedRule?.getMoney())
                }

                //刷新首页页面
                EventBus.getDefault().post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))
                return@observe
            }

            // The captcha passed. The rule's captcha flag is cleared so that checkVerifyRequired
            // lets the resubmission through.
            if (it is YiDunVerifyBean) {
                selectedRule?.setVerifyCaptcha(false)
                if (payType == 1) {
                    submitWithdrawToWechat()
                    return@observe
                } else {
                    submitWithdraw()
                    return@observe
                }
            }
            // The random amount was unlocked. User info is reloaded with refresh type "random",
            // which the user info observer uses to mark the random rule.
            if ("random" == it) {
                ToastHelper.showToast("已解锁提现金额")
                mViewModel.requestUserInfo(UserManager.getInstance().getUid(), "1", "random")
                showRandomUnlockedDialog()

                return@observe
            }
            // The sign unlock is done. Clearing qdjiesuo stops submitWithdraw from opening the
            // "sign" ad dialog again.
            if ("sign" == it) {
                selectedRule?.setQdjiesuo(false)
                if (userInfo?.getWithdrawNoteRules()?.isNotEmpty()!!) {
                    submitWithdraw()
                }
                return@observe

            } else if (it is YIDunAuthBean) {
                selectedRule?.setVerifyPhone(0)
                if (payType == 1) {
                    submitWithdrawToWechat()
                    return@observe
                } else {
                    submitWithdraw()
                    return@observe
                }
            } else if (it is RequestFailModel) {
                ToastHelper.showToast(it.errMsg)
            }
        }

        //易盾授权结果
        mViewModel.authTokens.observe(this) {
            Log.e("withdraw_log", "收到消息--")
            // The list holds either the two tokens from fetchToken, in that order, or
            // nothing. An empty list counts as a failed authorisation.
            if (it.isNotEmpty()) {
                mViewModel.checkPhoneToken(
                    it[0], it[1]
                )
            } else {
                mViewModel.onPhoneAuthFailed(requireActivity())
            }
        }

        // Same resumption as the YIDunAuthBean branch, for phone checks that finish through
        // checkPhoneToken.
        mViewModel.phoneVerifyResult.observe(this) {
            selectedRule?.setVerifyPhone(0)
            if (payType == 1) {
                submitWithdrawToWechat()
            } else {
                submitWithdraw()
            }
        }

        mViewModel.showTaskEvent.observe(this) {
            showTaskDialog()
        }

        // After an unlock video, submission starts over from the first check.
        mViewModel.unlockSuccess.observe(this) {
            submitWithdraw()
        }
        mViewModel.isTaskReward.observe(this) {
            if (it) return@observe
        }
        mViewModel.videoPlayState.observe(this) { }

        mViewModel.goldNotEnough.observe(this) {
            showGoldDialog()
        }
        // A finished video sends the request straight to the view model with source "2" and the
        // current payType, without running the checks in submitWithdraw.
        mViewModel.videoFinished.observe(this) {
            mViewModel.withdraw(
                selectedRule?.getMoney().toString(),
                selectedRule?.getWithdrawId().toString(),
                selectedRule?.getType().toString(),
                "2",
                payType.toString()
            )
        }

    }

    /**
     * Loads the config, then user info with refresh type "userInfo" and the task list. Their
     * observers build the grid and the task bar.
     */
    override fun initData() {
        super.initData()
        mViewModel.initConfig(requireContext())
        mViewModel.requestUserInfo(UserManager.getInstance().getUid(), "1", "userInfo")
        mViewModel.requestTaskList("1")
    }

    /**
     * 显示提现额外的弹窗
     */
    private fun showWithdrawExtraDialog() {
        // Nothing is shown when AdConfig.config.sytxcs returns 0.
        if (AdConfig.config.sytxcs == 0) return
        // Shown through the host activity's fragment manager, not this fragment's.
        WithdrawExtraDialogFragment.getInstance()
            .showIn(lifecycleActivity?.supportFragmentManager)
    }

    /**
     * 打开提现挽留弹窗
     */
    private fun showWithdrawExtraCloseDialog() {
        // The retention popup cannot be dismissed by a touch outside or by Back. Its callback
        // value 0 closes the page, and any other value starts the "random" unlock ad.
        lifecycleActivity?.let {
            val mDialog = XPopup.Builder(it)
            mDialog.dismissOnTouchOutside(false)
            mDialog.dismissOnBackPressed(false)
            val popup = WithdrawCloseExtraDialog(it) { type ->
                if (type == 0) {
                    dismissSelf()
                } else {
                    showAdTransitionDialog("random")
                }
            }
            mDialog.asCustom(popup)
            popup.show()
        }
    }

    /**
     * 显示验证弹窗
     */
    private fun showVerifyDialog(tag: Int) {
        // Explains a verification before it starts. tag 2 starts the captcha check and any other
        // tag starts the phone check. The text comes from the user's getYzsm as HTML and scrolls
        // when it is long.
        if (!isPageFinishing() && lifecycleActivity != null) {
            val mDialog = CustomDialog(lifecycleActivity, true)
            mDialog.setCanceledOnTouchOutside(true)
            val contentView = View.inflate(
                lifecycleActivity,
                R.layout.dialog_new_withdraw_verify, null
            )
            val tv_msg = contentView.findViewById<TextView>(R.id.tv_msg)
            val verify_btn = contentView.findViewById<Button>(R.id.verify_btn)
            val closeIv = contentView.findViewById<ImageView>(R.id.closeIv)
            val adContainer = contentView.findViewById<FrameLayout>(R.id.fl_ad_container)
            // The native ad at the bottom is loaded only when the dialog-ad switch is on;
            // otherwise its container is hidden.
            if (AdConfig.isDialog_bottom_ad_switch) {
                AdLoader.loadNativeAd(lifecycleActivity, adContainer, AdRequestConfig(adPosition = "安全验证弹窗底部"))
            } else {
                adContainer.gone()
            }
            tv_msg.movementMethod = ScrollingMovementMethod.getInstance()
            tv_msg.setText(Html.fromHtml(userInfo?.getYzsm(), Html.FROM_HTML_MODE_COMPACT))

            // The dialog is dismissed before verification starts, and the result comes back
            // through withdrawResult or authTokens.
            verify_btn.setOnClickListener {
                mDialog.dismiss()
                if (tag == 2) {
                    mViewModel.verifyCaptcha(requireActivity(), selectedRule)
                } else {
                    mViewModel.verifyPhone(requireActivity())
                }

            }

            closeIv.setOnClickListener {
                mDialog.dismiss()
            }
            mDialog.setView(contentView)

            if (!mDialog.isShowing) {
                mDialog.show()
            }
        }

    }

    /**
     * 显示提现成功后弹窗
     */
    @TrackEvent(desc = "提现到账弹窗", key = "cashout-popup-show", name = "cashout")
    private fun showWithdrawSuccessDialog(money: Double?) {
        // Reads the latest withdrawResult. A big withdrawal uses dialog type -1 and a button that
        // leads to customer service.
        var withdrawResultBean: WithdrawResult? = null
        if (mViewModel.withdrawResult.value is WithdrawResult) {
            withdrawResultBean = mViewModel.withdrawResult.value as WithdrawResult
        }
        val isBig = withdrawResultBean?.isIs_big ?: false
        val type = if (isBig) -1 else 2
        lifecycleActivity?.let {
            val mDialog = XPopup.Builder(it)
            mDialog.shadowBgColor(Color.parseColor("#cc000000"))
            // The channel argument is 0 when payType is 2 (Alipay) and 1 otherwise.
            val popup = MakePaymentDialog(
                it, money.toString(), if (payType == 2) 0 else 1, withdrawResultBean?.withdraw_tips2
                    ?: "", "提现成功弹窗底部", true, type, withdrawResultBean?.detx_btn_text ?: "", isBig
            ) { clickType ->
                Log.e("withdraw_log", "type:$clickType")
                // Every click marks the withdrawal finished and clears the target id. The task
                // list and user info are reloaded at the end, so the grid and balance refresh.
                mViewModel.markWithdrawFinished(true)
                targetWithdrawId = ""
                if (clickType == 1) {
                    // Big withdrawals open a web page with the result's waiter_url.
                    if (isBig) {
                        initNetwork()
                        val intent = Intent(lifecycleActivity, WebViewActivity::class.java)
                        val extras = Bundle()
                        extras.putString("Url", withdrawResultBean?.waiter_url ?: "")
                        extras.putString("Task", "Login")
                        extras.putString("Title", "客服反馈")
                        intent.putExtras(extras)
                        lifecycleActivity?.startActivity(intent)
                    } else {
                        // If the current rule needs at most one video, the grid is searched for
                        // rules that need more; the last match becomes selectedRule and the task
                        // dialog opens. For example, needVideo 1 with rules needing 0, 3 and 5
                        // selects the rule needing 5. With no match, the extra-withdraw dialog
                        // opens instead.
                        val needVideo = selectedRule?.getNeedVideo()!!
                        var show = false
                        if (needVideo <= 1) {
                            for (rule in withdrawAdapter.data) {
                                if (rule.getNeedVideo()!! > 1) {
                                    selectedRule = rule
                                    show = true
                                }
                            }
                        }
                        if (show) {
                            showTaskDialog()
                        } else {
                            showWithdrawExtraDialog()
                        }
                    }

                } else {
                    // Any click type other than 1 hands the close to the view model with code
                    // 1011.
                    mViewModel.onSuccessDialogClosed(requireActivity(), 1011)
                }
                mViewModel.requestTaskList("1")
                mViewModel.requestUserInfo(UserManager.getInstance().getUid(), "1", "userInfo")
            }
            mDialog.asCustom(popup)
            popup.show()
        }

    }

    /**
     * 显示提现方式选择
     */
    private fun showPayTypeDialog(money: Double?) {
        lifecycleActivity?.let {
            val mDialog = XPopup.Builder(it)
            // Callback value 0 means cancelled. A choice of 2 while Alipay is not bound opens the
            // binding dialog with that payType.
            val popup = WithdrawSelectPayTypeDialog(it, money!!) { type ->
                if (type == 0) {
                    return@WithdrawSelectPayTypeDialog
                }
                payType = type
                Log.e("withdraw_log", "payType:$payType")
                Log.e("withdraw_log", "withdrawUserInfo?.bindZfb:" + userInfo?.getBindZfb())
                if (payType == 2 && userInfo?.getBindZfb() == false) {
                    //未绑定支付宝
                    showPayBindDialog()
                    return@WithdrawSelectPayTypeDialog
                }
                if (payType != 1) {
                    submitWithdrawToWechat()
                    return@WithdrawSelectPayTypeDialog
                }
                // For WeChat, a getBindWx of true or null counts as bound; only false asks the
                // user to bind.
                if (userInfo?.getBindWx() != false) {
                    submitWithdrawToWechat()
                    return@WithdrawSelectPayTypeDialog
                }
                //未绑定微信
                showPayBindDialog()
            }
            mDialog.asCustom(popup)
            popup.show()
        }
    }

    /**
     * 显示提现额外金币弹窗
     */
    private fun showExtraGoldDialog(isAd: Boolean = false) {
        // ClickUtils.isValidShow gates the dialog, so calls that come too close together are
        // dropped.
        if (ClickUtils.isValidShow()) {
            val mDialog = NineLotteryGoldDialogFragment.newInstance()
            mDialog.fromWithdraw = true
            mDialog.setGoldCallback(object : NineLotteryGoldDialogFragment.GoldCallback {
                override fun onConfirm() {
                    // Closes this fragment's own dialog before playing the reward video for the
                    // extra gold.
                    dialog?.dismiss()
                    mViewModel.showRewardVideo(
                        requireActivity(), ActionCode.EXTRA_GOLD_DIALOG
                    )
                }

                override fun onClose() {
                    handleEvent(Any())
                }

            })
            mDialog.isAd = isAd
            // 以 lambda 的 toString 作为 tag
            mDialog.show(requireFragmentManager(), { }.toString())
        }
    }

    /**
     * 显示金币弹窗
     */
    private fun showGoldDialog() {
        // Confirming plays the reward video tagged GOLD_DIALOG; its result comes back through the
        // video observers.
        if (ClickUtils.isValidShow()) {
            val mDialog = WithdrawGoldDialogFragment.newInstance()
            mDialog.setOnConfirm {
                mViewModel.showRewardVideo(
                    requireActivity(), ActionCode.GOLD_DIALOG
                )
            }
            // 以 lambda 的 toString 作为 tag
            mDialog.show(requireFragmentManager(), { }.toString())
        }
    }

    /**
     * 显示广告转场弹窗
     */
    private fun showAdTransitionDialog(type: String) {
        lifecycleActivity?.let {
            val mDialog = XPopup.Builder(it)
            // The transition dialog's callback plays the unlock video for the given type:
            // "random", "sign" or "coin".
            val popup = ADTransitionDialog(it) {
                mViewModel.playUnlockVideo(requireActivity(), type)
            }
            mDialog.asCustom(popup)
            popup.show()
        }

    }


    /**
     * 刷新提现按钮
     */
    private fun refreshSubmitButton() {
        // withdrawSource is reset to "1" and the rule is published to the view model before the
        // userInfo check, so both happen even when no user info has loaded yet.
        mViewModel.withdrawSource.value = "1"
        mViewModel.selectedRule.value = selectedRule
        val info = userInfo ?: return


        mDatabind.bottomLayout.submitBar.visibility = View.VISIBLE
        val inAnimation: Animation =
            AnimationUtils.loadAnimation(lifecycleActivity, R.anim.btn_scale_anim)
        // The branches are tried in order, so a random rule with jhjiesuo true is treated as
        // locked whatever qdjiesuo holds. The sign branch applies only once jhjiesuo is false, and
        // an unlocked random rule disables the button and hides the bar.
        when {
            //随机金额未解锁
            "random" == selectedRule?.getType()
                    && selectedRule?.getJhjiesuo() == true -> {
                mDatabind.submitBtn.isEnabled = true
                mDatabind.submitBtn.setImageResource(R.mipmap.withdraw_locked_submit_video)
                mDatabind.videoIcon.visibility = View.GONE

                mDatabind.submitBtn.animation = inAnimation
            }
            //签到未解锁
            "random" == selectedRule?.getType() && selectedRule?.getQdjiesuo() == true &&
                    selectedRule?.getJhjiesuo() == false -> {
                mDatabind.submitBtn.isEnabled = true
                mDatabind.submitBtn.setImageResource(R.mipmap.withdraw_submit_video)
                mDatabind.videoIcon.visibility = View.GONE
                mDatabind.submitBtn.animation = inAnimation
            }
            //随机金额已解锁
            "random" == selectedRule?.getType() && selectedRule?.getJhjiesuo() == false -> {
                mDatabind.submitBtn.isEnabled = false
                mDatabind.submitBtn.setImageResource(R.mipmap.withdraw_daily_submit)
                mDatabind.videoIcon.visibility = View.GONE

                mDatabind.bottomLayout.submitBar.visibility = View.GONE
                mDatabind.submitBtn.animation = null
            }
            else -> {
                //普通金额
                if (selectedRule?.getMoney() == null) {
                    // A null amount is stored as 0.0 so that the comparison below does not fail on
                    // it.
                    selectedRule?.setMoney(0.0)
                }
                // A balance below the amount shows the video button, e.g. balance 0.3 against 0.5;
                // a balance of 1.0 against 0.5 shows the plain submit. onTaskClick reads
                // videoIcon's visibility to choose between the coin ad and submitting.
                if (info.getMoney()!!.toDouble() < selectedRule?.getMoney()!!) {
                    mDatabind.submitBtn.isEnabled = true
                    // A remaining count of 0 disables the button and hides the bar for the day.
                    if (userInfo?.getYundong_red_remain()
                            ?.toInt() == 0
                    ) {
                        //今日已看完
                        mDatabind.videoIcon.visibility = View.GONE
                        mDatabind.submitBtn.isEnabled = false
                        mDatabind.submitBtn.setImageResource(R.mipmap.withdraw_money_submit_unable)
                        mDatabind.submitBtn.animation = null
                        mDatabind.bottomLayout.submitBar.visibility = View.GONE
                        return
                    }
                    mDatabind.submitBtn.setImageResource(R.mipmap.withdraw_money_submit_video)
                    mDatabind.videoIcon.visibility = View.VISIBLE
                    mDatabind.submitBtn.animation = inAnimation
                } else {
                    mDatabind.submitBtn.isEnabled = true
                    mDatabind.submitBtn.setImageResource(R.mipmap.withdraw_submit)
                    mDatabind.videoIcon.visibility = View.GONE
                    mDatabind.submitBtn.animation = inAnimation
                }
            }
        }


    }

    /**
     * 显示任务弹窗
     */
    @TrackEvent(desc = "提现任务弹窗", key = "cashout-popup-show", name = "cashout")
    private fun showTaskDialog() {
        // The dialog type is 0 for Alipay and 1 otherwise.
        val type = if (payType == 2) 0 else 1
        val build = WithdrawTaskDialog.Build()
        build.setType(type)
        build.setCallback {
            // A callback value of 1 resubmits once the day's videos reach the rule's need, e.g. 3
            // of 3. Otherwise it plays the task reward video, e.g. for 1 of 3.
            if (it == 1) {
                //成功
                if (selectedRule?.getDayVideo()!! >= selectedRule?.getNeedVideo()!!) {
                    submitWithdraw()
                } else {
                    //任务未完成
                    watchTaskVideo()
                }
            }
        }
        val view = build.build(
            requireActivity(),
            selectedRule?.getMoney().toString(),
            selectedRule?.getDayVideo()!!,
            selectedRule?.getNeedVideo()!!
        )

        val mDialog = XPopup.Builder(requireContext())
        mDialog.dismissOnTouchOutside(true)
        mDialog.dismissOnBackPressed(true)
        mDialog.asCustom(view)
        view.show()
    }

    /**
     * 提交提现
     */
    private fun submitWithdraw() {
        // Checks run in order, and the first one that blocks opens a dialog and returns: data
        // present, task videos, account status, random or sign unlock, amount range with binding,
        // verification, then the request. Each dialog's observer calls back into this method or
        // submitWithdrawToWechat.
        if (userInfo?.getWithdrawNoteRules() == null || selectedRule == null) {
            showErrorTipDialog(2, "数据异常")
            return
        }

        // For example, needVideo 3 with dayVideo 1 opens the task dialog. The channel is picked
        // first: WeChat if it is bound, otherwise Alipay.
        if (selectedRule?.getNeedVideo()!! > 0 && selectedRule?.getDayVideo()!! < selectedRule?.getNeedVideo()!!) {
            payType = if (userInfo?.getBindWx() == true) 1 else 2
            showTaskDialog()
            return
        }
        //检验
        if (userInfo?.getStatus() == "2") {
            showErrorTipDialog(5, "")
            return
        }
        //解锁随机金额不显示任务弹窗
        if ("random" == selectedRule?.getType() && selectedRule?.getJhjiesuo() == true) {
            showAdTransitionDialog("random")

            return
        } else if ("random" == selectedRule?.getType() && selectedRule?.getJhjiesuo() == false && selectedRule?.getQdjiesuo() == true) {
            showAdTransitionDialog("sign")

            return
        }
        // Amounts below 0.1 or above 200.0 need Alipay, e.g. 0.05 or 300.0 with no Alipay binding
        // opens the Alipay binding dialog. When Alipay is bound, such amounts reach the else
        // branch below.
        if (selectedRule?.getMoney()!! < 0.1 || selectedRule?.getMoney()!! > 200.0) { //低于0.1或者高于200块强制支付宝

            if (userInfo?.getBindZfb() == false) {
                this.payType = 2
                showPayBindDialog()
                return
            }
        }
        // Amounts from 0.1 to 200.0 may use either account. With neither bound, the user chooses;
        // otherwise WeChat is preferred when bound, e.g. 0.5 with WeChat bound sends payType 1.
        if (selectedRule?.getMoney()!! >= 0.1 && selectedRule?.getMoney()!! <= 200.0) { //支付宝和微信
            if (userInfo?.getBindWx() == false && userInfo?.getBindZfb() == false) {
                showPayTypeDialog(selectedRule?.getMoney())
                return
            }

            this.payType = if (userInfo?.getBindWx() == true) 1 else 2
            if (checkVerifyRequired()) {
                return
            }
            // withdrawSource is read non-null here. It holds "1" from refreshSubmitButton or "2"
            // after a prepay result.
            submitWithdrawRequest(
                selectedRule?.getMoney().toString(),
                selectedRule?.getWithdrawId().toString(),
                selectedRule?.getType().toString(),
                mViewModel.withdrawSource.value!!,
                payType.toString()
            )
        } else { //提交请求
            // payType is forced to 2 before verification, so the verification observers resubmit
            // to Alipay too.
            payType = 2
            if (checkVerifyRequired()) {
                return
            }

            submitWithdrawRequest(
                selectedRule?.getMoney().toString(),
                selectedRule?.getWithdrawId().toString(),
                selectedRule?.getType().toString(),
                mViewModel.withdrawSource.value!!,
                payType.toString()
            )
        }

    }

    /**
     * The verification checks run first. The request is always sent with payType 1, WeChat.
     */
    private fun submitWithdrawToWechat() {
        if (checkVerifyRequired()) {
            return
        }

        payType = 1
        submitWithdrawRequest(
            selectedRule?.getMoney().toString(),
            selectedRule?.getWithdrawId().toString(),
            selectedRule?.getType().toString(),
            mViewModel.withdrawSource.value!!,
            payType.toString()
        )
    }

    /**
     * 检验是否需要验证
     */
    private fun checkVerifyRequired(): Boolean {
        // Returns true when the caller must stop, and the verification observers resume the
        // submission later. The lockout is checked first and only shows its text.
        if (userInfo?.getCaptchaVerifyOut() == true) {
            ToastHelper.showToast(userInfo?.getCaptchaVerifyOutText()!!)
            return true
        }

        // Big rules explain the check in showVerifyDialog first; other rules start it at once.
        if (selectedRule?.isVerifyCaptcha() == true) {            //验证码验证
            if (selectedRule?.isBig() == true) {
                showVerifyDialog(2)
            } else {
                mViewModel.verifyCaptcha(requireActivity(), selectedRule)
            }

            return true
        }

        // Any value other than 0, including a null result, counts as phone verification still
        // required.
        if (selectedRule?.isVerifyPhone() != 0) {        //手机号验证
            if (selectedRule?.isBig() == true) {
                showVerifyDialog(1)
            } else {
                mViewModel.verifyPhone(requireActivity())
            }

            return true
        }
        return false
    }


    /**
     * 关闭本界面
     */
    private fun dismissSelf() {
        // Inside WithdrawActivity the cached instance is dropped and the activity finishes, so the
        // next obtain() builds a new fragment. Otherwise only the dialog closes.
        if (lifecycleActivity is WithdrawActivity) {
            instance = null
            lifecycleActivity?.finish()
        } else {
            closeDialog()
        }
        mPop?.dismiss()
    }

    /**
     * 发起提现请求
     */
    private fun submitWithdrawRequest(
        amount: String,
        noteId: String,
        type: String,
        source: String,
        paychannel: String
    ) {
        // Every submission path except the videoFinished observer ends here; the result arrives
        // through withdrawResult.
        mViewModel.withdraw(amount, noteId, type, source, paychannel)
    }

    /**
     * 关闭回调接口
     */
    interface FinishListener {
        /**
         * Called once each time the dialog is dismissed.
         */
        fun onFinish()
    }

    /**
     * 恢复选中
     */
    private fun restoreSelectedRule() {
        // Compares each rule's withdraw id as a string with the target. If nothing matches, every
        // rule ends up unselected, selectedRule keeps its old value, and the button is still
        // redrawn.
        val datas = userInfo?.getWithdrawNoteRules()
        if (datas.isNullOrEmpty()) {
            return
        }
        for (p in datas) {
            if (p.getWithdrawId().toString() == targetWithdrawId) {
                p.setSelect(true)
                selectedRule = p
            } else {
                p.setSelect(false)
            }
        }
        refreshSubmitButton()
    }

    /**
     * 去完成提现任务
     */
    @TrackEvent(desc = "提现任务弹窗-去完成", key = "cashout-popup-click", name = "cashout")
    private fun watchTaskVideo() {
        mViewModel.showRewardVideo(requireActivity(), ActionCode.WITHDRAW_TASK)
    }

    /**
     * The base class dismisses first, and then the listener is told.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        finishListener?.onFinish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Code 1001 fetches the phone-auth tokens. Both tokens must be non-empty to publish a
        // two-item list; otherwise an empty list is published, which the authTokens observer
        // treats as a failure.
        if (requestCode == 1001) {
            YiDunAuthManager.getInstance().fetchToken { token: String, accessToken: String ->
                val list = ArrayList<String>()
                Log.e("withdraw_log", "授权成功s:$token")
                Log.e("withdraw_log", "授权成功s2:$accessToken")
                if (token.isNotEmpty() && accessToken.isNotEmpty()) {
                    list.add(token)
                    list.add(accessToken)
                    mViewModel.authTokens.value = list
                } else {
                    mViewModel.authTokens.value = list
                }
            }
        }
    }

    /**
     * 页面点击代理
     */
    inner class ClickProxy {
        /**
         * 任务点击
         */
        fun onTaskClick() {
            // videoIcon is visible only when the balance is below the selected amount, so the tap
            // goes to the coin ad instead of a submission.
            if (!ClickUtils.canClick()) return
            if (mDatabind.videoIcon.visibility == View.VISIBLE) {
                Analytics.getInstance().onEvent(lifecycleActivity, "cashoutpg-earnmoney-click")
                onCoinClick()
                return
            }
            onWithdrawClick()
        }

        /**
         * 关闭提现页，随机金额未解锁时弹出挽留弹窗
         */
        fun onCashoutClick() {
            // Any random rule that is still locked opens the retention dialog instead of closing.
            // Otherwise, with or without user info, the page closes.
            if (userInfo != null) {
                if (!userInfo?.getWithdrawNoteRules().isNullOrEmpty()) {
                    val datas = userInfo?.getWithdrawNoteRules()
                    if (datas != null) {
                        for (p in datas) {
                            if ("random" == p.getType() && p.getJhjiesuo() == true) {
                                showWithdrawExtraCloseDialog()
                                return
                            }
                        }
                    }
                    dismissSelf()
                    return
                }
            }
            dismissSelf()
        }

        /**
         * 显示提现额外的弹窗
         */
        fun onVideoClick() {
            if (!ClickUtils.canClick()) return
            val data = mViewModel.taskList.value
            // Opens the extra-withdraw dialog only when at least one task has loaded.
            if (!data.isNullOrEmpty()) {
                data[0].getNeedNum()
                data[0].getFinishNum()
                Analytics.getInstance().onEvent(lifecycleActivity, "cashoutpg-vedio-click")
                showWithdrawExtraDialog()
            }
        }

        /**
         * 赚钱红包事件
         */
        fun onCoinClick() {
            // Starts the "coin" unlock ad through the transition dialog.
            showAdTransitionDialog("coin")
        }

        /**
         * 点击规则，跳转webview
         */
        fun onRuleClick() {
            if (!ClickUtils.canClick()) return
            // Opens the rules page from the user info's URL with an empty title.
            WebViewActivity.start(
                lifecycleActivity, userInfo?.getTxguizeUrl(), "", false
            )
        }

        /**
         * 点击立即提现
         */
        @TrackEvent(desc = "提现页-立即提现按钮", key = "cashout-popup-click", name = "cashout")
        fun onWithdrawClick() {

            // Taps before the user info and a selected rule exist are ignored.
            if (selectedRule == null || userInfo == null) {
                return
            }
            Analytics.getInstance().onEvent(lifecycleActivity, "cashoutpg-click")
            submitWithdraw()

        }

        /**
         * 打开提现记录
         */
        fun onDataClick() {

            if (!ClickUtils.canClick()) return
            // Opens the withdrawal records screen.
            startActivity(Intent(lifecycleActivity, NewWithDrawDataActivity::class.java))

        }
    }

    /**
     * 随机金额解锁弹窗
     */
    @TrackEvent(desc = "随机金额解锁弹窗", key = "money-unlock-show", name = "money-unlock")
    fun showRandomUnlockedDialog() {
        // Shown after the "random" unlock result; its callback does nothing.
        lifecycleActivity?.let {
            val mDialog = XPopup.Builder(it)
            val popup = RandomTxGoldDialog(it) { }
            mDialog.asCustom(popup)
            popup.show()
        }
    }

    /**
     * The target is stored after showWithManager because that method resets it to null. The user
     * info observer then preselects the rule with this id.
     */
    fun showInFragmentManager(manager: FragmentManager?, withdrawId: Int) {
        showWithManager(manager)
        targetWithdrawId = "$withdrawId"
    }

    /**
     * 展示提现的dialog
     */
    fun showWithManager(manager: FragmentManager?) {
        // dismissSelf runs before show, and the fragment shown is the companion instance, which is
        // this object when it came from obtain().
        if (manager == null) {
            return
        }
        dismissSelf()
        instance?.show(manager, TAG)
        targetWithdrawId = null
    }

    /**
     * 显示错误提示弹窗
     */
    fun showErrorTipDialog(type: Int, tipMsg: String) {
        // The type decides the tip's content; this file uses 2 for a data error and 5 for a
        // blocked account status.
        lifecycleActivity?.let {
            val mDialog = XPopup.Builder(it)
            val popup = WithdrawTipDialog(it, type, tipMsg) { }
            mDialog.asCustom(popup)
            popup.show()
        }
    }

    /**
     * 显示绑定收款账号弹窗
     */
    @TrackEvent(desc = "打款失败弹窗", key = "cashout-popup-show", name = "cashout")
    fun showPayBindDialog() {
        // Binds the account for the current payType. Choosing 2 records the start time for the
        // bind report and starts Alipay binding, and other choices start WeChat binding. The
        // outcome arrives in alipayBindResult or wechatBindResult, which resubmit.
        lifecycleActivity?.let {
            val mDialog = XPopup.Builder(it)
            val popup = PayBindDialog(
                it,
                payType,
                @TrackEvent(desc = "打款失败弹窗-立即绑定", key = "cashout-popup-click", name = "cashout")
                { type: Int ->
                    if (type == 2) {
                        startTime = TimeUtils.currentTimeMillis()
                        mViewModel.bindAlipay()
                    } else {
                        mViewModel.bindWechat(ActionCode.WECHAT_BIND)
                    }
                },
                { }
            )
            mDialog.asCustom(popup)
            popup.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Saves whether the step view could show its gold animation on the first resume, before
        // allowing it; onDestroy puts the saved value back.
        couldShowGoldAnimation = couldShowGoldAnimation ?: NewHomeStepView.isCanShowGoldAnimation()
        NewHomeStepView.setCanShowGoldAnimation(true)
        // Logs a page view on every resume.
        Analytics.getInstance().onEvent(AppConfig.appContext, "cashoutpage_view")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Puts back the flag saved on the first resume; nothing is restored if onResume never ran.
        couldShowGoldAnimation?.let { NewHomeStepView.setCanShowGoldAnimation(it) }
        couldShowGoldAnimation = null
    }

    /**
     * Holds one cached fragment that obtain() creates on demand and dismissSelf clears when
     * WithdrawActivity is the host.
     */
    companion object Companion {
        private var instance: WithdrawFragment? = null
        private var TAG = "WithdrawFragment"

        /**
         * 获取实例对象，不存在时创建
         */
        @JvmStatic
        fun obtain(): WithdrawFragment {
            if (instance == null) {
                instance = WithdrawFragment()
            }
            return instance!!
        }

        /**
         * 获取Tag
         */
        fun getTagName(): String {
            return TAG
        }

    }
}
