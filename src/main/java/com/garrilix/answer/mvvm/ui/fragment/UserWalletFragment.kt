/*
 * Shows the wallet balance and a list of withdraw tasks, and runs a multi-step withdrawal for the
 * tapped task. View-model LiveData results arrive in the handle methods. EventBus events and the
 * Alipay listener bring results back from other screens, and each handler re-enters
 * checkWithdrawConditions, doWithdraw or refreshData. Shared state ties the steps together:
 * selectedRule and clickedPosition pick the task, withdrawType the payout channel, withdrawStarted
 * which request step is sent, and withdrawInfo the last loaded account data. A tap must set
 * selectedRule and clickedPosition before any check runs, and EventBus registration lasts from
 * initView to onDestroyView.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.databinding.FragmentUserWalletBinding
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.adapter.WithdrawTaskAdapter
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog
import com.garrilix.answer.mvvm.viewmodel.UserWalletViewModel
import com.garrilix.answer.R
import com.garrilix.common.app.AppConfig
import com.garrilix.common.auth.yidun.YiDunAuthManager
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.RefreshWithdrawCoinEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.dialog.CustomDialog
import com.garrilix.common.event.ActionCode
import com.garrilix.common.event.FinishNewWithdrawEvent
import com.garrilix.common.event.UserWalletWithdrawEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.Reloadable
import com.garrilix.common.network.Resource
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DimensionUtils
import com.garrilix.common.utils.RouterUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdLoader
import unnamed.AdLoadCallback
import unnamed.AdLoadRequest
import unnamed.AdConfig
import unnamed.AdRequestConfig
import unnamed.AnswerStats
import unnamed.AlipayBindListener
import unnamed.LogUtil
import unnamed.PayHelper
import unnamed.StatusBarHelper
import unnamed.StatusBarPadding
import unnamed.DpUtils
import unnamed.clickNoRepeat

/**
 * 用户钱包：提现任务列表
 */
