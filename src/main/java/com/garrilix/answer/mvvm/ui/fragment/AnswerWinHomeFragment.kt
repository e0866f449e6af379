/*
 * Runs a challenge-and-withdraw home screen. It loads home and withdraw data through the view
 * model, shows the sign-up and challenge state, and leads the user through a withdraw made of
 * several steps. Each LiveData watched in createObserver goes to one handler, which updates views
 * or moves a flow forward. EventBus events and the bind-helper callbacks feed back into the same
 * flows. checkWithdrawFlow is the hub: it checks payment binding, phone verification, the reward
 * video and the captcha, in that order. When a check is passed, its callback clears the matching
 * flag on selectedWithdraw and calls checkWithdrawFlow again. The withdraw itself has two stages,
 * tracked by withdrawType going from 1 to 2. firstResume, onResume and setUserVisibleHint together
 * control the first load, the music and the result dialogs held back while the page is hidden.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FramentAnswerWinHomeBinding
import com.garrilix.answer.databinding.ItemWithdrawInfoBinding
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.adapter.PassWithdrawAdapter
import com.garrilix.answer.mvvm.ui.dialog.AnswerResultDialog
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.FinalPassFailDialog
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.answer.mvvm.ui.dialog.PassSecurityVerificationDialog
import com.garrilix.answer.mvvm.ui.dialog.PassSelectWithdrawWayDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerWinHomeViewModel
import com.common.withdraw.dialog.PayBindDialog
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.eventViewModel
import com.garrilix.common.auth.yidun.YiDunAuthManager
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.TabBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.xyjb.AnswerWinHomeBean
import com.garrilix.common.bean.xyjb.WithdrawInfoBean
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.event.ActionCode
import com.garrilix.common.event.TabSwitchEvent
import com.garrilix.common.event.WatchVideoEvent
import com.garrilix.common.network.Reloadable
import com.garrilix.common.network.Resource
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.DimensionUtils
import com.garrilix.common.utils.RouterUtils
import com.garrilix.common.utils.TimeUtils
import com.garrilix.common.utils.ali.AliAuthHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdConfig
import unnamed.AdLoadCallback
import unnamed.AdLoadRequest
import unnamed.AlipayBindListener
import unnamed.Analytics
import unnamed.AnswerStats
import unnamed.BindResultListener
import unnamed.DpUtils
import unnamed.LogUtil
import unnamed.PayHelper
import unnamed.PayReport
import unnamed.RewardAdListener
import unnamed.SpHelper
import unnamed.StatusBarHelper
import unnamed.StatusBarPadding
import unnamed.ToastUtils
import unnamed.WxBindHelper
import unnamed.clickNoRepeat

/**
 * Implements Reloadable so that onReload can refresh the page. It also implements the two bind
 * listeners because WxBindHelper and PayHelper are built with this fragment as their listener, so
 * bind outcomes arrive in the onWx and onAlipay callbacks below.
 */
