/*
 * Drives the red envelope rain home screen: it observes the LiveData of RedEnvelopRainViewModel
 * and renders the stored amount, withdraw method, task list and start button from the red info it
 * delivers. Task clicks, the start button and end-of-activity states route the user to other
 * activities, the sign page or the falling rain page. Those pages return through launchers that
 * reload red info. Withdrawal passes through checkWithdraw, optional bind dialogs and captcha or
 * phone checks. When a check is needed the flow stops, and the result observers resume it, using
 * the shared payType to pick the path. The launchers must be registered in initView before any
 * task click, sign page or falling rain start uses them.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.animation.AccelerateInterpolator
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.common.withdraw.dialog.PayBindDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawSelectPayTypeDialog
import com.garrilix.common.app.AppConfig
import com.garrilix.common.auth.yidun.YiDunAuthManager
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.TabBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.ActionCode
import com.garrilix.common.event.TabSwitchEvent
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.TimeUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.jxjb.redenveloprain.adapter.RedTaskItemAdapter
import com.garrilix.jxjb.redenveloprain.viewmodel.RedEnvelopRainViewModel
import com.garrilix.jxjb.ui.dialog.BaiMoneyOverDialog
import com.garrilix.jxjb.ui.dialog.RedActivityFinishDialog
import com.garrilix.jxjb.ui.dialog.RedCountConsumeFinishDialog
import com.garrilix.jxjb.ui.dialog.RedWithdrawDialog
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentRedEnvelopRainBinding
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.garrilix.walk.plays.activity.CircleLotteryActivity
import com.garrilix.walk.plays.activity.RedEnvelopesActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

import org.greenrobot.eventbus.EventBus

import unnamed.Analytics
import unnamed.ImageLoader
import unnamed.PayReport
import unnamed.SpHelper
import unnamed.StatusBarHelper
import unnamed.StatusBarPadding
import unnamed.ToastUtils
import unnamed.TrackEvent

import kotlin.math.max

/**
 * 抢红包主页
 */
class RedEnvelopRainFragment : BaseVmDbFragment<RedEnvelopRainViewModel, FragmentRedEnvelopRainBinding>() {

    /**
     * Lazily created adapter whose data list is also read and mutated by updateTaskGuide, the
     * child click listener and ClickHandler.scrollToLatestTask.
     */
    private val taskAdapter by lazy { RedTaskItemAdapter() }
    private var popupView: BasePopupView? = null
    /**
     * Holds the last hundred-yuan dialog so it can be replaced, dismissed when the tab is shown
     * before the view is visible, or closed after confirmation.
     */
    private var baiMoneyOverDialog: BasePopupView? = null
    /**
     * Registered in initView. Any result it delivers reloads red info with type 0, so pages opened
     * through it refresh this screen on return.
     */
    var activityLauncher: ActivityResultLauncher<Intent>? = null
        private set
    /**
     * Set by checkWithdraw, the pay type dialog, withdrawByWechat and the stored
     * "red_sign_withdraw_type" preference. It picks the bind dialog shown, is passed to the sign
     * page and the withdraw call, and decides which path resumes after verification.
     */
    var payType = 2//1微信 2支付宝
    private var startTime: Long = 0L //点击绑定支付宝的时间
    /**
     * Kept so updateAnimatedText can cancel the current roll-up once the text reaches the target.
     */
    private var animator: ValueAnimator? = null
    /**
     * Created in initView and reused for every tip text, so updateRedInfo clears it before
     * appending.
     */
    private var tipBuilder: SpannableStringBuilder? = null
    /**
     * Result of the sign page both reloads red info and loads a reward video with 1014.
     */
    private var signLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set when the tab becomes visible while the view is not yet visible, and consumed once by the
     * next onResume.
     */
    private var pendingRefresh = false

    override fun layoutId(): Int = R.layout.fragment_red_envelop_rain

    override fun onDestroyView() {
        // PayReport is released before the superclass tears the view down.
        PayReport.release()
        super.onDestroyView()
    }