class UserWalletFragment : BaseVmDbFragment<UserWalletViewModel, FragmentUserWalletBinding>(),
    Reloadable, AlipayBindListener {

    //页面需要刷新标记
    private var needRefresh: Boolean = false

    //当前选中的的提现项
    private var selectedRule: AnswerWithdrawBean.Result.Rule_list? = null

    //验证
    private var captchaListener: CaptchaListener? = null

    //活动受限弹窗
    private var limitedActivityDialog: BasePopupView? = null

    //此次提现是否已启动
    private var withdrawStarted = false

    /**
     * 基本信息
     */
    private var withdrawInfo: AnswerWithdrawBean.Result? = null

    //能量不足弹窗
    private var energyOverDialog: BasePopupView? = null

    //提现广告
    private var adPresenter: BestInterFullRewardAdPresenter? = null

    /**
     * Built in initView with this fragment as its AlipayBindListener, so a finished bind lands in
     * onAlipayBindSuccess or onAlipayBindFailed. checkWithdrawConditions uses it only for amounts
     * below 0.30.
     */
    private var payHelper: PayHelper? = null

    @SuppressLint("UseRequireInsteadOfGet")
    override fun createObserver() {

        //提现数据
        mViewModel.ruleList.observe(this) {
            handleRuleListResult(it)
        }

        //提现结果
        mViewModel.withdrawResult.observe(this) {
            // Results of both withdraw steps come through this one LiveData, and
            // handleWithdrawResult tells them apart by withdrawStarted.
            handleWithdrawResult(it)
        }

        mViewModel.bmCgStatus.observe(this) {
            // A value of "1" here marks the limited activity as unlocked and resumes navigation in
            // handleBmCgResult.
            handleBmCgResult(it)
        }

        //领取体力结果
        mViewModel.takeLives.observe(this) {
            handleTakeLivesResult(it)
        }

        //绑定微信结果
        mViewModel.bindWx.observe(this) {
            handleBindWxResult(it)
        }

        //手机验证结果
        mViewModel.phoneVerify.observe(this) {
            handlePhoneVerifyResult(it)
        }

        //滑动验证结果
        mViewModel.captchaVerify.observe(this) {
            handleCaptchaVerifyResult(it)
        }

        //验证失败
        mViewModel.captchaError.observe(this) {
            handleCaptchaError(it)
        }
    }

    //重新加载数据
    override fun onRefreshRequested() {
        refreshData()
    }

    override fun initData() {
        mDatabind.click = this
        // The first load. Later loads come from onResume, pull-to-refresh, the EventBus handlers
        // and a successful step-2 result, all through refreshData.
        refreshData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroyView, so the @Subscribe methods can fire only between
        // these two calls.
        EventBus.getDefault().register(this)
        mDatabind.includeTitleBar.root.setBackgroundColor(Color.WHITE)
        payHelper = PayHelper(context, this)
        initStatusBar()
        // The lambda passed here opens the SMS auth screen, guarded by the attached check.
        initYiDunAuth()
        initRV()
        initEvent()
    }


    override fun layoutId(): Int {
        return R.layout.fragment_user_wallet
    }

    /**
     * 绑定微信回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent?) {
        if (isDestroyedOrDetached) return
        // Only a non-empty code tagged with ActionCode.BIND_WX is accepted. That is the same
        // position openAuthActivity puts in its intent, and the code is then handed to the
        // view-model for binding.
        if (event != null && !TextUtils.isEmpty(
                event.code
            ) && TextUtils.equals(
                event.position,
                "" + ActionCode.BIND_WX
            )
        ) {
            mViewModel.bindWxCode(event.code)
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    //关闭对话框的时候回调刷新界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishNewWithdrawEvent(event: FinishNewWithdrawEvent?) {
        // The name must equal "UserWalletFragment", the value tvBtnWithdraw passes as
        // skip_from_new_withdraw_dialog, so events tagged for other pages are ignored.
        if (!isDestroyedOrDetached && event != null && TextUtils.equals(
                event.name,
                "UserWalletFragment"
            )
        ) {
            LogUtil.i("UserWalletFragment", "close_new_withdraw_dialog  " + event.name)
            refreshData()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshCoinEvent(event: RefreshWithdrawCoinEvent?) {
        if (!isDestroyedOrDetached && event != null) {
            LogUtil.i("UserWalletFragment", "refresh_coin_from_withdraw_page")
            refreshData()
        }
    }


    @SuppressLint("UseRequireInsteadOfGet")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The listener is installed whatever the grant result is. An empty token or access token
        // falls back to the SMS auth screen.
        if (requestCode == 1000) {
            YiDunAuthManager.getInstance().fetchToken { token, accessToken ->
                if (token.isNotEmpty() && accessToken.isNotEmpty()) {
                    if (!isDestroyedOrDetached) {
                        mViewModel.verifyPhone(token, accessToken)
                    }
                } else {
                    if (!isDestroyedOrDetached) openAuthActivity()
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // needRefresh is set before leaving for another screen (task status 1, a step-2 result,
        // the result dialog's callback). The data therefore reloads once on return, and the flag
        // is then cleared.
        if (needRefresh) {
            refreshData()
            needRefresh = false
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (isDestroyedOrDetached) return
        if (event != null) {
            // A successful verification from another screen reloads data and resumes with
            // doWithdraw(false). That call skips the captcha check and sends step 1 or 2 depending
            // on withdrawStarted.
            if (event.isSuccess) {
                refreshData()
                doWithdraw(false)
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserWalletWithdrawEvent(event: UserWalletWithdrawEvent?) {
        // ActionCode.WITHDRAW is the same code showWithdrawAd attaches to its ad request. jlsp_num
        // is zeroed on the rule and on its list item, so a later step-1 result goes straight to
        // doWithdraw(true) without the ad. doWithdraw(true) sends step 2 when withdrawStarted is
        // already set. clickedPosition must point at a list item.
        if (event != null && event.code == ActionCode.WITHDRAW) {
            selectedRule?.jlsp_num = 0
            withdrawTaskAdapter.getItem(clickedPosition).jlsp_num = 0
            doWithdraw(true)
        }
    }

    /**
     * 提现任务列表
     */
    private val withdrawTaskAdapter by lazy {
        WithdrawTaskAdapter()
    }

    //点击的提现任务位置
    private var clickedPosition = -1

    /**
     * 提现方式
     */
    private var withdrawType = -1


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnswerStats.start()
    }

    /**
     * 提现任务列表
     */
    private fun initRV() {
        //初始化列表数据及监听
        mDatabind.dataRv.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.addItemDecoration(LinearSpacingItemDecoration(DpUtils.dp2px(13f), 0, false))
            it.adapter = withdrawTaskAdapter
        }

        //直接点击按钮触发事件
        withdrawTaskAdapter.addChildClickViewIds(R.id.stv_status_btn)
        // Only the status button reacts. withdraw_status 1 leads into the answering flow, 2 starts
        // a withdrawal, and any other status does nothing.
        withdrawTaskAdapter.setOnItemChildClickListener { _, view, position ->
            val taskEntity: AnswerWithdrawBean.Result.Rule_list =
                withdrawTaskAdapter.getItem(position)

            if (view.id == R.id.stv_status_btn) {
                when (taskEntity.withdraw_status) {
                    1 -> {
                        needRefresh = true
                        navigateWithdrawFlow()
                    }
                    2 -> {
                        //重置此次提现启动标记
                        withdrawStarted = false
                        // selectedRule and clickedPosition must be set before
                        // checkWithdrawConditions, because every later step and callback reads
                        // them.
                        selectedRule = taskEntity
                        clickedPosition = position
                        checkWithdrawConditions()
                    }
                }
            }
        }
    }

    /**
     * type 2 continues to the captcha, and any other value to the phone check. The 2 comes from
     * doWithdraw's is_big path and the 1 from startVerifyFlow's is_big path.
     */
    private fun showYiDunVerifyDialog(type: Int) {
        if (isDestroyedOrDetached || lifecycleActivity == null) return
        val dialog = CustomDialog(lifecycleActivity, true)
        dialog.setCanceledOnTouchOutside(true)
        val view =
            View.inflate(lifecycleActivity, R.layout.dialog_new_withdraw_verify, null)
        val tvMsg: TextView =
            view.findViewById(R.id.tv_msg)
        val verifyBtn: Button = view.findViewById(R.id.verify_btn)
        val closeIv: ImageView =
            view.findViewById(R.id.closeIv)
        val flAdContainer = view.findViewById<FrameLayout>(R.id.fl_ad_container)
        // The native ad loads only when AdConfig's switch is on. Otherwise its container is
        // hidden.
        if (AdConfig.isDialog_bottom_ad_switch) {
            AdLoader.loadNativeAd(
                lifecycleActivity!!, flAdContainer,
                AdRequestConfig(adPosition = "安全验证弹窗底部")
            )
        } else {
            flAdContainer.gone()
        }
        tvMsg.movementMethod = ScrollingMovementMethod.getInstance()
        // The explanation text is withdrawInfo.yzsm rendered as HTML, and it is empty when no data
        // is loaded. The scrolling movement method lets long text scroll inside the dialog.
        tvMsg.text = Html.fromHtml(
            withdrawInfo?.yzsm ?: "",
            Html.FROM_HTML_MODE_COMPACT
        )
        verifyBtn.setOnClickListener {
            dialog.dismiss()
            if (type == 2) {
                showCaptchaVerify()
            } else {
                checkPhonePermission()
            }
        }
        closeIv.setOnClickListener { dialog.dismiss() }
        dialog.setView(view)
        if (!dialog.isShowing) {
            dialog.show()
        }
    }


    private fun checkPhonePermission() {
        if (isDestroyedOrDetached) return
        // Proceeds only when ClickUtils.isFastClick() returns true; otherwise the call is dropped.
        if (!ClickUtils.isFastClick()) {
            return
        }
        requestPermission()
    }


    private fun handleRuleListResult(resource: Resource<AnswerWithdrawBean.Result>?) {
        // The binding resource and the refresh spinner are updated before the detached check, so
        // the spinner stops even for a late result.
        mDatabind.setResource(resource)
        mDatabind.refreshLayout.isRefreshing = false
        if (isDestroyedOrDetached) return
        resource?.let {
            // withdrawInfo is replaced on every status, not only on success. A non-success
            // resource may carry null data, and later balance checks then read 0. Only SUCCESS
            // updates the title, description and list.
            withdrawInfo = it.data
            mDatabind.tvMoney.text = withdrawInfo?.money
            when (it.status) {
                Status.SUCCESS -> {
                    val data = withdrawInfo?.level_withdraw
                    mDatabind.run {
                        tvTitle.text = data?.title
                        tvDesc.text = data?.desc
                        // For an empty or missing rule_list, the list frame hides and the no-data
                        // text shows. setList still receives the possibly null list.
                        flTaskList.visibility =
                            if (data?.rule_list.isNullOrEmpty()) View.GONE else View.VISIBLE
                        withdrawTaskAdapter.setList(data?.rule_list)
                        tvNoData.visibility =
                            if (data?.rule_list.isNullOrEmpty()) View.VISIBLE else View.GONE
                    }
                }
                else -> mDatabind.tvNoData.gone()
            }
        }
    }

    /**
     * Example: with bmCgStatus 0, lives 0 and video_day_num 3, the energy dialog opens, and with
     * video_day_num 0 only a toast shows. bmCgStatus 2 skips the lives check and opens
     * AnswerQYActivity. Any other case with lives above 0 opens AnswerIdiomNewFragment, and
     * bmCgStatus 1 stops earlier at the limited dialog.
     */
    private fun navigateWithdrawFlow() {
        if (showLimitedIfNeeded()) return
        if (withdrawInfo?.bmCgStatus != 2 && (withdrawInfo?.lives ?: 0) <= 0) {
            if ((withdrawInfo?.video_day_num ?: 0) <= 0) {
                ToastHelper.showToast("可领取的体力值已领取完毕！")
            } else {
                showEnergyOverDialog()
            }
        } else {
            if (withdrawInfo?.bmCgStatus == 2) {
                startActivity(Intent(lifecycleActivity, AnswerQYActivity::class.java))
            } else {
                BaseReplaceFragmentActivity.start(
                    AnswerIdiomNewFragment(),
                    lifecycleActivity
                )
            }
        }
    }

    private fun handleWithdrawResult(result: WithdrawResultBean.Result?) {
        if (isDestroyedOrDetached) return
        // Step-1 result: withdrawStarted turns true only on a non-null result, so a null answer
        // leaves it false. With jlsp_num 1 the ad is shown instead, and the flow resumes only when
        // onUserWalletWithdrawEvent runs. Otherwise doWithdraw(true) sends step 2 at once.
        if (!withdrawStarted) {
            withdrawStarted = (result != null)
            if (result != null) {
                if (selectedRule?.jlsp_num == 1) {
                    showWithdrawAd()
                } else {
                    doWithdraw(true)
                }
            }
        } else {
            // Step-2 result: a non-null result shows the account dialog with the withdrawType
            // chosen in checkWithdrawConditions, marks the page stale and reloads now.
            if (result != null) {
                //领取成功
                needRefresh = true
                showWithdrawAccountDialog(withdrawType)
                refreshData()
            } else {
                if (!TextUtils.isEmpty(result?.tcmsg)) {
                    ToastHelper.showToast(result?.tcmsg ?: "")
                }
            }
        }
    }


    @SuppressLint("UseRequireInsteadOfGet")
    fun requestPermission() {
        val permissions = ArrayList<String>()
        val context = context ?: return
        // READ_PHONE_NUMBERS is requested on API 30 (Build.VERSION_CODES.R) and later, and
        // READ_PHONE_STATE below that.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Manifest.permission.READ_PHONE_NUMBERS
        } else {
            Manifest.permission.READ_PHONE_STATE
        }
        try {
            val mHavePermission = ContextCompat.checkSelfPermission(
                context,
                permission
            )
            if (mHavePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If the permission is already held, the token is fetched right away. Otherwise the
        // request uses code 1000, which onRequestPermissionsResult matches to run the same token
        // fetch.
        if (permissions.isEmpty()) {
            YiDunAuthManager.getInstance().fetchToken { token, accessToken ->
                if (token.isNotEmpty() && accessToken.isNotEmpty()) {
                    if (!isDestroyedOrDetached) {
                        mViewModel.verifyPhone(token, accessToken)
                    }
                } else {
                    if (!isDestroyedOrDetached) openAuthActivity()
                }
            }
        } else {
            requestPermissions(permissions.toTypedArray(), 1000)
        }
    }


    private fun openAuthActivity() {
        try {
            // The activity is looked up by class name. A missing class only prints a stack trace,
            // and nothing opens.
            val intent =
                Intent(lifecycleActivity, Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity"))
            intent.putExtra("position", ActionCode.BIND_WX)
            lifecycleActivity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun handleBmCgResult(status: String?) {
        if (isDestroyedOrDetached) return
        // Status "1" dismisses the limited dialog and sets bmCgStatus to 2 locally.
        // navigateWithdrawFlow then passes the limited check and opens AnswerQYActivity without
        // waiting for a reload.
        if (TextUtils.equals(status, "1")) {
            limitedActivityDialog?.dismiss()
            withdrawInfo?.bmCgStatus = 2
            navigateWithdrawFlow()
        }
    }


    private fun handleTakeLivesResult(lives: TakeLivesBean.Result?) {
        // The energy dialog closes on any result, null included. Only a non-null result shows the
        // success toast.
        energyOverDialog?.dismiss()
        if (lives != null) {
            ToastHelper.showToast("免费领能量成功")
        }
    }


    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        if (lifecycleActivity == null) return
        // Built once and reused for later shows, with a width of the screen width less 40dp. Its
        // action asks the view-model for free lives.
        if (energyOverDialog == null) {
            val builder = DialogUtils.getPopupBuilder(requireActivity())
            builder.popupWidth(DimensionUtils.getScreenWidth(requireContext()) - DpUtils.dp2px(40f))
            energyOverDialog = EnergyOverDialog(lifecycleActivity!!) {
                mViewModel.takeFreeLives()
            }
            builder.asCustom(energyOverDialog)
        }
        energyOverDialog?.show()
    }


    private fun handleBindWxResult(success: Boolean) {
        // Example: with both accounts unbound and 1.00 required, the next pass through
        // checkWithdrawConditions takes the second branch. It sets withdrawType 1 and falls
        // through to verification. A failed bind only shows a toast, and the withdrawal stops
        // there.
        if (success) {
            ToastHelper.showToast("绑定微信成功")
            // 更新绑定状态
            withdrawInfo?.bind_wx = true
            // 重新执行提现流程
            checkWithdrawConditions()
        } else {
            ToastHelper.showToast("绑定微信失败")
        }
    }


    @SuppressLint("UseRequireInsteadOfGet")
    private fun checkWithdrawConditions() {
        // Example: rule money 0.50 against a balance string of "0.30" stops with the toast. A
        // missing rule or balance reads as 0.
        val requiredMoney = selectedRule?.money ?: 0f
        val currentMoney = withdrawInfo?.money?.toFloat() ?: 0f

        // 首先检查余额是否足够
        if (requiredMoney > currentMoney) {
            ToastHelper.showToast("账户余额不足\n无法提现")
            return
        }

        val bindWx = withdrawInfo?.bind_wx
        val bindZfb = withdrawInfo?.bind_zfb

        if (lifecycleActivity == null) return

        // A null bind_wx or bind_zfb never equals false, so null counts as bound. Below 0.30,
        // payHelper is used. Its success comes back in onAlipayBindSuccess, and WeChat binding comes
        // back in handleBindWxResult. Both re-enter this method with the flag set to true.
        when {
            // Example at 0.10 required: both unbound, or only Alipay unbound, starts the Alipay
            // bind, and the second case also sets withdrawType 2. At 1.00 with only Alipay
            // unbound, withdrawType becomes 1 and WeChat is bound if still false. Any bind_zfb
            // other than false gives withdrawType 2.
            bindZfb == false && bindWx == false -> {
                AppConfig.instance.setFlag(true)
                if (requiredMoney < 0.30f) {
                    payHelper?.startBind()
                } else {
                    mViewModel.bindWxAccount(lifecycleActivity!!)
                }
                return
            }
            bindZfb == false -> {
                if (requiredMoney < 0.30f) {
                    withdrawType = 2
                    AppConfig.instance.setFlag(true)
                    payHelper?.startBind()
                    return
                }
                // If WeChat is already bound or null, this branch falls through with withdrawType
                // 1 to the verification step.
                withdrawType = 1
                if (bindWx == false) {
                    AppConfig.instance.setFlag(true)
                    mViewModel.bindWxAccount(lifecycleActivity!!)
                    return
                }
            }
            else -> {
                withdrawType = 2
            }
        }

        // Phone verification runs only when is_verify_phone is 1. doWithdraw(false) skips the
        // captcha check, which is applied only where doWithdraw(true) is called.
        if (selectedRule?.is_verify_phone == 1) {
            startVerifyFlow()
        } else {
            doWithdraw(false)
        }
    }

    private fun startVerifyFlow() {
        // Rules with is_big set first show the explanation dialog in phone mode. Others go
        // straight to the permission check.
        if (selectedRule?.is_big == true) {
            showYiDunVerifyDialog(1)
        } else {
            checkPhonePermission()
        }
    }

    private fun handlePhoneVerifyResult(success: Boolean) {
        if (isDestroyedOrDetached) return
        if (success) {
            // The flag is cleared on both the list item and selectedRule, so a later run of the
            // checks does not ask again. clickedPosition must still index the tapped item.
            withdrawTaskAdapter.getItem(clickedPosition).is_verify_phone = 0
            selectedRule?.is_verify_phone = 0
            ToastHelper.showToast("手机号认证成功")
            doWithdraw(false)
        } else {
            // On failure, the auth manager is set up again with the callback that opens the SMS
            // auth screen.
            YiDunAuthManager.getInstance()
                .init(lifecycleActivity!!) {
                    if (!isDestroyedOrDetached) openAuthActivity()
                }
        }
    }
    private fun handleCaptchaVerifyResult(result: YiDunVerifyBean.Result) {
        if (isDestroyedOrDetached) return
        // Only an explicit true passes; false or null leaves the flow stopped. The re-run repeats
        // the balance and binding checks against the current withdrawInfo, and it sends step 2,
        // because the captcha is reached only after withdrawStarted became true.
        if (result.result == true) {
            withdrawTaskAdapter.getItem(clickedPosition).is_verify_captcha = false
            selectedRule?.is_verify_captcha = false
            checkWithdrawConditions()
        }
    }

    private fun handleCaptchaError(result: YiDunVerifyErrorBean.Result?) {
        if (isDestroyedOrDetached) return
        result?.let {
            // captcha_verify_out destroys the Captcha instance. The next showCaptchaVerify builds
            // and inits a fresh configuration in any case.
            if (it.captcha_verify_out == true) {
                try {
                    Captcha.getInstance().destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!TextUtils.isEmpty(it.captcha_verify_out_text)) {
                ToastHelper.showToast(it.captcha_verify_out_text.toString())
            }
        }
    }

    private fun doWithdraw(checkConditions: Boolean) {
        // The continuations after step 1 and after its ad pass true. They stop at the captcha while
        // is_verify_captcha is set, and handleCaptchaVerifyResult clears that flag and comes back
        // through checkWithdrawConditions.
        if (checkConditions) {
            if (selectedRule?.is_verify_captcha == true) {
                if (selectedRule?.is_big == true) {
                    showYiDunVerifyDialog(2)
                } else {
                    showCaptchaVerify()
                }
                return
            }
        }

        // Step "1" is sent until a step-1 result arrives, then "2". withdraw_id and withdrawType
        // go as strings, so a missing rule sends "null" and an unset type sends "-1".
        mViewModel.withdraw(
            if (!withdrawStarted) "1" else "2",
            selectedRule?.withdraw_id.toString(),
            withdrawType.toString()
        )
    }

    private fun showCaptchaVerify() {
        AppConfig.instance.setFlag(true)
        // The listener is created once and reused by every later captcha run.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> LogUtil.i("UserWalletFragment","YiDunVerify onClose 用户关闭验证码 ")
                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> LogUtil.i("UserWalletFragment","YiDunVerify onClose 校验通过，流程自动关闭 ")
                        Captcha.CloseType.TIP_CLOSE -> LogUtil.i("UserWalletFragment","YiDunVerify onClose loading关闭")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    LogUtil.i("UserWalletFragment","YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    LogUtil.i("UserWalletFragment","YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtil.i("UserWalletFragment","YiDunVerify result = $result validate = $validate msg = $msg")
                    // A non-empty validate token is sent with the rule's captcha_id to the
                    // view-model for checking. An empty token reports failure instead.
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtil.i("UserWalletFragment","YiDunVerify 验证成功 ")
                        selectedRule?.let {
                            mViewModel.verifyCaptcha(validate, it.captcha_id ?: "")
                        }
                    } else {
                        LogUtil.i("UserWalletFragment","YiDunVerify 验证失败 ")
                        mViewModel.onCaptchaFailed()
                    }
                }
            }
        }

        selectedRule?.apply {
            // Nothing is shown when the rule has no captcha_id, and the flow waits there.
            if (!TextUtils.isEmpty(captcha_id)) {
                val verifyMode = verify_mode
                // verify_mode must equal the string form of the MODE_CAPTCHA constant to select
                // that mode. Any other value, null included, selects MODE_INTELLIGENT_NO_SENSE.
                val isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == verifyMode

                LogUtil.i("UserWalletFragment","YiDunVerify captchaId = $captcha_id isModeCaptcha = $isModeCaptcha")

                val config = CaptchaConfiguration.Builder()
                    .captchaId(captcha_id)
                    .size("small")
                    .mode(
                        if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
                    )
                    .listener(captchaListener)
                    .timeout(10000)
                    .debug(AppConfig.instance.isDebug())
                    .build(lifecycleActivity)

                // init then validate starts the check. Results return through captchaListener.
                Captcha.getInstance().init(config).validate()
            }
        }
    }


    /**
     * 检查活动受限提示
     */
    private fun showLimitedIfNeeded(): Boolean {
        // A missing withdrawInfo or bmCgStatus reads as 0, so only an explicit 1 shows the dialog
        // and blocks navigation.
        if (withdrawInfo?.bmCgStatus ?: 0 == 1) {
            showLimitedActivityDialog()
            return true
        }
        return false
    }


    override fun onAlipayBindSuccess() {
        if (isDestroyedOrDetached) return
        ToastHelper.showToast("绑定支付宝成功")
        // The retry needs a selected rule; without one, the bind success only shows the toast.
        // With bind_zfb now true, checkWithdrawConditions takes its last branch with withdrawType
        // 2.
        selectedRule?.let {
            withdrawInfo?.bind_zfb = true
            checkWithdrawConditions()
        }
    }


    override fun onAlipayBindFailed(msg: String?) {
        if (isDestroyedOrDetached) return
        ToastHelper.showToast("绑定支付宝失败，请稍后再试！")
    }


    private fun refreshData() {
        mViewModel.refresh()
    }

    /**
     * 显示提现结果弹窗
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawAccountDialog(withdrawType: Int?) {
        if (lifecycleActivity == null) return
        val builder = DialogUtils.getPopupBuilder(requireActivity())
        builder.popupWidth(DimensionUtils.getScreenWidth(requireContext()))

        // The dialog receives the latest withdrawResult value and the type. Its callback marks the
        // page stale and reopens the answering flow through navigateWithdrawFlow.
        val dialog = WithdrawAccountDialog(
            lifecycleActivity!!, mViewModel.withdrawResult.value, withdrawType
        ) {
            needRefresh = true
            navigateWithdrawFlow()
        }
        builder.asCustom(dialog)
        dialog.show()
    }

    private fun showWithdrawAd() {
        // The presenter is obtained once and kept. Each call builds a new request tagged with
        // ActionCode.WITHDRAW.
        if (adPresenter == null) {
            adPresenter =
                BestInterFullRewardAdPresenter.getInstance(requireActivity())
        }
        val request =
            AdLoadRequest(requireActivity(), 1014)
        request.setAdParams(ActionCode.WITHDRAW, "", "")
        request.setListener(null)
        adPresenter?.showAd(requireActivity(), request.build(), AdLoadCallback(request))
    }

    /**
     * 活动受限弹窗
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLimitedActivityDialog() {
        // Built once, while an activity exists, and reused. handleBmCgResult dismisses this same
        // instance.
        if (limitedActivityDialog == null && lifecycleActivity != null) {
            val builder = DialogUtils.getPopupBuilder(requireActivity())
            builder.popupWidth(DimensionUtils.getScreenWidth(requireContext()))
            limitedActivityDialog = LimitedActivityDialog(
                lifecycleActivity!!,
                object : LimitedActivityDialog.Listener {
                    override fun onRules() {
                        // The link is read from withdrawInfo at tap time, not when the dialog is
                        // created, so a link from a later reload is used.
                        val url = withdrawInfo?.ctivity_rules_link ?: ""
                        if (!TextUtils.isEmpty(url)) {
                            val intent = Intent(context, WebViewActivity::class.java)
                            intent.putExtras(
                                bundleOf(
                                    "Url" to url,
                                    "web_titlebar_bg_is_alpha" to true
                                )
                            )
                            lifecycleActivity?.startActivity(intent)
                        } else {
                            ToastHelper.showToast("暂无链接")
                        }
                    }

                    override fun onConfirm() {
                        // Confirm only notifies the view-model. Nothing here dismisses the dialog;
                        // handleBmCgResult does that on status "1".
                        mViewModel.onLimitedConfirm()
                    }

                    override fun onCancel() {

                    }

                })
            builder.asCustom(limitedActivityDialog)
        }
        limitedActivityDialog?.show()
    }


    //状态栏
    private fun initStatusBar() {
        StatusBarHelper.setLightStatusBar(requireActivity())
        StatusBarHelper.setTransparentStatusBar(requireActivity())
        // Pads the status-bar placeholder by the bar's height, because the bar was just made
        // transparent.
        StatusBarPadding.applyPadding(
            mDatabind.flStatusBar,
            StatusBarHelper.getStatusBarHeight(requireActivity())
        )
    }


    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        if (lifecycleActivity == null) return
        YiDunAuthManager.getInstance()
            .init(lifecycleActivity!!) {
                if (!isDestroyedOrDetached) openAuthActivity()
            }
    }

    private fun initEvent() {
        mDatabind.ivBack.clickNoRepeat {
            if (lifecycleActivity == null || lifecycleActivity!!.isDestroyed) return@clickNoRepeat
            lifecycleActivity?.finish()
        }

        //提现明细
        mDatabind.tvWithdrawDetail.clickNoRepeat {
            RouterUtils.navigate("/b_walk_feed/NewWithDrawDataActivity", null)
        }

        mDatabind.tvBtnWithdraw.clickNoRepeat {//点击跳转到提现页
            if (lifecycleActivity == null) return@clickNoRepeat
            RouterUtils.navigate("/b_walk_feed/NewWithDrawActivity", bundleOf("skip_from_new_withdraw_dialog" to "UserWalletFragment"))
        }

        //刷新列表数据，4秒后收起刷新状态
        mDatabind.refreshLayout.setOnRefreshListener {
            refreshData()
            // handleRuleListResult normally stops the spinner. If no result comes within 4000 ms,
            // this stops it, unless the fragment is gone by then.
            mDatabind.root.postDelayed({
                if (isDestroyedOrDetached) return@postDelayed
                mDatabind.refreshLayout.isRefreshing = false
            }, 4000L)
        }
    }


}