class AnswerWinHomeFragment :
    BaseVmDbFragment<AnswerWinHomeViewModel, FramentAnswerWinHomeBinding>(),
    Reloadable,
    BindResultListener,
    AlipayBindListener {

    /**
     * Serves as the log tag and also as the "position" passed to the auth route. onUserVerityEvent
     * only reacts to events whose position equals this value.
     */
    val logTag: String = AnswerWinHomeFragment::class.java.simpleName

    /**
     * Popup references are kept so a later call can reuse or dismiss them. The security, energy
     * and withdraw-way popups are built once and shown again each time. The pay-bind, result and
     * final-fail popups are rebuilt on every call, after dismissing one that is still showing.
     */
    private var payBindPopup: BasePopupView? = null
    private var withdrawWayPopup: BasePopupView? = null
    private var passSecurityPopup: BasePopupView? = null
    private var energyOverPopup: BasePopupView? = null
    private var answerResultPopup: BasePopupView? = null
    private var finalPassFailPopup: BasePopupView? = null

    /**
     * At most one timer exists at a time: startCountdown cancels the old one first, and
     * cancelCountdown sets this field back to null.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Holds the last home data. Handlers change its fields in place (bmCgStatus, bind_phone,
     * bind_wx, bind_ali) so a flow can go on before the next refresh replaces the whole object.
     */
    private var answerWinHomeBean: AnswerWinHomeBean? = null
    /**
     * The withdraw item whose button was tapped. Its is_verify_phone, jlsp_num and
     * is_verify_captcha fields are cleared locally as each check in checkWithdrawFlow is passed.
     */
    private var selectedWithdraw: WithdrawInfoBean.WithdrawList? = null

    private var wxBindHelper: WxBindHelper? = null
    private var payHelper: PayHelper? = null

    /**
     * A single adapter instance, shared by initRecyclerView, withdrawInfo and the click wiring in
     * initEvent through getWithdrawAdapter.
     */
    private val passWithdrawAdapter by lazy { PassWithdrawAdapter() }

    private var bestInterAdPresenter: BestInterFullRewardAdPresenter? = null

    /**
     * Becomes true on the first drag of the withdraw list. After that, withdrawInfo keeps the
     * scroll hint hidden.
     */
    private var userScrolled = false

    /**
     * Set to the time the Alipay bind starts. onAlipayBindSuccess subtracts it from the current
     * time to report how long the bind took.
     */
    private var alipayBindStart: Long = 0L
    /**
     * Set just before the user leaves for the challenge. The next onResume reloads the data and
     * clears it.
     */
    private var refreshOnResume = false
    /**
     * True only when the play button triggered the sign-up. In that case signUpResult opens the
     * challenge instead of refreshing. It is cleared after every sign-up result.
     */
    private var awaitingCgResult = false
    /**
     * Set when a challenge result arrives while the page is not visible to the user.
     * setUserVisibleHint(true) then replays that result from the LiveData's current value.
     */
    private var pendingVisibleCheck = false

    /**
     * Stage of the two-step withdraw: 1 for the first request and 2 once the first succeeds. It is
     * sent as a string, and each new tap on a withdraw button sets it back to 1.
     */
    private var withdrawType: Int? = 1
    /**
     * Stays -1 until checkWithdrawFlow picks a way. With 1, showPayBindDialog uses the WeChat bind
     * helper; with any other value it uses the Alipay path. The payment dialog treats 1 as cash.
     */
    private var withdrawWay: Int = -1

    /**
     * Built once on the first captcha and reused for every later captcha shown by this fragment.
     */
    private var captchaListener: CaptchaListener? = null

    /**
     * True until the first onResume finishes, so the code can tell the first resume from a later
     * return to the page.
     */
    private var firstResume = true
    /**
     * Makes sure the music is resumed only once, when home data is first present after the view is
     * created.
     */
    private var firstBindCheck = true
    /**
     * Guards loadOnce so the first refresh happens only once per view.
     */
    private var initialLoaded = false

    // 倒计时结束后需要重新查询闯关结果
    private var countdownFinished = false

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleBar.root.setBackgroundColor(Color.WHITE)
        this.initStatusBar()
        initEvent()
        startShakeAnimation()
        // The isRegistered check is there because EventBus throws when the same subscriber
        // registers twice. onDestroyView unregisters the fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        wxBindHelper = WxBindHelper(lifecycleActivity, this)
        payHelper = PayHelper(lifecycleActivity, this)
        this.initYiDunAuth()
        mDatabind.refreshLayout.setEnabledRefresh(false)
        initRecyclerView()
        updateCountdownText(0)
        mDatabind.tvPassDesc.text = Html.fromHtml("再过<font color='#F54322'>1000</font>关，即可赢取<font color='#F54322'>1000</font>元现金", Html.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Each LiveData maps to exactly one handler, and every observer is bound to this fragment's
     * lifecycle. The handlers are the only place where view-model results change the page.
     */
    override fun createObserver() {
        mViewModel.homeDataResult.observe(this) { answerWinHomeBean(it) }
        mViewModel.withdrawInfoResult.observe(this) { withdrawInfo(it) }
        mViewModel.signUpResult.observe(this) { signUpResult(it) }
        mViewModel.takeLivesResult.observe(this) { takeLivesResult(it) }
        mViewModel.challengeResult.observe(this) { challengeStatus(it) }
        mViewModel.bindPhoneResult.observe(this) { phoneBound(it) }
        mViewModel.alipayAuthResult.observe(this) { alipayAuth(it) }
        mViewModel.verifyPhoneResult.observe(this) { phoneVerified(it) }
        mViewModel.captchaVerifyResult.observe(this) { yiDunVerify(it) }
        mViewModel.captchaVerifyErrorResult.observe(this) { yiDunError(it) }
        mViewModel.withdrawResult.observe(this) { withdrawResult(it) }
        mViewModel.applyWithdrawResult.observe(this) { withdrawComplete(it) }
        mViewModel.finalPassFailResult.observe(this) { onFinalPassFail(it) }
        // This shared end-of-time event has the same effect as the local timer's onFinish: it
        // stops the timer, marks countdownFinished and refreshes. Either source therefore leads
        // updatePassState to query the challenge result.
        eventViewModel.passTimeEndEvent.observeInFragment(this) {
            if (it == true) {
                cancelCountdown()
                countdownFinished = true
                refreshData()
            }
        }
    }

    /**
     * Stops the refresh spinner and passes the resource to the layout binding. It then caches the
     * data and redraws. The cache is replaced even when the load fails, so a failed resource
     * without data leaves answerWinHomeBean null.
     */
    private fun answerWinHomeBean(resource: Resource<AnswerWinHomeBean>?) {
        mDatabind.refreshLayout.setRefreshing(false)
        mDatabind.setResource(resource)
        answerWinHomeBean = resource?.data
        updatePassState(resource)
    }

    @SuppressLint("SetTextI18n")
    private fun updatePassState(resource: Resource<AnswerWinHomeBean>?) {
        if (isPageInvalid) return
        if (answerWinHomeBean != null && firstBindCheck) {
            AnswerStats.resumeMusic()
            firstBindCheck = false
        }
        if (resource?.status != Status.SUCCESS) return

        // Any status other than 3 resets the preference key. That way the result query in the
        // status 3 branch runs once each time the status moves into 3.
        if ((answerWinHomeBean?.bmCgStatus ?: 0) != 3) {
            SpHelper.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)
        }
        val cgingInfo = answerWinHomeBean?.cgingInfo
        // countdownFinished is only set by the timer ending or by passTimeEndEvent. The result is
        // queried only when the server also reports no time left. For example, if the timer ends
        // but the server still reports 5 seconds, the flag stays true and the status 2 branch
        // starts a new 5-second countdown.
        if ((cgingInfo?.remainingTime ?: 0) <= 0 && countdownFinished) {
            countdownFinished = false
            LogUtil.d("报名结果11", "${cgingInfo?.remainingTime ?: 0}   $countdownFinished")
            showResultDialog()
        }
        when (answerWinHomeBean?.bmCgStatus) {
            1 -> {
                mDatabind.tvPassTip.text = "请点击下方按钮去参与闯关吧！"
                mDatabind.tpbPassProgressbar.gone()
                mDatabind.tvPassDesc.text = Html.fromHtml("报名闯关，最高可得<font color='#F54322'>1000元</font>", Html.FROM_HTML_MODE_LEGACY)
                // In status 1, a missing or zero bm_count leads to an automatic sign-up, whose
                // result arrives in signUpResult. Otherwise the earlier challenge result is
                // queried. The same choice appears in checkBmStatus.
                if ((answerWinHomeBean?.bm_count ?: 0) <= 0) {
                    mViewModel.signUp()
                } else {
                    LogUtil.d("报名结果22", (answerWinHomeBean?.bm_count ?: 0).toString())
                    showResultDialog()
                }
            }

            2 -> {
                // In status 2, the progress bar and text come from cgNum. For example, cgNum 250
                // shows 750 levels left and progress 250 out of 1000. remainingTime is in seconds
                // and is multiplied by 1000 for the timer.
                val cgNum = cgingInfo?.cgNum ?: 0
                updateCountdownText((cgingInfo?.remainingTime ?: 0).toLong())
                mDatabind.tpbPassProgressbar.visible()
                mDatabind.tvPassDesc.text = Html.fromHtml(
                    "再过<font color='#F54322'>" + (1000 - cgNum) + "</font>关，即可赢取<font color='#F54322'>1000</font>元现金",
                    Html.FROM_HTML_MODE_LEGACY
                )
                mDatabind.tpbPassProgressbar.apply {
                    max = 1000
                    progress = cgNum
                }
                // The timer is cancelled before the remaining-time check, so a refresh that
                // reports no time left also stops a countdown that is still running.
                cancelCountdown()
                if ((cgingInfo?.remainingTime ?: 0) > 0) {
                    startCountdown((cgingInfo?.remainingTime ?: 0) * 1000L)
                }
            }

            3 -> {
                mDatabind.tvPassTip.text = "闯关活动已结束"
                mDatabind.tpbPassProgressbar.gone()
                val drawRule = answerWinHomeBean?.drawRule
                // In status 3, the text depends on money. A positive money shows drawRule.num more
                // levels for drawRule.money. Zero or a missing value ("0") shows routine_money
                // still to earn.
                val money = drawRule?.money ?: "0"
                mDatabind.tvPassDesc.text = if (money.toFloat() > 0.0F) {
                    Html.fromHtml(
                        "再闯<font color='#F54322'>${drawRule?.num}关，</font>可提现<font color='#F0393A'>${drawRule?.money}元</font>",
                        Html.FROM_HTML_MODE_LEGACY
                    )
                } else {
                    Html.fromHtml(
                        "再赚<font color='#F54322'>${drawRule?.routine_money}</font>元，即可提现",
                        Html.FROM_HTML_MODE_LEGACY
                    )
                }
                if (!SpHelper.getBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)) {
                    LogUtil.d(
                        "报名结果33",
                        SpHelper.getBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false).toString()
                    )
                    showResultDialog()
                    SpHelper.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                }
            }

            // Status 4 only shows text: no countdown, sign-up or result query runs here.
            4 -> {
                val drawRule = answerWinHomeBean?.drawRule
                mDatabind.tvPassTip.text = "闯关活动已结束,恭喜您闯关成功"
                mDatabind.tpbPassProgressbar.gone()
                mDatabind.tvPassDesc.text = Html.fromHtml(
                    "再赚<font color='#F54322'>${drawRule?.routine_money}</font>元，即可提现",
                    Html.FROM_HTML_MODE_LEGACY
                )
            }
        }
    }

    /**
     * Runs only on a live page, and the "phone" key limits it to one call every 500 ms, so
     * repeated flow re-runs don't stack permission prompts.
     */
    private fun requestPhonePermissionIfNeeded() {
        if (isPageInvalid) return
        if (!ClickUtils.isValidClick("phone", 500)) return
        requestPhonePermission()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @TargetApi(Build.VERSION_CODES.M)
    fun requestPhonePermission() {
        val permissionArrayList = ArrayList<String>()
        if (getContext() == null) {
            return
        }
        var permission = "android.permission.READ_PHONE_STATE"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permission = "android.permission.READ_PHONE_NUMBERS"
        }
        try {
            if (ContextCompat.checkSelfPermission(context!!, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionArrayList.add(permission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (permissionArrayList.isEmpty()) {
            YiDunAuthManager.getInstance().fetchToken { token: String, accessToken: String ->
                if (token.isNotEmpty() && accessToken.isNotEmpty()) {
                    if (!isPageInvalid) {
                        mViewModel.verifyPhone(token, accessToken)
                    }
                } else if (!isPageInvalid) {
                    navigateAuth()
                }
            }
        } else {
            requestPermissions(permissionArrayList.toTypedArray(), 1000)
        }
    }

    /**
     * Takes seconds. The spans run from index 7 to length minus 4, which covers only the formatted
     * duration: the prefix "闯关进度将于 " is 7 characters and the suffix " 后失效" is 4. Changing either
     * literal means changing these offsets too.
     */
    private fun updateCountdownText(time: Long) {
        val text = "闯关进度将于 " + TimeUtils.formatDuration(time) + " 后失效"
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            AbsoluteSizeSpan(16, true),
            7,
            text.length - 4,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.WHITE),
            7,
            text.length - 4,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mDatabind.tvPassTip.text = spannableString
    }

    /**
     * Only a successful confirmation closes the final-fail dialog and switches tabs. A failure
     * leaves the dialog open.
     */
    private fun onFinalPassFail(isSuccess: Boolean) {
        if (isSuccess) {
            finalPassFailPopup?.dismiss()
            postTabEvent()
        }
    }

    /**
     * On success it clears is_verify_phone, so checkWithdrawFlow gets past the phone check. On
     * failure it initialises YiDun again, and that callback opens the auth route. The route
     * carries logTag, the position that onUserVerityEvent matches.
     */
    private fun phoneVerified(isVerified: Boolean) {
        if (isPageInvalid) return
        if (isVerified) {
            selectedWithdraw?.is_verify_phone = 0
            ToastUtils.show("手机号认证成功")
            checkWithdrawFlow()
        } else {
            YiDunAuthManager.getInstance().init(lifecycleActivity!!) {
                if (!isPageInvalid) {
                    navigateAuth()
                }
            }
        }
    }

    /**
     * Marks the phone as bound locally, so the result dialog's type 1 path goes straight to the
     * withdraw-way dialog. It also closes the security dialog and opens the withdraw-way dialog
     * now.
     */
    private fun phoneBound(isBindPhone: Boolean) {
        if (isBindPhone) {
            answerWinHomeBean?.bind_phone = true
            passSecurityPopup?.dismiss()
            showWithdrawWayDialog()
        }
    }

    /**
     * Status 2 skips the lives check and opens AnswerQYActivity. Any other status needs at least
     * one life, otherwise the energy dialog opens, and then posts the tab switch. refreshOnResume
     * is set so returning to the page reloads it.
     */
    private fun startActivityForChallenge() {
        if (answerWinHomeBean?.bmCgStatus != 2 && (answerWinHomeBean?.live?.lives ?: 0) <= 0) {
            showEnergyOverDialog()
            return
        }
        refreshOnResume = true
        if (answerWinHomeBean?.bmCgStatus != 2) {
            postTabEvent()
        } else {
            startActivity(Intent(lifecycleActivity, AnswerQYActivity::class.java))
        }
    }

    /**
     * The span count is the largest place, doubled when odd. For example, places 1 and 3 give 3,
     * which becomes 6; a largest place of 2 stays 2; a null list gives 1, which becomes 2.
     * initRecyclerView's starting value of 6 is replaced here.
     */
    private fun withdrawInfo(bean: WithdrawInfoBean?) {
        val manager = mDatabind.rvWithdraw.layoutManager as GridLayoutManager
        var maxPlace = 1
        val list = bean?.list
        if (list != null) {
            maxPlace = list.maxOfOrNull { it.place ?: 1 } ?: 1
        }
        manager.spanCount = if (maxPlace % 2 != 0) maxPlace * 2 else maxPlace
        getWithdrawAdapter().setList(bean?.list)
        // The check is posted to run after the new items are laid out, so the scroll range and
        // extent describe the updated list.
        mDatabind.root.post {
            // 列表可滚动且用户还未滑动时显示滑动提示
            val extent = mDatabind.rvWithdraw.computeVerticalScrollExtent()
            if (mDatabind.rvWithdraw.computeVerticalScrollRange() > extent && !userScrolled) {
                mDatabind.stvScrollTip.visible()
            } else {
                mDatabind.stvScrollTip.gone()
            }
        }
        updateRollingInfo(bean?.lb_list)
    }

    /**
     * Only "1" counts as success. The local status is set to 2 at once, so
     * startActivityForChallenge skips its lives check and opens the challenge activity.
     * awaitingCgResult is cleared after every result, success or not.
     */
    private fun signUpResult(text: String?) {
        if (!isPageInvalid && text == "1") {
            answerWinHomeBean?.bmCgStatus = 2
            if (awaitingCgResult) {
                startActivityForChallenge()
            } else {
                refreshData()
            }
        }
        awaitingCgResult = false
    }

    /**
     * The energy dialog is dismissed on every result. The refresh and the toast happen only when a
     * result is present.
     */
    private fun takeLivesResult(result: TakeLivesBean.Result?) {
        energyOverPopup?.dismiss()
        if (result != null) {
            refreshData()
            ToastUtils.show("免费领能量成功")
        }
    }

    /**
     * A result that arrives while the page is hidden is not lost: it is recorded and handled by
     * setUserVisibleHint when the page becomes visible.
     */
    private fun challengeStatus(result: AnswerQYResultBean.Result?) {
        if (!isPageInvalid && result != null) {
            if (userVisibleHint) {
                handleChallengeResult(result)
            } else {
                pendingVisibleCheck = true
            }
        }
    }

    /**
     * bm_cg_status 2 shows the result dialog in mode 0. Status 5 with no surplus sign-ups left
     * shows the final-fail dialog; status 5 with some left shows mode 1. Any other status is
     * ignored.
     */
    private fun handleChallengeResult(result: AnswerQYResultBean.Result?) {
        if (result == null) return
        val bm_cg_status = result.bm_cg_status
        if (bm_cg_status == 2) {
            showChallengeResultDialog(0)
        } else if (bm_cg_status == 5) {
            if ((result.bm_surplus_count ?: 0) <= 0) {
                showFinalPassFailDialog()
            } else {
                showChallengeResultDialog(1)
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun alipayAuth(result: AlipayAuthBean.Result?) {
        if (!isPageInvalid && result != null && lifecycleActivity != null) {
            AliAuthHelper.auth(
                lifecycleActivity!!,
                result.auth_str ?: "",
                { authCode: String -> payHelper?.bindAlipay(authCode) },
                { }
            )
        }
    }

    /**
     * A true result clears the captcha flag, so re-running checkWithdrawFlow gets past the captcha
     * check and reaches the withdraw request.
     */
    private fun yiDunVerify(result: YiDunVerifyBean.Result) {
        if (isPageInvalid) return
        if (result.result == true) {
            selectedWithdraw?.is_verify_captcha = false
            checkWithdrawFlow()
        }
    }

    /**
     * When captcha_verify_out is true, the shared Captcha instance is destroyed before any message
     * is shown. An empty message shows no toast.
     */
    private fun yiDunError(result: YiDunVerifyErrorBean.Result?) {
        if (!isPageInvalid && result != null) {
            if (result.captcha_verify_out == true) {
                try {
                    Captcha.getInstance().destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!TextUtils.isEmpty(result.captcha_verify_out_text)) {
                ToastUtils.show(result.captcha_verify_out_text.toString())
            }
        }
    }

    /**
     * After a first-stage success, the stage moves to 2, and the next request passes through the
     * video check, then the captcha check, then a direct second withdraw. Each check, once
     * cleared, comes back through checkWithdrawFlow with withdrawType 2. After a second-stage
     * success, the payment dialog shows the returned money and the page refreshes.
     */
    private fun withdrawResult(result: WithdrawResultBean.Result?) {
        if (isPageInvalid || result == null) return
        val type = withdrawType
        if (type != null && type == 1) {
            // 第一次提现成功后进入视频提现
            withdrawType = 2
            if (selectedWithdraw?.jlsp_num == 1) {
                ADTransitionDialog.showAd(lifecycleActivity) {
                    showRewardAd(RewardVideoParam().apply {
                        position = ActionCode.WIN_WITHDRAW_VIDEO
                        this.type = 20050
                    })
                }
                return
            }
            if (selectedWithdraw?.is_verify_captcha == true) {
                showCaptcha()
                return
            }
            mViewModel.withdraw(
                withdrawType.toString(),
                selectedWithdraw?.withdraw_id.toString(),
                withdrawWay.toString()
            )
            return
        }
        if (type != null && type == 2) {
            showWithdrawPaymentDialog(result.money, withdrawWay)
            refreshData()
        }
    }

    /**
     * Handles the apply-withdraw result. The withdraw-way dialog closes in every case, and the
     * success toast shows only on success.
     */
    private fun withdrawComplete(success: Boolean) {
        if (isPageInvalid) return
        withdrawWayPopup?.dismiss()
        if (success) {
            ToastUtils.show(getString(R.string.apply_withdraw_success))
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showPassSecurityDialog() {
        if (lifecycleActivity == null) return
        if (passSecurityPopup == null) {
            val builder = DialogUtils.getPopupBuilder(requireActivity())
            builder.dismissOnTouchOutside(true)
            builder.dismissOnBackPressed(true)
            val dialog = PassSecurityVerificationDialog(lifecycleActivity!!, mViewModel)
            builder.asCustom(dialog)
            passSecurityPopup = dialog
        }
        passSecurityPopup?.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        if (lifecycleActivity == null) return
        if (energyOverPopup == null) {
            val builder = DialogUtils.getPopupBuilder(requireActivity())
            builder.maxWidth(DimensionUtils.getScreenWidth(context) - DpUtils.dp2px(40f))
            val dialog = EnergyOverDialog(lifecycleActivity!!) {
                mViewModel.takeLives()
            }
            builder.asCustom(dialog)
            energyOverPopup = dialog
        }
        energyOverPopup?.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showFinalPassFailDialog() {
        if (lifecycleActivity == null) return
        if (finalPassFailPopup?.isShow == true) {
            finalPassFailPopup?.dismiss()
        }
        val builder = DialogUtils.getPopupBuilder(requireActivity())
        val dialog = FinalPassFailDialog(lifecycleActivity!!) {
            mViewModel.confirmFinalPassFail()
        }
        builder.asCustom(dialog)
        finalPassFailPopup = dialog
        dialog.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showChallengeResultDialog(result: Int) {
        if (lifecycleActivity == null) return
        if (answerResultPopup?.isShow == true) {
            answerResultPopup?.dismiss()
        }
        val builder = DialogUtils.getPopupBuilder(requireActivity())
        val value = mViewModel.challengeResult.value
        val dialog = AnswerResultDialog(lifecycleActivity!!, result, value, { type: Int ->
            if (type == 0) {
                mViewModel.signUp()
            } else if (type == 1) {
                if (answerWinHomeBean?.bind_phone == false) {
                    showPassSecurityDialog()
                } else {
                    showWithdrawWayDialog()
                }
            }
        }, {
            if (result == 1) {
                postTabEvent()
            }
        })
        builder.asCustom(dialog)
        answerResultPopup = dialog
        dialog.show()
    }

    /**
     * The scale animation is attached to the go button. With repeatCount 5 the shake animator runs
     * six times, then the end listener restarts it after one second, so it keeps looping in bursts
     * of six shakes.
     */
    private fun startShakeAnimation() {
        val shakeAnimation = AnimationUtils.loadAnimation(
            lifecycleActivity,
            R.anim.btn_scale_anim
        )
        mDatabind.clGoAnswer.animation = shakeAnimation

        val animator = AnimatorInflater.loadAnimator(
            context,
            R.animator.anim_infinite_shake
        ) as ObjectAnimator
        animator.repeatCount = 5
        animator.target = mDatabind.ivShake
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                mDatabind.ivShake.postDelayed({ animator.start() }, 1000)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    /**
     * Makes the status bar transparent and pads the status-bar spacer by the bar's height, so the
     * content starts below the system bar.
     */
    private fun initStatusBar() {
        StatusBarHelper.setTransparentStatusBar(requireActivity())
        StatusBarPadding.applyPadding(
            mDatabind.flStatusBar,
            StatusBarHelper.getStatusBarHeight(
                requireActivity()
            )
        )
    }

    /**
     * A null or empty list clears the flipper, stops it and hides it. Otherwise the views are
     * rebuilt from scratch on every call: one inflated item per entry, then flipping starts again.
     */
    private fun updateRollingInfo(list: List<WithdrawInfoBean.Lb_list>?) {
        if (list.isNullOrEmpty()) {
            mDatabind.vfRollingInfo.run {
                removeAllViews()
                if (isFlipping) {
                    stopFlipping()
                }
                gone()
            }
            return
        }
        mDatabind.vfRollingInfo.visible()
        mDatabind.vfRollingInfo.run {
            removeAllViews()
            if (isFlipping) {
                stopFlipping()
            }
            for (i in list.indices) {
                addView(
                    ItemWithdrawInfoBinding.inflate(layoutInflater).apply {
                        setItem(
                            list[i]
                        )
                    }.root
                )
            }
            startFlipping()
        }
    }

    /**
     * Posts a TabSwitchEvent with two TabBean values, ids 22 and 20, where only the first is given
     * a name. It is called after a sign-up outside status 2, after confirming the final fail, and
     * when a mode 1 result dialog closes.
     */
    private fun postTabEvent() {
        EventBus.getDefault().post(TabSwitchEvent(TabBean().apply {
            id = 22
            name = "赢千元"
        }, TabBean().apply { id = 20 }))
    }

    private fun initRecyclerView() {
        mDatabind.rvWithdraw.run {
            // Starts with 6 spans. withdrawInfo resets the count once the list arrives.
            layoutManager = GridLayoutManager(context, 6)
            adapter = getWithdrawAdapter()
        }
    }

    private fun getWithdrawAdapter(): PassWithdrawAdapter = passWithdrawAdapter

    private fun initEvent() {
        // If data has not arrived after 4 s, the spinner is hidden as a fallback. When the data
        // arrives sooner, answerWinHomeBean hides the spinner itself.
        mDatabind.refreshLayout.setOnRefreshListener {
            mDatabind.root.postDelayed({
                if (!isPageInvalid) {
                    mDatabind.refreshLayout.setRefreshing(false)
                }
            }, 4000)
            refreshData()
        }
        mDatabind.sclMusicSwitch.clickNoRepeat {
            // The preference defaults to on, so the first tap turns the music off.
            val enabled = !SpHelper.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
            SpHelper.putBoolean("KEY_OPEN_ANSWER_MUSIC", enabled)
            setMusicEnabled(enabled)
        }

        mDatabind.rvWithdraw.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only an actual drag counts as the user scrolling, so settling or programmatic
                // scrolls leave the hint alone.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolled = true
                    mDatabind.stvScrollTip.gone()
                }
            }
        })

        getWithdrawAdapter().run {
            addChildClickViewIds(R.id.scl_immediately_withdraw)
            // Limited to one tap every 500 ms. Each tap counts toward a stored total that is
            // reported in buckets "1", "2" or "3次及以上"; for example, the fourth tap reports the
            // third bucket. It then selects the item, sets the stage back to 1 and starts
            // checkWithdrawFlow.
            setOnItemChildClickListener { _, view, position ->
                val item = getItem(position)
                when (view.id) {
                    R.id.scl_immediately_withdraw -> {
                        if (!ClickUtils.isValidClick("withdraw", 500)) return@setOnItemChildClickListener
                        val times = SpHelper.getInt(
                            "KEY_CLICK_WIN_IMMEDIATELY_WITHDRAW_COUNT", 0
                        ) + 1
                        val timesDesc = when (times) {
                            1 -> "1"
                            2 -> "2"
                            else -> "3次及以上"
                        }
                        Analytics.onEvent(
                            AppConfig.instance,
                            "1000yuan-homepage",
                            "count-cashout-click",
                            timesDesc
                        )
                        SpHelper.putInt("KEY_CLICK_WIN_IMMEDIATELY_WITHDRAW_COUNT", times)
                        selectedWithdraw = item
                        withdrawType = 1
                        checkWithdrawFlow()
                    }
                }
            }
        }

        mDatabind.stvRule.clickNoRepeat {
            val activityUrl = answerWinHomeBean?.ctivity_rules_link
            // An empty or missing rules link shows a toast instead of opening the web page.
            if (!TextUtils.isEmpty(activityUrl)) {
                WebViewActivity.start(lifecycleActivity, activityUrl, "闯关活动规则", false)
            } else {
                ToastUtils.show("暂无链接")
            }
        }

        mDatabind.clGoAnswer.clickNoRepeat {
            // Clicks are counted the same way as withdraw taps. checkBmStatus returns false in
            // status 1 after starting a sign-up or a result query, so the challenge opens only for
            // other statuses.
            if (!ClickUtils.isValidClick("play", 500)) return@clickNoRepeat
            val times = SpHelper.getInt(
                "KEY_CLICK_WIN_PASS_COUNT", 0
            ) + 1
            val timesDesc = when (times) {
                1 -> "1"
                2 -> "2"
                else -> "3次及以上"
            }
            Analytics.onEvent(
                AppConfig.instance,
                "1000yuan-homepage",
                "count-play-click",
                timesDesc
            )
            SpHelper.putInt("KEY_CLICK_WIN_PASS_COUNT", times)
            if (!checkBmStatus()) return@clickNoRepeat
            startActivityForChallenge()
        }
    }

    private fun setMusicEnabled(enabled: Boolean) {
        // Music resumes only once home data exists. Pausing happens whether or not data exists.
        // The icon always follows the chosen state.
        if (enabled) {
            answerWinHomeBean?.let {
                AnswerStats.resumeMusic()
            }
            mDatabind.ivMusic.setImageResource(R.drawable.ic_voice_open)
        } else {
            AnswerStats.pauseMusic()
            mDatabind.ivMusic.setImageResource(R.drawable.ic_voice_close)
        }
    }

    private fun cancelCountdown() {
        // The field is only cleared when a timer existed, which keeps cancelCountdown safe to call
        // more than once.
        countDownTimer?.run {
            cancel()
            countDownTimer = null
        }
    }

    /**
     * Takes milliseconds and ticks every second, showing whole seconds. For example, 90000 ms
     * shows 90, then 89, and so on. onFinish records the end and refreshes, so updatePassState
     * queries the result once the server agrees no time is left.
     */
    private fun startCountdown(time: Long) {
        cancelCountdown()
        countDownTimer = object :
            CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateCountdownText(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                cancelCountdown()
                countdownFinished = true
                refreshData()
            }
        }
        countDownTimer?.start()
    }

    private fun navigateAuth() {
        // The position in the bundle is logTag, which is the value onUserVerityEvent matches when
        // verification comes back.
        RouterUtils.navigate(
            "/b_walk_feed/MessageAuthActivity", bundleOf(
                Pair(
                    "position",
                    logTag
                )
            )
        )
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        if (lifecycleActivity == null) return
        YiDunAuthManager.getInstance().init(lifecycleActivity!!) {
            if (!isPageInvalid) {
                navigateAuth()
            }
        }
    }

    // 报名状态为 1 时先处理报名，返回是否可继续闯关
    private fun checkBmStatus(): Boolean {
        val bmCgStatus = answerWinHomeBean?.bmCgStatus ?: 0
        if (bmCgStatus == 1) {
            // Setting awaitingCgResult makes a successful sign-up started from here open the
            // challenge at once, instead of just refreshing the page.
            if ((answerWinHomeBean?.bm_count ?: 0) <= 0) {
                awaitingCgResult = true
                mViewModel.signUp()
            } else {
                LogUtil.d("报名结果44", (answerWinHomeBean?.bm_count ?: 0).toString())
                showResultDialog()
            }
            return false
        }
        return true
    }

    /**
     * Marks the captcha as showing in AppConfig before anything else. A non-empty validate token
     * is sent with the item's captcha_id to verifyCaptcha, whose result reaches yiDunVerify. An
     * empty token reports a failure instead. Nothing is shown when the item has no captcha_id.
     */
    private fun showCaptcha() {
        AppConfig.instance.setCaptchaShowing(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    LogUtil.d(logTag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtil.d(
                        logTag,
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    )
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtil.d(logTag, "YiDunVerify 验证成功 ")
                        if (selectedWithdraw != null) {
                            mViewModel.verifyCaptcha(
                                validate,
                                selectedWithdraw?.captcha_id ?: ""
                            )
                        }
                    } else {
                        LogUtil.d(logTag, "YiDunVerify 验证失败 ")
                        mViewModel.reportCaptchaFail()
                    }
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE ->
                            LogUtil.d(logTag, "YiDunVerify onClose 用户关闭验证码 ")

                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE ->
                            LogUtil.d(logTag, "YiDunVerify onClose 校验通过，流程自动关闭 ")

                        Captcha.CloseType.TIP_CLOSE ->
                            LogUtil.d(logTag, "YiDunVerify onClose loading关闭")

                        else -> {}
                    }
                }

                override fun onError(code: Int, msg: String) {
                    LogUtil.d(logTag, "YiDunVerify code = $code msg = $msg")
                }
            }
        }
        selectedWithdraw?.let {
            if (!TextUtils.isEmpty(it.captcha_id)) {
                val captchaId = selectedWithdraw?.captcha_id
                val captchaMode = CaptchaConfiguration.ModeType.MODE_CAPTCHA
                // The item's verify_mode is compared with the string form of MODE_CAPTCHA. Any
                // other value, including null, uses the intelligent no-sense mode.
                val isModeCaptcha =
                    captchaMode.toString() == selectedWithdraw?.verify_mode
                LogUtil.d(
                    logTag,
                    "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha"
                )
                val configuration =
                    CaptchaConfiguration.Builder().captchaId(
                        captchaId
                    )
                        .size("small")
                        .mode(if (!isModeCaptcha) CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE else captchaMode)
                        .listener(captchaListener)
                        .timeout(10000L)
                        .debug(AppConfig.instance.isDebug())
                        .build(
                            lifecycleActivity
                        )
                // The 10-second timeout, small size and debug flag are fixed here. Validation
                // starts as soon as the configuration is initialised.
                Captcha.getInstance().init(configuration).validate()
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun showWithdrawPaymentDialog(
        money: String?,
        txfs: Int?
    ) {
        if (lifecycleActivity == null || isPageInvalid) {
            return
        }
        val isCash = txfs == 1

        DialogUtils.getPopupBuilder(lifecycleActivity!!)
            .maxWidth(DimensionUtils.getScreenWidth(lifecycleActivity))
            .popupHeight(DimensionUtils.getScreenHeight(lifecycleActivity))
            .shadowBgColor(Color.parseColor("#cc000000"))
            .asCustom(MakePaymentDialog(lifecycleActivity!!, money ?: "0.00", if (isCash) 1 else 0, null, "赢千元首页提现打款", true) {
            }
            )
            .show()
    }

    /**
     * Shows no dialog by itself. After 600 ms it asks for the challenge result, and
     * challengeStatus decides which dialog to show.
     */
    private fun showResultDialog() {
        mDatabind.root.postDelayed({
            mViewModel.queryChallengeResult()
        }, 600)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun showPayBindDialog(txfs: Int) {
        if (lifecycleActivity == null) {
            return
        }
        if (isPageInvalid) {
            return
        }
        if (payBindPopup?.isShow == true) {
            payBindPopup?.dismiss()
        }
        val builder = DialogUtils.getPopupBuilder(lifecycleActivity!!)
        builder.maxWidth(DimensionUtils.getScreenWidth(lifecycleActivity) - DpUtils.dp2px(80f))
        val dialog = PayBindDialog(lifecycleActivity!!, txfs, {
            if (txfs == 1) {
                wxBindHelper?.startBind()
            } else {
                alipayBindStart = System.currentTimeMillis()
                payHelper?.startBind()
            }
        })
        builder.asCustom(dialog)
        payBindPopup = dialog
        dialog.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawWayDialog() {
        if (lifecycleActivity == null) return
        if (withdrawWayPopup == null) {
            val builder = DialogUtils.getPopupBuilder(requireActivity())
            builder.maxWidth(DimensionUtils.getScreenWidth(context) - DpUtils.dp2px(40f))
            val dialog = PassSelectWithdrawWayDialog(lifecycleActivity!!, mViewModel)
            builder.asCustom(dialog)
            withdrawWayPopup = dialog
        }
        withdrawWayPopup?.show()
    }

    /**
     * Every check that needs user action shows a dialog or starts a step, then returns. Its
     * callback clears the flag and calls this method again, until all checks pass and the withdraw
     * request is sent. With no selected item it does nothing.
     */
    private fun checkWithdrawFlow() {
        if (selectedWithdraw == null) {
            return
        }

        // Only an explicit false for bind_ali runs the binding check; true or null sets the way to
        // 2 without checking. For example, txfs 1 with money 0.5 and bind_wx false opens the
        // WeChat bind, while money 0.2 switches to way 2 and opens the Alipay bind.
        if (answerWinHomeBean?.bind_ali == false) {
            if (selectedWithdraw?.txfs == 1) {
                LogUtil.d("闯关提现", (selectedWithdraw?.money?.toFloat() ?: 0F).toString())
                // 微信提现金额不低于 0.3 元才走微信，否则走支付宝
                if ((selectedWithdraw?.money?.toFloat() ?: 0F) >= 0.3f) {
                    LogUtil.d("闯关提现111", (selectedWithdraw?.money?.toFloat() ?: 0F).toString())
                    withdrawWay = 1
                    if (answerWinHomeBean?.bind_wx == false) {
                        showPayBindDialog(1)
                        return
                    }
                } else {
                    withdrawWay = 2
                    if (answerWinHomeBean?.bind_ali == false) {
                        showPayBindDialog(2)
                        return
                    }
                }
            } else if (selectedWithdraw?.txfs == 2) {
                withdrawWay = 2
                if (answerWinHomeBean?.bind_ali == false) {
                    showPayBindDialog(2)
                    return
                }
            }
        } else {
            withdrawWay = 2
        }

        // The phone check applies in both stages. It is cleared by phoneVerified or
        // onUserVerityEvent.
        if (selectedWithdraw?.is_verify_phone == 1) {
            requestPhonePermissionIfNeeded()
            return
        }

        // The video check applies only in the second stage. onWatchVideoEvent clears jlsp_num and
        // calls this method again.
        if (withdrawType == 2 && selectedWithdraw?.jlsp_num == 1) {
            ADTransitionDialog.showAd(
                lifecycleActivity
            ) {
                showRewardAd(RewardVideoParam().apply {
                    position = ActionCode.WIN_WITHDRAW_VIDEO
                    type = 20050
                })
            }
            return
        }
        // The captcha, like the video, is asked before the second withdraw.
        if (withdrawType == 2 && selectedWithdraw?.is_verify_captcha == true) {
            showCaptcha()
            return
        }

        // All three values are sent as strings. The response comes back through withdrawResult,
        // which chooses the next stage.
        mViewModel.withdraw(
            withdrawType.toString(),
            selectedWithdraw?.withdraw_id.toString(),
            withdrawWay.toString()
        )
    }

    /**
     * Reloads home data and withdraw info together. Their results arrive separately in
     * answerWinHomeBean and withdrawInfo.
     */
    private fun refreshData() {
        mViewModel.loadHomeData()
        mViewModel.loadWithdrawInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        if (isPageInvalid) return
        if (event == null) return
        if (TextUtils.isEmpty(event.code)) return
        if (event.position == ActionCode.WIN_BIND_WX.toString()) {
            wxBindHelper?.handleAuthCode(event.code)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1000 -> {
                YiDunAuthManager.getInstance().fetchToken { token: String, accessToken: String ->
                    if (token.isNotEmpty() && accessToken.isNotEmpty()) {
                        if (!isPageInvalid) {
                            mViewModel.verifyPhone(token, accessToken)
                        }
                    } else if (!isPageInvalid) {
                        navigateAuth()
                    }
                }
            }

            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (isPageInvalid) return
        if (event == null) return
        if (event.position == logTag) {
            selectedWithdraw?.is_verify_phone = 0
            view?.postDelayed({
                checkWithdrawFlow()
            }, 300)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoEvent(event: WatchVideoEvent?) {
        if (isPageInvalid) return
        if (event?.position == ActionCode.WIN_WITHDRAW_VIDEO) {
            selectedWithdraw?.jlsp_num = 0
            checkWithdrawFlow()
        }
    }

    private fun showRewardAd(param: RewardVideoParam) {
        // The presenter is fetched on first use and kept. A null or empty taskId or did is sent as
        // an empty string. The reward scene is set to 0 before the ad is shown.
        if (bestInterAdPresenter == null) {
            bestInterAdPresenter = BestInterFullRewardAdPresenter.getInstance(requireActivity())
        }
        val taskId = param.taskId
        val did = param.did
        val adLoadRequest = AdLoadRequest(requireActivity(), param.type)
        adLoadRequest.setAdParams(
            param.position, if (taskId.isNullOrEmpty()) "" else taskId,
            if (did.isNullOrEmpty()) "" else did
        )
        adLoadRequest.setListener(object : RewardAdListener {})
        AppConfig.instance.setRewardScene(0)
        bestInterAdPresenter?.showAd(
            requireActivity(), adLoadRequest.build(), AdLoadCallback(adLoadRequest)
        )
    }

    override fun initData() {
        // Gives the layout binding this fragment so that expressions in the layout can use its
        // public members.
        mDatabind.setFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fragment instance can outlive its view, so these flags are reset each time a new
        // view is created. Otherwise a recreated view would skip its first load, music resume or
        // scroll hint.
        firstResume = true
        initialLoaded = false
        countdownFinished = false
        refreshOnResume = false
        userScrolled = false
        firstBindCheck = true
        awaitingCgResult = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val userData = AdConfig.instance.getUserData()
        // Reports the page view once per device for a new user and once for an old user. Each case
        // is kept to one report by its own preference key.
        if (userData != null && !userData.isOld() && !SpHelper.getBoolean("KEY_IS_REPORT_NEW_USER_ENTER_WIN", false)) {
            Analytics.onEvent(
                AppConfig.instance,
                "1000yuanpage-show",
                "1000yuan-homepage",
                "新用户"
            )
            SpHelper.putBoolean("KEY_IS_REPORT_NEW_USER_ENTER_WIN", true)
        } else if (userData != null && userData.isOld() && !SpHelper.getBoolean("KEY_IS_REPORT_OLD_USER_ENTER_WIN", false)) {
            Analytics.onEvent(
                AppConfig.instance,
                "1000yuanpage-show",
                "1000yuan-homepage",
                "老用户"
            )
            SpHelper.putBoolean("KEY_IS_REPORT_OLD_USER_ENTER_WIN", true)
        }
    }

    override fun onDestroyView() {
        // Unregisters from EventBus, releases PayReport and stops the countdown before the view
        // goes away, so no timer tick touches a destroyed binding.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        PayReport.release()
        cancelCountdown()
        super.onDestroyView()
    }

    /**
     * Continues the flow only when an item is selected. The local bind_wx flag is set so
     * checkWithdrawFlow does not ask for the bind again.
     */
    override fun onWxBindSuccess(bean: WechatBean?) {
        if (isPageInvalid) return
        if (selectedWithdraw == null) return

        ToastUtils.show("绑定微信成功")
        answerWinHomeBean?.bind_wx = true
        checkWithdrawFlow()
    }

    override fun onAlipayBindSuccess() {
        if (isPageInvalid) return
        // elapsed is in milliseconds since the bind started. It is reported as success "1", and a
        // value that is not positive is reported as "1". The toast shows even when no item is
        // selected; only the flow waits for a selection.
        val elapsed = System.currentTimeMillis() - alipayBindStart
        alipayBindStart = elapsed
        PayReport.report(
            "Alipay-cashout", "1", if (elapsed > 0) elapsed.toString() else "1"
        )

        ToastUtils.show("绑定支付宝成功")
        if (selectedWithdraw == null) return
        answerWinHomeBean?.bind_ali = true
        checkWithdrawFlow()
    }

    /**
     * Reports failure "0" and reopens the bind dialog using the current withdrawWay, so the user
     * can try again at once.
     */
    override fun onAlipayBindFailed(userCancel: String?) {
        if (isPageInvalid) return
        PayReport.report("Alipay-cashout", "0")

        ToastUtils.show("绑定支付宝失败")

        showPayBindDialog(withdrawWay)
    }

    override fun onWxBindFailed(s: String?) {
        if (isPageInvalid) return
        ToastUtils.show("绑定微信失败")
    }

    override fun onReload() {
        // The "reload" key limits reloads to one every 500 ms.
        if (!ClickUtils.isValidClick("reload", 500)) return
        refreshData()
    }

    override fun onResume() {
        // On later resumes while visible, the music and the flipper start again. The first resume
        // while visible runs loadOnce. Any resume after refreshOnResume was set reloads the data
        // once.
        super.onResume()
        if (!firstResume) {
            if (userVisibleHint) {
                answerWinHomeBean?.let { AnswerStats.resumeMusic() }
                if (!mDatabind.vfRollingInfo.isFlipping) {
                    mDatabind.vfRollingInfo.startFlipping()
                }
            }
        }
        if (userVisibleHint && firstResume) {
            loadOnce()
        }
        if (firstResume) {
            firstResume = false
        }
        if (refreshOnResume) {
            refreshData()
            refreshOnResume = false
        }
    }

    private fun loadOnce() {
        // Refreshes only the first time for each view. The music resume runs on every call once
        // data exists.
        if (!initialLoaded) {
            refreshData()
            initialLoaded = true
        }
        answerWinHomeBean?.let { AnswerStats.resumeMusic() }
    }

    override fun onPause() {
        // Pauses the music on pause only when home data exists.
        super.onPause()
        answerWinHomeBean?.let { AnswerStats.pauseMusic() }
    }

    override fun layoutId(): Int = R.layout.frament_answer_win_home

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // When the page becomes visible, it replays a result held back while hidden and sets a
        // light status bar. Once the first resume has passed, it also applies the music
        // preference, runs checkBmStatus again and calls loadOnce. Before the first resume, or
        // when the page is hidden, it pauses the music.
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (pendingVisibleCheck) {
                pendingVisibleCheck = false
                handleChallengeResult(mViewModel.challengeResult.value)
            }
            lifecycleActivity?.let { StatusBarHelper.setLightStatusBar(it) }
        }
        if (!firstResume && isVisibleToUser) {
            setMusicEnabled(SpHelper.getBoolean("KEY_OPEN_ANSWER_MUSIC", true))
            answerWinHomeBean?.let {
                checkBmStatus()
                // A sign-up sent on showing the tab doesn't open the challenge; only play does.
                awaitingCgResult = false
            }
            loadOnce()
        } else {
            AnswerStats.pauseMusic()
        }
    }

}