    /**
     * Each view model stream is bound to this fragment as lifecycle owner, so updates arrive only
     * while it is active.
     */
    override fun createObserver() {
        mViewModel.firstEnterInfo.observe(this) {
            when (it.firstEnter) {
                // firstEnter 0 opens the sign page at once, and 2 does nothing.
                0 -> {
                    showSignFragment()
                }
                1 -> {
                    SpHelper.putBoolean("is_red_sign_in_guide", false)//重置签到的新手指引
                    SpHelper.putBoolean("is_first_show_finish_dialog", true)//重置完成任务红包雨结束的弹框提示
                    SpHelper.putBoolean("is_first_all_finish_dialog", true)//重置全部红包雨结束的弹框提示
                    SpHelper.putBoolean("is_first_show_consume_finish_dialog", true)//重置消耗完成的弹框提示
                }
                2 -> {

                }
            }
        }
        // The emitted value is ignored; checkWithdraw reads withdrawInfo.value itself.
        mViewModel.withdrawInfo.observe(this) {
            checkWithdraw()
        }
        mViewModel.redInfo.observe(this) { bean ->
            if (bean.updateType == 1) {
                popupView?.dismiss()
                Log.e("devtag", "updateType==1")
                payType = SpHelper.getInt("red_sign_withdraw_type", 2)
                showSignFragment()
                return@observe
            }
            //红包任务集合
            if (!bean.renwu.isNullOrEmpty()) {
                taskAdapter.setList(bean.renwu)
            }
            // nextTime must be non-null here; the expiry countdown starts only for positive
            // values.
            if (bean.nextTime!! > 0) {
                mViewModel.startExpireCountdown(bean.nextTime!!)
            }
            // updateRedInfo reads mViewModel.redInfo.value, which at this point is the bean just
            // delivered.
            updateRedInfo()
        }
        mViewModel.expireTimeText.observe(this) {
            showAccountExpireHint(it)
        }
        //冷却倒计时
        mViewModel.coolingCountdownText.observe(this) {
            updateSubmitButton(it)
        }

        mViewModel.addChanceResult.observe(this) {
            showRedSucceed(it)
        }
        /**
         * 是否打开掉落红包雨 true 打开
         */
        mViewModel.openFallingRain.observe(this) {
            onOpenFallingRain(it)
        }

        mViewModel.baiMoneyOverConfirm.observe(this) {
            onBaiMoneyOverConfirmed(it)
        }
        mViewModel.playAdRequest.observe(this) {
            onPlayAdRequested(it)
        }
        // Withdraw and binding streams are registered in the same pass, after the display streams.
        observeWithdrawEvents()
    }

    private fun observeWithdrawEvents() {
        // A status of 200 counts as success, and any other value is reported with "0" and a
        // failure toast.
        mViewModel.alipayBindResult.observe(this) {
            val mFirstEnterInfoBean = mViewModel.firstEnterInfo.value
            if (it == 200) {
                // startTime held the moment the bind started (set in showPayBindDialog), so it now becomes the
                // elapsed time. For example, 1000 at start and 4500 now gives 3500. A result of
                // zero or less is reported as 1.
                startTime = TimeUtils.currentTimeMillis() - startTime
                PayReport.report(
                    "Alipay-cashout",
                    "1",
                    (startTime.takeIf { it > 0 } ?: 1).toString(),
                )
                // The cached first-enter bean is changed in place so later reads see the new
                // binding before requestRedInfo(1) reloads the server state.
                mFirstEnterInfoBean?.zf = true//绑定支付宝成功
                SpHelper.putInt("red_sign_withdraw_type", 2)
                ToastUtils.show(context, "支付宝绑定成功")
                mViewModel.requestRedInfo(1)

            } else {
                PayReport.report(
                    "Alipay-cashout",
                    "0",
                )
                ToastUtils.show(context, "支付宝绑定失败")
            }
        }

        mViewModel.wechatBindResult.observe(this) { result ->
            if (result is WechatBean) {
                val redInfo = mViewModel.redInfo.value
                val mFirstEnterInfoBean = mViewModel.firstEnterInfo.value
                mFirstEnterInfoBean?.wx = true//绑定微信成功
                // Name and avatar are written into the cached red info so the reload starts from
                // the new profile.
                redInfo?.user_name = result.nickname
                redInfo?.user_pic = result.headimgurl
                SpHelper.putInt("red_sign_withdraw_type", 1)
                ToastUtils.show(context, "微信绑定成功")
                mViewModel.requestRedInfo(1)

            } else {
                ToastUtils.show(context, "绑定失败，请稍后再试！")
            }
        }

        mViewModel.withdrawResult.observe(this) {
            // withdrawResult carries several result types, and handleVerificationFinished
            // dispatches on the runtime type.
            handleVerificationFinished(it)
        }

        mViewModel.phoneTokens.observe(this) { list ->
            if (list.isNotEmpty()) {
                // The list holds token then accessToken, as onRequestPermissionsResult adds them. An
                // empty list means either value was empty, and binding is done instead.
                mViewModel.verifyPhone(list[0], list[1])
            } else {
                mViewModel.bindPhone(requireActivity())
            }
        }

        //手机号验证完成后继续提现
        mViewModel.phoneVerifyResult.observe(this) {
            // Clearing the flag on the cached withdraw info stops needsVerification from starting
            // the phone check again. payType 1 then withdraws directly, and any other value
            // re-runs the full checkWithdraw decision.
            mViewModel.withdrawInfo.value?.isVerifyPhone = false
            if (payType == 1) {
                withdrawByWechat()
            } else {
                checkWithdraw()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // ClickHandler is handed to the layout binding, which calls its methods from the views.
        mDatabind.setClick(ClickHandler())
        // Status bar changes run only while the fragment is attached to an activity, with
        // flStatusBar padded by the status bar height.
        getLifecycleActivity()?.let {
            StatusBarHelper.setTransparentStatusBar(it)
            StatusBarPadding.applyPadding(
                mDatabind.flStatusBar,
                StatusBarHelper.getStatusBarHeight(it)
            )
        }
        mViewModel.initAuth(requireActivity())
        setupTaskList()
        // Both launchers are registered here during view setup, which AndroidX requires before the
        // fragment reaches STARTED. showSignFragment and onOpenFallingRain rely on them being
        // non-null.
        activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                mViewModel.requestRedInfo(0)
            }
        signLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                mViewModel.requestRedInfo(0)
                mViewModel.loadRewardVideo(requireActivity(), 1014)
            }

        // The builder must exist before the first red info arrives, otherwise the tip text in
        // updateRedInfo is skipped.
        tipBuilder = SpannableStringBuilder()
        Analytics.getInstance().onEvent(AppConfig.appContext, "packetrain-homepage")
    }

    /**
     * 初始化任务列表并绑定点击事件。
     */
    private fun setupTaskList() {
        mDatabind.recycler.init(LinearLayoutManager(context), taskAdapter)
        taskAdapter.addChildClickViewIds(R.id.item_action_tv)
        // Only the action view of an item reacts. Status "1" claims the reward, "0" starts the
        // task, and any other status does nothing.
        taskAdapter.setOnItemChildClickListener { _, _, position ->
            val item = taskAdapter.data[position]
            if (item.status == "0" || item.status == "1") {
                if (item.status == "1") {
                    /**
                     * 任务已完成，点击领取奖励
                     */
                    mViewModel.receiveTaskReward(item.id!!)
                    return@setOnItemChildClickListener
                }
                /**
                 * 任务未完成，点击去做任务
                 */
                mViewModel.clickTask(item.renWuId!!)
                when (item.renWuId) {
                    "1" -> {
                        // Task 1 switches the home pager through EventBus instead of a launcher,
                        // so no reload follows when the user comes back.
                        EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
                        Analytics.getInstance().onEvent(AppConfig.appContext, "packetrain-tasklist-cydt")

                    }

                    "2" -> {
                        //幸运转盘
                        activityLauncher?.launch(
                            Intent(
                                getLifecycleActivity(),
                                CircleLotteryActivity::class.java
                            )
                        )
                        Analytics.getInstance().onEvent(AppConfig.appContext, "packetrain-tasklist-xyzp")
                    }

                    "3" -> {
                        //抢红包
                        activityLauncher?.launch(
                            Intent(
                                getLifecycleActivity(),
                                RedEnvelopesActivity::class.java
                            )
                        )
                        Analytics.getInstance().onEvent(AppConfig.appContext, "packetrain-tasklist-qhb")
                    }

                    "4" -> {
                        //逛商品广告
                        mViewModel.setCurrentTaskId(item.renWuId)
                        mViewModel.showAd(requireActivity(), ActionCode.TASK_AD)
                        Analytics.getInstance().onEvent(AppConfig.appContext, "packetrain-tasklist-spgg")
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Analytics.getInstance().onEvent(AppConfig.appContext, "hbyhomepage_view")
    }

    override fun onResume() {
        super.onResume()
        // A refresh deferred by setUserVisibleHint runs here once, and the flag is reset before
        // refreshing.
        if (pendingRefresh) {
            pendingRefresh = false
            refreshHomePage()
        }
        Analytics.getInstance().onEvent(AppConfig.appContext, "hbyhomepage_view")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // When the pager makes this page visible, the refresh runs at once if the view is visible.
        // Otherwise it waits for onResume, and any open hundred-yuan dialog is closed.
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (isVisible) {
                refreshHomePage()
            } else {
                pendingRefresh = true
                baiMoneyOverDialog?.dismiss()
            }
        }
    }

    private fun refreshHomePage() {
        // The page reloads both first-enter info and red info, which fires the firstEnterInfo and
        // redInfo observers again.
        getLifecycleActivity()?.let { StatusBarHelper.setLightStatusBar(it) }
        mViewModel.requestFirstEnterInfo()
        mViewModel.requestRedInfo(0)
        Analytics.getInstance().onEvent(AppConfig.appContext, "packetrain-homepage")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.e("devtag", "接收到授权-red--")
        // Only request code 1002 is handled. The fetched tokens are posted to phoneTokens, which
        // decides between verifying and binding.
        if (requestCode == 1002) {
            YiDunAuthManager.getInstance().fetchToken { token, accessToken ->
                val list = mutableListOf<String>()
                // When either token is empty, an empty list is posted instead of a partial one.
                if (token.isEmpty() || accessToken.isEmpty()) {

                    mViewModel.phoneTokens.value = list

                } else {
                    list.add(token)
                    list.add(accessToken)
                    mViewModel.phoneTokens.value = list

                }
            }


        }
    }

    private fun updateRedInfo() {
        mViewModel.redInfo.value?.let { redInfo ->
            val curMoney = SpHelper.getFloat("cur_money", 0f)
            // A missing or non-numeric red amount counts as 0 for the comparison and for the
            // stored value.
            val mRed = redInfo.red?.toFloatOrNull() ?: 0f
            // The roll-up runs only when a previous amount was stored (above 0) and the new amount
            // is larger. On first display or a decrease, moneyTv just gets the text set below.
            if (curMoney > 0 && mRed > curMoney) {
                animateMoney(mDatabind.moneyTv, curMoney, mRed, 1000L)
            }

            // The Alipay icon shows when Alipay is bound or both flags are false. The WeChat icon
            // shows only when is_zf is not true and is_wx is true. When is_zf is false and is_wx
            // is null, the icon stays as it was.
            if (redInfo.is_zf == true || redInfo.is_zf == false && redInfo.is_wx == false) {
                //支付宝
                mDatabind.tvWithdrawType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.red_home_zfb_small,
                    0,
                    0,
                    0
                )
            } else if (redInfo.is_wx == true) {
                //微信
                mDatabind.tvWithdrawType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.red_home_wx_small,
                    0,
                    0,
                    0
                )
            }
            // user_pic and wt_gold must be non-null here, and the gold label shows only for a
            // positive wt_gold.
            ImageLoader.loadImage(requireContext(), redInfo.user_pic!!, mDatabind.avatarIv)
            mDatabind.tvUserName.text = redInfo.user_name
            mDatabind.tvGold.isVisible = redInfo.wt_gold!! > 0
            mDatabind.tvGold.text = "+" + redInfo.wt_gold + "金币"
            // lastIndexOf makes sure the highlight lands on the shortfall and not on digits inside
            // the fixed "100". For example, with cha 10 the text is "离提现100元仅差10元", indexOf would
            // hit position 3 inside "100", and lastIndexOf finds position 9.
            val text = "离提现100元仅差" + redInfo.cha + "元"
            val start = text.lastIndexOf(redInfo.cha.toString())
            tipBuilder?.clear()
            tipBuilder?.append(text)
            tipBuilder?.setSpan(
                ForegroundColorSpan(Color.parseColor("#FC131B")),
                start,
                start + redInfo.cha.toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mDatabind.tvRedInfo.text = tipBuilder
            // moneyTv gets the server text here. A running roll-up then overwrites it frame by
            // frame with the formatted value.
            mDatabind.moneyTv.text = redInfo.red
            mDatabind.tvRemainTimes.text = "剩余" + redInfo.shengYuTimes + "次机会"
            // The stored amount is written only after the comparison above. The next refresh
            // animates from this value.
            SpHelper.putFloat("cur_money", mRed)
            //分情况展示
            when {
                // The is_over states take priority over cooling and remaining chances. Each end
                // dialog shows once per flag until firstEnter 1 re-arms the flags. After that,
                // these states open the sign page directly.
                redInfo.is_over == 1 -> {
                    //消耗完
                    if (SpHelper.getBoolean("is_first_show_consume_finish_dialog", true)) {
                        SpHelper.putBoolean("is_first_show_consume_finish_dialog", false)
                        showConsumeFinishDialog()
                    } else {
                        showSignFragment()
                    }
                }

                redInfo.is_over == 2 -> {
                    //任务100元全部完成
                    if (SpHelper.getBoolean("is_first_all_finish_dialog", true)) {
                        SpHelper.putBoolean("is_first_all_finish_dialog", false)
                        showBaiMoneyOverDialog()
                    } else {
                        showSignFragment()
                    }
                }

                redInfo.is_over == 3 -> {
                    //红包活动结束
                    if (SpHelper.getBoolean("is_first_show_finish_dialog", true)) {
                        SpHelper.putBoolean("is_first_show_finish_dialog", false)
                        showRedActivityFinishDialog()
                    } else {
                        showSignFragment()
                    }
                }

                redInfo.is_cool == 1 -> {
                    //冷却中，不可玩
                    mDatabind.btnSubmit.isEnabled = false
                    mDatabind.btnSubmit.setBackgroundResource(R.mipmap.red_home_gray)
                    mDatabind.tvSubmitText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    mDatabind.ivAd.isVisible = false
                    updateTaskGuide(true)
                    if (redInfo.cooling_duration!! > 0) {
                        mViewModel.startCoolingCountdown(redInfo.cooling_duration!! * 1L)
                    }
                }

                else -> {
                    when {
                        //今日机会还剩0次
                        (redInfo.shengYuTimes?.toIntOrNull() ?: 0) == 0 -> {
                            mDatabind.btnSubmit.isEnabled = false
                            mDatabind.btnSubmit.setBackgroundResource(R.mipmap.red_home_gray)
                            mDatabind.tvSubmitText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                            mDatabind.ivAd.isVisible = false
                            mDatabind.tvSubmitText.text = "完成任务后可玩"
                            //还有任务点击跳转任务列表，不可玩
                            updateTaskGuide(true)
                        }

                        else -> {
                            //冷却时间小于0时可以玩
                            mDatabind.btnSubmit.isEnabled = redInfo.cooling_duration!! < 0
                            mDatabind.ivAd.isVisible = redInfo.cooling_duration!! < 0
                            mDatabind.btnSubmit.setBackgroundResource(
                                if (redInfo.cooling_duration!! < 0) R.mipmap.red_home_submit
                                else R.mipmap.red_home_gray
                            )
                            mDatabind.tvSubmitText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                if (redInfo.cooling_duration!! < 0) R.mipmap.icon_red_rain_samll_ad else 0,
                                0,
                                0,
                                0
                            );
                            if (redInfo.cooling_duration!! < 0) {
                                //停止冷却倒计时
                                mViewModel.coolingTimer?.cancel()
                                mDatabind.tvSubmitText.text = "抢红包赢100元"
                                updateTaskGuide(false)
                            } else {
                                mViewModel.startCoolingCountdown(redInfo.cooling_duration!! * 1L)
                                updateTaskGuide(true)
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * 点亮第一个可领取(没有可领取时为未完成)的任务item
     */
    private fun updateTaskGuide(isOn: Boolean) {
        // Marks at most one item. If any task has status "1", the first such task is marked;
        // otherwise the first with status "0" is. For example, statuses [0, 1, 1] mark index 1,
        // and [0, 0] mark index 0.
        var isHave = false
        var isFirst = true
        var position = -1
        taskAdapter.data.forEach {
            if (it.status == "1") {
                isHave = true
            }
        }
        taskAdapter.data.forEachIndexed { index, task ->
            if (!isOn) {
                task.showGuide = false
            } else {
                if (isHave) {
                    task.showGuide = false
                    if (isFirst && task.status == "1") {
                        task.showGuide = true
                        isFirst = false
                        position = index
                    }
                } else {
                    task.showGuide = false
                    if (isFirst && task.status == "0") {
                        task.showGuide = true
                        isFirst = false
                        position = index
                    }
                }

            }
        }
        // The list scrolls only when an item was marked, and the full refresh is needed because
        // several items may change their flag.
        if (position != -1) {
            mDatabind.recycler.smoothScrollToPosition(position)
        }
        taskAdapter.notifyDataSetChanged()
    }

    private fun animateMoney(tv: TextView, from: Float, to: Number, duration: Long) {
        // The decimal count comes from the number's string form. Float text always has a point, so
        // "3.0" gives 1. From 1.5 to 2.25 the counts are 1 and 2, the larger one wins, and the
        // format becomes "%1$01.2f".
        val fromText: String = from.toString()
        val toText: String = to.toString()
        var fromDecimals = 0
        var toDecimals = 0
        if (fromText.contains(".")) {
            fromDecimals = fromText.substring(fromText.indexOf(".") + 1).length
        }
        if (toText.contains(".")) {
            toDecimals = toText.substring(toText.indexOf(".") + 1).length
        }
        val max = max(fromDecimals, toDecimals)
        animator = ValueAnimator.ofFloat(
            from,
            to.toFloat()
        ).setDuration(duration)
        //动画时长
        val decimals = if (max > 0) {
            max.toString()
        } else "0" //小数位数
        val format = "%1$01.${decimals}f" //输出格式
        animator?.interpolator = AccelerateInterpolator() //动画插值器
        // Every frame formats the current animated value into the view.
        animator?.addUpdateListener { it: ValueAnimator ->
            updateAnimatedText(tv, format, to, this, it)
        }
        animator?.start()
    }

    private fun updateAnimatedText(
        animTv: TextView,
        format: String,
        to: Number,
        fragment: RedEnvelopRainFragment,
        animation: ValueAnimator
    ) {
        // The animator is cancelled once the formatted text equals the target's string. With
        // target 2.25 this happens when a frame shows "2.25", and if the strings never match it
        // runs its full duration.
        val animatedValue = animation.animatedValue
        animTv.text = String.format(format, animatedValue)
        if (to.toString() == animTv.text.toString() && fragment.animator != null) {
            fragment.animator?.cancel()
        }
    }

    private fun updateSubmitButton(value: String) {
        // A value of "-1" ends cooling. It restores the same playable state as the
        // negative-duration branch of updateRedInfo. Any other value is shown as the countdown text.
        if (value == "-1") {
            mDatabind.btnSubmit.isEnabled = true
            mDatabind.btnSubmit.setBackgroundResource(R.mipmap.red_home_submit)
            mDatabind.tvSubmitText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.icon_red_rain_samll_ad,
                0,
                0,
                0
            );
            mDatabind.tvSubmitText.text = "抢红包赢100元"
            mDatabind.ivAd.isVisible = true
            // The guide is cleared, as in the playable branch of updateRedInfo.
            updateTaskGuide(false)
        } else {
            mDatabind.tvSubmitText.text = value
            // While counting down, the countdown text replaces the button label and the ad icon is
            // hidden.
            mDatabind.ivAd.isVisible = false
        }
    }

    private fun showRedSucceed(value: Boolean) {
        // Red info is reloaded with type 0 so the new chance count shows, then the toast appears.
        mViewModel.requestRedInfo(0)
        ToastUtils.show(context, "恭喜获得\n红包雨次数+1")
    }

    private fun onOpenFallingRain(isOpen: Boolean) {
        if (isOpen) {
            //打开掉落的红包
            BaseReplaceFragmentActivity.start(
                RedEnvelopRainFallingFragment(),
                getLifecycleActivity(),
                activityLauncher!!
            )
        }
    }

    private fun onBaiMoneyOverConfirmed(confirmed: Boolean) {
        if (confirmed) {
            // Confirmation closes the dialog and posts a tab switch built from two TabBeans with
            // ids 14 and 19.
            baiMoneyOverDialog?.dismiss()
            EventBus.getDefault().post(TabSwitchEvent(TabBean().apply {
                id = 14
                name = "抽红包"
            }, TabBean().apply {
                id = 19
            }))
        }
    }

    private fun onPlayAdRequested(play: Boolean) {
        // Any emission loads a reward video with 1012, whatever the flag.
        mViewModel.loadRewardVideo(requireActivity(), 1012)
    }

    inner class ClickHandler {
        fun showGoldShortageToast() {
            // wt_gold_cha is read from the cached red info and prints "null" when there is none.
            ToastUtils.show(context, "还差${mViewModel.redInfo.value?.wt_gold_cha}金币可兑换0.01元")
        }

        fun scrollToLatestTask() {
            // Does nothing on an empty list. Otherwise it scrolls to the last task and replays
            // animView with its frame reset to 0.
            if (taskAdapter.data.size > 0) {
                mDatabind.recycler.smoothScrollToPosition(taskAdapter.data.size - 1)
                mDatabind.animView.playAnimation()
                mDatabind.animView.frame = 0
            }
        }

        fun openWithdrawPage() {
            // ClickUtils.canClick drops repeated taps so only one activity or ad is started.
            if (!ClickUtils.canClick()) return
            startActivity(Intent(getLifecycleActivity(), NewWithDrawDataActivity::class.java))
        }

        fun showCashShortage() {
            val redInfo = mViewModel.redInfo.value
            // Only an amount parsed as exactly 100 withdraws. Below that, cha_gold of 100 or more
            // shows the yuan shortfall and smaller values show the gold shortfall. cha_gold must
            // be non-null on these branches. For example, red "99.5" with cha_gold 50 shows the
            // gold message.
            if ((redInfo?.red?.toFloatOrNull() ?: 0f) == 100f) {
                mViewModel.withdrawRed()
            } else if (redInfo?.cha_gold!! >= 100) {
                ToastUtils.show(context, "还差${redInfo?.cha}元可以提现")
            } else {
                ToastUtils.show(context, "还差${redInfo?.cha_gold}金币可以提现")
            }
        }

        fun onStartClick() {
            if (!ClickUtils.canClick()) return
            mViewModel.showAd(requireActivity(), ActionCode.START_RED_RAIN)
            Analytics.getInstance().onEvent(AppConfig.appContext, "packetrain-clickbegin")

        }

        fun openRulesPage() {
            if (!ClickUtils.canClick()) return
            val redInfo = mViewModel.redInfo.value
            // Opens the rules page with gz_url from the cached red info.
            WebViewActivity.start(context, redInfo?.gz_url, "规则", false)
        }

    }

    /**
     * 检查提现状态，并处理不同的提现类型
     */
    private fun checkWithdraw() {
        val result = mViewModel.withdrawInfo.value
        // An absent or unparseable money counts as 0, so it takes the under-0.1 Alipay branches.
        val money = result?.money?.toFloatOrNull() ?: 0f

        // Branch order matters. Amounts under 0.1 always go through Alipay, either the bind dialog
        // or a direct withdraw, before the both-unbound check runs. When needsVerification starts
        // a check, the withdraw stops here and resumes from the result observers.
        when {
            // money < 0.1 且 isZf false
            money < 0.1 && result?.isZf == false -> {
                // For example, money 0.05 with Alipay unbound opens the Alipay bind dialog, and
                // 0.05 with Alipay bound withdraws with payType 2.
                payType = 2
                showPayBindDialog()
            }
            // money < 0.1
            money < 0.1 -> {
                if (!needsVerification()) {
                    payType = 2
                    mViewModel.withdraw(
                        result?.money.toString(),
                        result?.tid.toString(),
                        result?.type.toString(),
                        "2",
                        payType.toString(),
                    )
                }
            }
            // 支付宝和微信都未绑定时选择提现方式
            result?.isZf == false && result.isWx == false -> {
                // result is non-null on this branch, and money must be too. For example, money 5
                // with neither method bound lets the user pick.
                showPayTypeDialog(result.money!!.toDouble())
            }
            // 其他情况
            else -> {
                // WeChat is used only when it is bound; otherwise payType falls back to 2. This
                // assignment runs before the verification check, so a resumed flow sees it.
                payType = if (result?.isWx == true) 1 else 2
                if (!needsVerification()) {
                    mViewModel.withdraw(
                        result?.money.toString(),
                        result?.tid.toString(),
                        result?.type.toString(),
                        "2",
                        payType.toString(),
                    )
                }
            }
        }
    }

    private fun withdrawByWechat() {
        // When a check starts, payType is left unchanged and the withdraw waits for the
        // verification observers to call back in.
        if (!needsVerification()) {
            payType = 1
            val withdrawInfo = mViewModel.withdrawInfo.value
            mViewModel.withdraw(
                withdrawInfo?.money.toString(),
                withdrawInfo?.tid.toString(),
                withdrawInfo?.type.toString(),
                "2",
                payType.toString(),
            )
        }
    }

    /**
     * 是否需要验证
     */
    private fun needsVerification(): Boolean {
        val withdrawInfo = mViewModel.withdrawInfo.value

        return when {

            // The captcha is checked before the phone. Each check returns true right after
            // starting, and the observers clear its flag so the next call moves on. With both
            // flags set, the captcha runs first and the phone check follows on the re-run.
            withdrawInfo?.isVerifyCaptcha == true -> {
                mViewModel.showCaptcha(requireActivity(), withdrawInfo.captchaId, withdrawInfo.verifyMode)
                true
            }

            withdrawInfo?.isVerifyPhone == true -> {
                mViewModel.startPhoneVerify(requireActivity())
                true
            }

            else -> false
        }
    }

    /**
     * 提现结果弹框提示
     */
    private fun showWithdrawResultDialog() {
        // The dialog can only close through its callback. 0 finishes the host activity, and any
        // other value opens kefu_url.
        getLifecycleActivity()?.let { fragmentActivity ->
            val mDialog = XPopup.Builder(fragmentActivity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false).asCustom(
                    RedWithdrawDialog(fragmentActivity, payType) {
                        if (it == 0) {
                            getLifecycleActivity()?.finish()
                        } else {
                            WebViewActivity.start(
                                context,
                                mViewModel.redInfo.value?.kefu_url, "客服", false
                            )
                        }
                    }
                )
            mDialog.show()
        }

    }

    private fun showPayTypeDialog(money: Double?) {
        getLifecycleActivity()?.let { fragmentActivity ->
            val mDialog = XPopup.Builder(fragmentActivity)
                .asCustom(
                    WithdrawSelectPayTypeDialog(fragmentActivity, money!!) {
                        payType = it
                        val withdrawInfo = mViewModel.withdrawInfo.value
                        if ((payType == 2 && withdrawInfo?.isZf == false) || (payType == 1 && withdrawInfo?.isWx == false)) {
                            //打款失败提示
                            showPayBindDialog()
                        } else {
                            withdrawByWechat()
                        }
                    }
                )
            mDialog.show()
        }

    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showBaiMoneyOverDialog() {
        // Returns early when detached, and dismisses a showing dialog so only one instance stays
        // open.
        if (getLifecycleActivity() == null) return
        if (baiMoneyOverDialog?.isShow == true) {
            baiMoneyOverDialog?.dismiss()
        }
        baiMoneyOverDialog =
            showPayBuilder().asCustom(
                BaiMoneyOverDialog(
                    getLifecycleActivity()!!
                ) {
                    // The callback only notifies the view model. The dialog closes in
                    // onBaiMoneyOverConfirmed when baiMoneyOverConfirm emits true.
                    mViewModel.confirmBaiMoneyOver()
                }
            )
        baiMoneyOverDialog?.show()
    }

    /**
     * 打款失败绑定弹框
     */
    @TrackEvent(desc = "打款失败弹窗展示次数", key = "txjl-popup-show", name = "redpacketrain-rewarding")
    fun showPayBindDialog() {
        // The dialog is built with the current payType, so callers set payType first. Any callback
        // value other than 2 starts the WeChat bind.
        getLifecycleActivity()?.let { fragmentActivity ->
            val mDialog = XPopup.Builder(fragmentActivity)
                .asCustom(
                    PayBindDialog(
                        fragmentActivity,
                        payType,
                        {
                            // A value of 2 means Alipay. The bind start time is recorded so the
                            // success report can compute the elapsed time.
                            if (it == 2) {
                                startTime = TimeUtils.currentTimeMillis()
                                mViewModel.bindAlipay()
                            } else {
                                mViewModel.bindWechat(ActionCode.BIND_WECHAT)
                            }
                        })
                )
            mDialog.show()
        }
    }

    /**
     * 处理验证完成后的逻辑
     */
    private fun handleVerificationFinished(result: Any?) {
        val withdrawInfo = mViewModel.withdrawInfo.value
        // Result types other than these three are ignored.
        when (result) {
            is WithdrawResult -> {
                showWithdrawResultDialog()
            }

            is YiDunVerifyBean -> {
                // Clearing the captcha flag lets needsVerification move on to the phone check or
                // the withdraw. The resume path is chosen by payType, as in the phone result
                // observer.
                withdrawInfo?.isVerifyCaptcha = false
                if (payType == 1) {
                    withdrawByWechat()
                } else {
                    checkWithdraw()
                }
            }

            is RequestFailModel -> {
                // Request failures only show the server message, and the withdraw does not resume.
                ToastUtils.show(context, result.errMsg)
            }
        }
    }

    /**
     * 显示帐户到期提示信息
     * @param text 提示文本
     */
    private fun showAccountExpireHint(text: String) {
        // The expiry countdown text from the view model is wrapped into the account hint.
        mDatabind.tvAccountHint.text = "(账户金额将于" + text + "后失效)"
    }

    /**
     * 打开签到页面
     */
    private fun showSignFragment() {
        // The sign page receives the current payType as the "payType" argument. signLauncher must
        // be registered, and its result reloads red info and loads a reward video.
        BaseReplaceFragmentActivity.start(
            RedEnvelopRainSignFragment().apply {
                arguments = Bundle().apply {
                    putInt("payType", payType)
                }
            },
            getLifecycleActivity(), signLauncher!!
        )

    }

    /**
     * 红包任务完成后的弹窗提示
     */
    private fun showRedActivityFinishDialog() {
        // Shown only while the activity ends and its one-time flag is set. 0 posts the main home
        // page event, and any other value opens the sign page.
        getLifecycleActivity()?.let { fragmentActivity ->
            val mDialog = XPopup.Builder(fragmentActivity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false).asCustom(
                    RedActivityFinishDialog(fragmentActivity) {
                        if (it == 0) {
                            EventBus.getDefault()
                                .post(HomeViewPageEvent(HomeViewPageEvent.HOME_MAIN_PAGE))
                        } else {
                            showSignFragment()
                        }
                    }
                )
            mDialog.show()
        }

    }

    /**
     * 消耗完成后的弹框提示
     */
    private fun showConsumeFinishDialog() {
        // Same choices as the activity-finish dialog, used when the chances are used up.
        getLifecycleActivity()?.let { fragmentActivity ->
            val mDialog = XPopup.Builder(fragmentActivity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false).asCustom(
                    RedCountConsumeFinishDialog(fragmentActivity) {
                        if (it == 0) {
                            EventBus.getDefault()
                                .post(HomeViewPageEvent(HomeViewPageEvent.HOME_MAIN_PAGE))
                        } else {
                            showSignFragment()
                        }
                    }
                )
            mDialog.show()
        }

    }

}
