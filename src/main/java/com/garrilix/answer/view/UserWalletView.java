/*
 * Builds and drives the wallet screen. It inflates the layout, loads the wallet through the
 * presenter, fills the normal-withdraw grid and the speed-withdraw list, and runs the withdraw
 * flow with its checks, WeChat binding, phone verification, captcha and status dialogs. Results
 * arrive through public callbacks such as onWalletLoaded, onWithdrawResult and
 * onCaptchaVerifySuccess, several of which call doWithdraw again. walletBean, selectedRule and
 * firstWithdraw are the shared state: the grid and speed listeners write selectedRule, and the
 * withdraw checks read all three.
 */
package com.garrilix.answer.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.auth.yidun.YiDunAuthManager;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.ccy.RuleBean;
import com.garrilix.common.bean.tx.UserWalletBean;
import com.garrilix.common.bean.tx.UserWalletItemBean;
import com.garrilix.common.bean.tx.UserWalletRuleListBean;
import com.garrilix.common.bean.tx.UserWithdrawResultBean;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.bean.walk.withDrawSuccessEvent;
import com.garrilix.common.dialog.CustomDialog;
import com.garrilix.common.event.ActionCode;
import com.garrilix.common.utils.AdUtils;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.utils.MoneyUtils;
import com.garrilix.common.utils.RouterUtils;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.StrokeTextView;
import com.garrilix.common.widget.XGridLayoutManager;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.common.widget.adapter.CommonRecyclerAdapter;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import java.util.List;

import kotlin.Unit;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

import unnamed.AspectManager;
import org.aspectj.runtime.reflect.Factory;
import unnamed.LogUtil;
import unnamed.SpHelper;
import unnamed.ToastUtils;
import unnamed.WalletPresenter;
import unnamed.WalletView;

/**
 * Serves as the click listener for its own back, rules, normal-withdraw and ATM buttons, alongside
 * the separate listener classes used by the lists and dialogs.
 */
public class UserWalletView implements View.OnClickListener {
    Activity activity;
    /**
     * Normal-withdraw rules shared with RuleGridAdapter and ButtonClickListener2. The list is
     * replaced on every wallet bind.
     */
    List<UserWalletRuleListBean> ruleList;
    CommonRecyclerAdapter<UserWalletRuleListBean> ruleAdapter;//第一行正常提现的布局
    /**
     * Rule the next withdraw uses. Grid binding and ButtonClickListener31 write it, and
     * doWithdraw, checkWithdrawable and the captcha code read it. It stays null until one of those
     * writes it.
     */
    UserWalletRuleListBean selectedRule;
    /**
     * May be null. Every use in these files checks it for null first, so a missing presenter makes
     * loads, withdraws and verifications do nothing.
     */
    WalletPresenter presenter;

    /**
     * Latest wallet snapshot set by onWalletLoaded. It is null before the first load, and the
     * withdraw checks and rule link treat null as not ready.
     */
    private UserWalletBean walletBean;
    private FrameLayout rootLayout;
    //标题
    private TextView titleTv;
    private TextView subtitleTv;
    //红包金额
    private TextView goldTv;
    //加速提现布局
    private View speedTxLay;
    //正常提现标题
    private TextView des2Tv;
    //加速提现标题
    private TextView des3Tv;
    //加速提现说明
    private TextView des4Tv;
    private StrokeTextView withdrawBtn;

    private PullRefreshLayout pullRefreshLayout;

    private WalletView walletView;
    private RecyclerView recyclerView;

    private String TAG = "UserWalletView";
    private TextView normalTxTv;

    /**
     * Must run after inflation and before any wallet bind, because bindWalletData writes to the
     * views found here. The grid gets three columns and the speed list a linear layout before
     * either adapter is attached.
     */
    private void bindViews(FrameLayout rootLayout) {
        ImageView backIv = rootLayout.findViewById(R.id.backIv);
        titleTv = rootLayout.findViewById(R.id.titleTv);
        subtitleTv = rootLayout.findViewById(R.id.subtitleTv);
        goldTv = rootLayout.findViewById(R.id.goldTv);
        normalTxTv = rootLayout.findViewById(R.id.normalTxTv);
        gridView = rootLayout.findViewById(R.id.gridView);
        recyclerView = rootLayout.findViewById(R.id.recyclerView);
        des2Tv = rootLayout.findViewById(R.id.des2Tv);
        des3Tv = rootLayout.findViewById(R.id.des3Tv);
        des4Tv = rootLayout.findViewById(R.id.des4Tv);
        speedTxLay = rootLayout.findViewById(R.id.speedTxLay);
        withdrawBtn = rootLayout.findViewById(R.id.tv_btn_withdraw);
        pullRefreshLayout = rootLayout.findViewById(R.id.pull_refresh_layout);

        gridView.setLayoutManager(new XGridLayoutManager(activity, 3));
        recyclerView.setLayoutManager(new XLinearLayoutManager(activity));

        titleTv.setText("我的钱包");
        subtitleTv.setText("提现规则");


        pullRefreshLayout.setOnRefreshListener(() -> {
            onPullRefresh();
        });

        backIv.setOnClickListener(this);
        subtitleTv.setOnClickListener(this);
        normalTxTv.setOnClickListener(this);
        withdrawBtn.setOnClickListener(this);

        // Registers onAuthFailed as the auth manager's failure callback, which opens the message
        // auth screen. onVerifyError later re-registers it with the cancel callback.
        YiDunAuthManager.getInstance().init(activity, () -> {
            onAuthFailed();
            return null;
        });
    }

    /**
     * The refresh spinner is stopped by a fixed 4000 ms timer, not by the load result. It stops
     * after four seconds whether or not onWalletLoaded has run.
     */
    private void onPullRefresh() {
        refreshWallet();
        pullRefreshLayout.postDelayed(() -> stopRefresh(), 4 * 1000);
    }

    private void stopRefresh() {
        pullRefreshLayout.setRefreshing(false);
    }

    public UserWalletView(Activity activity, WalletPresenter walletPresenter, WalletView view) {
        this.activity = activity;
        presenter = walletPresenter;
        walletView = view;
    }

    /**
     * With no activity this returns before inflating, so getRootLayout stays null. Otherwise it
     * binds views and then starts a wallet load through the presenter.
     */
    public void onCreateView(Bundle savedInstanceState) {
        if (activity == null) {
            return;
        }
        rootLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.view_user_wallet, null);
        bindViews(rootLayout);
        refreshWallet();
    }

    /**
     * Expects walletBean and both its normal_withdraw and level_withdraw entries to be non-null,
     * because getTitle is called on each without a check.
     */
    private void bindWalletData() {
        //红包金额
        goldTv.setText(MoneyUtils.formatMoney(walletBean.getMoney()));

        UserWalletItemBean normalWithdraw = walletBean.getNormal_withdraw();
        UserWalletItemBean levelWithdraw = walletBean.getLevel_withdraw();
        des2Tv.setText(normalWithdraw.getTitle());
        des3Tv.setText(levelWithdraw.getTitle());
        des4Tv.setText(levelWithdraw.getDesc());


        // Reassigning ruleList also changes the list that ButtonClickListener2 iterates.
        // updateRuleGrid then preselects the list's first entry.
        ruleList = normalWithdraw.getRule_list();
        updateRuleGrid();


        speedRuleList = levelWithdraw.getRule_list();
        // A missing or empty speed list hides the whole speed section without touching the
        // adapter, so the adapter keeps its old rows while hidden.
        if (speedRuleList == null || speedRuleList.isEmpty()) {
            speedTxLay.setVisibility(View.GONE);
        } else {
            speedTxLay.setVisibility(View.VISIBLE);
            updateSpeedList();
        }
    }

    private List<UserWalletRuleListBean> speedRuleList;
    private CommonRecyclerAdapter<UserWalletRuleListBean> speedAdapter;//第二行速率的布局

    /**
     * The first call creates SpeedListAdapter and attaches it; later calls swap data through
     * replaceAll. The adapter is therefore created at most once per view.
     */
    private void updateSpeedList() {
        if (speedAdapter == null) {
            speedAdapter = new SpeedListAdapter(this, activity, R.layout.item_wallet_speed, speedRuleList);
            recyclerView.setAdapter(speedAdapter);
        } else {
            speedAdapter.replaceAll(speedRuleList);
        }
    }

    private CaptchaListener captchaListener;

    @Override
    public void onClick(View v) {
        // Like the separate listener classes, this builds an AspectJ join point and passes it with
        // this view to AspectManager's aroundClick.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        AspectManager.aspectOf().aroundClick(new AnswerClickInvoker(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Dispatches on the view id. normalTxTv withdraws the currently selected grid rule with action
     * 1. The subtitle opens the rules page only once a wallet has loaded, and the withdraw button
     * navigates to the ATM withdraw route with no extras.
     */
    static final void handleClick(UserWalletView userWalletView, View v, JoinPoint joinPoint) {
        int id = v.getId();
        //返回
        if (id == R.id.backIv) {
            if (userWalletView.activity != null) {
                userWalletView.activity.onBackPressed();
            }
        } else if (id == R.id.normalTxTv) {
            userWalletView.doWithdraw(1);
        } else if (id == R.id.subtitleTv) {
            if (userWalletView.walletView != null && userWalletView.walletBean != null) {
                userWalletView.walletView.showRules(userWalletView.walletBean.getWithdraw_rule_url());
            }
        } else if (id == R.id.tv_btn_withdraw) {
            RouterUtils.navigate("/b_walk_feed/AtmWithDrawActivity",null);
        }
    }

    /**
     * Starts true and is set true again only by doWithdraw(1), after checkWithdrawable has passed.
     * onWithdrawResult sets it false on a prepay "1" answer. checkWithdrawable reads it for
     * captcha rules: while it is true, a plain action 1 request goes out instead of a captcha.
     */
    private boolean firstWithdraw = true;//是否是第一次点击

    /**
     * Action 1 is the first submit and action 2 the follow-up after a prepay answer; both send the
     * selected rule's withdraw id as strings. When checkWithdrawable fails, nothing is sent,
     * because that check has already shown a tip or started verification. The flag is set after
     * the check, so the check sees its previous value.
     */
    final void doWithdraw(int action) {
        if (checkWithdrawable()) {
            if (presenter != null) {
                if (action == 1) {
                    firstWithdraw = true;
                }
                presenter.withdraw(selectedRule.getWithdraw_id() + "", action + "");
            }
        }
    }

    //检查是否可以提现
    private boolean checkWithdrawable() {
        // A missing wallet, selection or normal section all show tip 2, the generic submit
        // failure.
        if (walletBean == null || selectedRule == null || walletBean.getNormal_withdraw() == null) {
            showStatusTip(2);
            return false;
        }
        List<UserWalletRuleListBean> list = walletBean.getNormal_withdraw().getRule_list();
        double selectedMoney = selectedRule.getMoney();

        // Checks run in a fixed order and the first hit wins. The order is: empty rule list,
        // amount above balance (choosing 10 with a balance of 5 shows tip 1), WeChat not bound
        // (tip 0), captcha, phone check, then wallet status 2 (tip 5). Only a rule that passes
        // them all returns true.
        if (list == null || list.isEmpty()) {
            showStatusTip(2);
        } else if (selectedMoney > walletBean.getMoney()) {
            //余额不足
            showStatusTip(1);
        } else if (!walletBean.isBind_wx()) {
            //没有绑定微信
            showStatusTip(0);
        } else if (selectedRule.isIs_verify_captcha()) {
            if (firstWithdraw) {
                //第一次点击，直接提交请求，服务端返回预提交（prepay=1）时，重新请求
                if (presenter != null) {
                    presenter.withdraw(selectedRule.getWithdraw_id() + "", "1");
                }
            } else if (!walletBean.isCaptcha_verify_out()) {
                // Once firstWithdraw is false, the captcha is offered only while
                // captcha_verify_out is false. Rules flagged is_big get the confirmation dialog
                // first, and its button starts the same captcha.
                if (selectedRule.isIs_big()) {
                    showVerifyDialog();
                } else {
                    startCaptcha();
                }
            } else {
                ToastUtils.show(walletBean.getCaptcha_verify_out_text());
            }
        } else if (selectedRule.getIs_verify_phone() != 0) { //需要手机验证
            // Starts the phone verification but still returns false. onPhoneVerified clears
            // is_verify_phone on the rule and calls doWithdraw(1) again.
            startPhoneVerify();
        } else if (walletBean.getStatus() == 2) { //提现禁止
            showStatusTip(5);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Built once in the static initializer and reused by every onClick of this class.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory pointcutFactory = new Factory("UserWalletView.java", UserWalletView.class);
        onClickJoinPoint = pointcutFactory.makeSJP("method-execution",
                pointcutFactory.makeMethodSig("1", "onClick", "com.garrilix.answer.view.UserWalletView", "android.view.View", "v", "", "void"), 195);
    }

    /**
     * An empty token or access token is treated as an auth failure and opens the message auth screen.
     */
    private Unit onVerifyResult(String token, String accessToken) {
        if (token.isEmpty() || accessToken.isEmpty()) {
            onAuthFailed();
        } else {
            //表单提交
            submitWithdrawVerify(token, accessToken);
        }
        return null;
    }

    /**
     * Does nothing while the activity is gone or ClickUtils.canClick returns false. Otherwise it
     * requests a token pair from the auth manager, and onVerifyResult receives it.
     */
    private void startPhoneVerify() {
        if (isActivityGone()) return;
        if (!ClickUtils.canClick()) return;
        YiDunAuthManager.getInstance().fetchToken(this::onVerifyResult);
    }

    /**
     * The failure and cancel callbacks both open the same message auth screen, passing empty
     * arguments.
     */
    private Unit onAuthFailed() {
        onAuthRequired("", "");
        return null;
    }

    private Unit onAuthCancel() {
        onAuthRequired("", "");
        return null;
    }


    public void onVerifyError(String msg, int code) {
        if (isActivityGone()) return;
        YiDunAuthManager.getInstance().init(activity, () -> {
            onAuthCancel();
            return null;
        });
        ToastUtils.show(msg);
    }


    /**
     * The auth activity is looked up by class name at run time. If that class is not present,
     * Class.forName throws, the exception is only printed, and nothing opens.
     */
    private void startAuthActivity() {
        try {
            Class cls = Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity");
            Intent intent = new Intent(activity, cls);
            intent.putExtra("position", ActionCode.MESSAGE_AUTH);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onAuthRequired(String result, String validate) {
        if (isActivityGone()) return;
        startAuthActivity();
    }


    /**
     * 绑定微信结果
     */
    public void onWechatBound(WechatBean bean) {
        // With a loaded wallet, the bind flag is set locally and the withdraw retried at once
        // without a reload. Without a wallet, the wallet is reloaded and a success toast is shown.
        if (isActivityGone()) return;
        if (walletBean != null) {
            walletBean.setBind_wx(true);
            doWithdraw(1);
        } else {
            refreshWallet();
            ToastUtils.show("绑定成功！");
        }
    }

    public void onBindFail() {
        if (isActivityGone()) return;
        ToastUtils.show("绑定失败！");
    }

    /**
     * Clearing is_verify_phone on the rule lets the retried doWithdraw(1) get past the phone
     * check. With no rule selected, the wallet is reloaded instead.
     */
    public void onPhoneVerified() {
        if (isActivityGone()) return;
        if (selectedRule != null) {
            selectedRule.setIs_verify_phone(0);
            doWithdraw(1);
        } else {
            refreshWallet();
            ToastUtils.show("恭喜认证成功，请继续提现！");
        }
    }

    /**
     * Null until onCreateView has run with a non-null activity.
     */
    public View getRootLayout() {
        return rootLayout;
    }

    private void refreshWallet() {
        if (presenter != null) {
            presenter.loadWallet();
        }
    }

    /**
     * Guard used before touching the activity or showing UI. It also covers a view constructed
     * with a null activity.
     */
    private boolean isActivityGone() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Sets back to false the AppConfig flag that startCaptcha sets to true.
     */
    public void hideLoading() {
        AppConfig.instance.setFlag(false);
    }

    /**
     * Replaces the whole wallet snapshot and rebinds both lists. selectedRule is rewritten when
     * the grid binds a selected item.
     */
    public void onWalletLoaded(UserWalletBean bean) {
        if (isActivityGone()) return;
        walletBean = bean;
        bindWalletData();
    }

    /**
     * Passes an empty message, so statuses 4 and 6 fall back to their built-in text.
     */
    public void showStatusTip(int status) {
        showStatusDialog(status, "");
    }

    // status: 0未绑定微信 1余额不足 2提交失败 3未完成任务 4风控 5提现禁止 6次数超限 8提款申请成功
    public void showStatusDialog(int status, String msg) {
        // Status 4 is the only dialog that back and outside taps cannot close; only its exit
        // button or the close icon can.
        CustomDialog dialog = new CustomDialog(activity, true);
        if (status == 4) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        View view = View.inflate(activity, R.layout.dialog_withdraw_status, null);
        TextView titleTv = view.findViewById(R.id.titleTv);
        TextView contentTv = view.findViewById(R.id.contentTv);
        ImageView closeBtn = view.findViewById(R.id.close_btn);
        TextView submitBtnTv = view.findViewById(R.id.submitBtnTv);

        if (status == 0) {
            submitBtnTv.setText("立即绑定");
            contentTv.setText("红包直接提现至微信账户\n请先绑定微信");
        } else if (status == 1) {
            submitBtnTv.setText("做任务");
            contentTv.setText("账户余额不足");
        } else if (status == 3) {
            submitBtnTv.setText("做任务");
            contentTv.setText("请先完成任务");
        } else if (status == 2) {
            submitBtnTv.setText("知道了");
            contentTv.setText("提交失败，请稍后再试\n如有疑问，可联系客服");
        } else if (status == 4) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText("温馨提示");
            submitBtnTv.setText("退出App");
            //设置字体大小为14sp
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            if (TextUtils.isEmpty(msg)) {
                contentTv.setText("系统检测账号状态异常");
            } else {
                contentTv.setText(msg);
            }
        } else if (status == 5) {
            submitBtnTv.setText("知道了");
            //设置字体大小为14sp
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            contentTv.setText("系统检测账号状态异常，提现失败！\n如有疑问请联系软件下方客服QQ反馈。");
        } else if (status == 6) { // 次数超限
            submitBtnTv.setText("好的");
            if (TextUtils.isEmpty(msg)) {
                contentTv.setText("今日提现次数超过限制！请明日再来");
            } else {
                contentTv.setText(msg);
            }
        } else if (status == 8) { // 提款申请成功
            submitBtnTv.setText("知道了");
            contentTv.setText("提款申请提交成功\n请稍后查看你的微信余额");
        } else {
            // Unknown codes get the same submit-failure text as status 2.
            submitBtnTv.setText("知道了");
            contentTv.setText("提交失败，请稍后再试\n如有疑问，可联系客服");
        }

        // The main button runs the per-status action through OpenRedClickListener and then
        // dismisses; the close icon only dismisses.
        submitBtnTv.setOnClickListener(new OpenRedClickListener(this, status, dialog));
        closeBtn.setOnClickListener(new ButtonClickListener5(this, dialog));

        dialog.setView(view);

        // The dialog is built even when the activity is gone, but it is shown only while the
        // activity is alive.
        if (!isActivityGone()) {
            dialog.show();
        }
    }

    /**
     * Code 11007 shows the blocking status 4 dialog and 11004 the daily-limit status 6 dialog,
     * both with the server text. Any other code is only toasted.
     */
    public void onWithdrawError(int errorCode, String errorMsg) {
        if (isActivityGone()) return;
        if (errorCode == 11007) {//风控
            showStatusDialog(4, errorMsg);
        } else if (errorCode == 11004) {
            showStatusDialog(6, errorMsg);
        } else {
            ToastUtils.show(errorMsg);
        }
    }

    /**
     * Confirmation dialog for is_big captcha rules. zysm HTML replaces the layout's text only when
     * it is non-empty. Its verify button dismisses the dialog and starts the captcha through
     * RedItemClickHandler.
     */
    private void showVerifyDialog() {
        CustomDialog dialog = new CustomDialog(activity, true);
        dialog.setCanceledOnTouchOutside(true);

        View view = View.inflate(activity, R.layout.dialog_withdraw_verify, null);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        Button verifyBtn = view.findViewById(R.id.verify_btn);
        ImageView closeIv = view.findViewById(R.id.closeIv);

        if (walletBean != null && !TextUtils.isEmpty(walletBean.getZysm())) {
            tv_msg.setText(Html.fromHtml(walletBean.getZysm()));
        }

        verifyBtn.setOnClickListener(new RedItemClickHandler(this, dialog));
        closeIv.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        dialog.setView(view);

        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    public void onResume() {
        updateAdCounter();
    }

    /**
     * Counts visits under KEY_AD_USERWALLETVIEW_NUM and shows the interstitial only when
     * AdUtils.isAdEnabled(6) holds and the stored count is exactly 2. Trace from empty storage:
     * the first resume reads the default 1 and stores 2, the second shows the ad and stores 3, and
     * later resumes keep counting past 2. When the check is false, the count is stored back and
     * the current date saved, and then the count is still incremented.
     */
    private void updateAdCounter() {
        if (!AdUtils.isAdEnabled(6)) {
            int adWalletCount = SpHelper.getInt("KEY_AD_USERWALLETVIEW_NUM", 1);
            SpHelper.putInt("KEY_AD_USERWALLETVIEW_NUM", adWalletCount);
            SpHelper.saveString("KEY_AD_USERWALLETVIEW", AdUtils.getCurrentDate());
        }

        if (AdUtils.isAdEnabled(6)
                && SpHelper.getInt("KEY_AD_USERWALLETVIEW_NUM", 1) == 2) {
            walletView.showInterstitialAd();
            int adWalletCount = SpHelper.getInt("KEY_AD_USERWALLETVIEW_NUM", 1);
            adWalletCount += 1;
            SpHelper.putInt("KEY_AD_USERWALLETVIEW_NUM", adWalletCount);
        } else {
            int adWalletCount = SpHelper.getInt("KEY_AD_USERWALLETVIEW_NUM", 1);
            adWalletCount += 1;
            SpHelper.putInt("KEY_AD_USERWALLETVIEW_NUM", adWalletCount);
        }
    }

    /**
     * Always retries with action 1, so firstWithdraw is set true again once the checks pass.
     */
    public void onRetryWithdraw() {
        doWithdraw(1);
    }

    /**
     * Clearing is_verify_captcha on the rule lets the retried withdraw skip the captcha branch of
     * checkWithdrawable.
     */
    public void onCaptchaVerifySuccess() {
        LogUtil.d(TAG, "YiDunVerify Success 服务端校验通过 ");
        if (isActivityGone()) return;
        if (selectedRule != null) {
            selectedRule.setIs_verify_captcha(false);
        }
        doWithdraw(1);
    }

    /**
     * A prepay "1" answer sends the action 2 request only while firstWithdraw is true, so a second
     * prepay answer is ignored. Risk 2 shows the blocking status 4 dialog. Any other answer marks
     * the selected rule as status 5, shows tip 8 when contact_tips is 1 and tip 2 otherwise, and
     * posts withDrawSuccessEvent on EventBus.
     */
    public void onWithdrawResult(UserWithdrawResultBean bean) {
        if (isActivityGone()) return;
        if ("1".equals(bean.getPrepay())) {
            if (firstWithdraw) {
                firstWithdraw = false;
                doWithdraw(2);
            }
        } else if (bean.getRisk() == 2) {
            showStatusDialog(4, bean.getRisk_tips());
        } else {
            if (selectedRule != null && speedAdapter != null) {
                selectedRule.setWithdraw_status(5); //更新提现状态
                speedAdapter.notifyDataSetChanged();
            }

            if (bean.getContact_tips() == 1) {
                showStatusTip(8);
            } else {
                showStatusTip(2);
            }

            EventBus.getDefault().post(new withDrawSuccessEvent());
        }
    }

    private RecyclerView gridView;

    /**
     * 更新正常提现的红包
     */
    private void updateRuleGrid() {
        // Only the first item is marked; the other items keep the select flags they arrived with.
        // selectedRule follows from the grid's next bind.
        if (ruleList != null && !ruleList.isEmpty()) {
            //给提现按钮设置一个默认的红包
            ruleList.get(0).setSelect(true);
        }
        // Creates the adapter once and reuses it through replaceAll, as the speed list does.
        if (ruleAdapter == null) {
            ruleAdapter = new RuleGridAdapter(this,activity, R.layout.item_wallet_normal, ruleList);
            gridView.setAdapter(ruleAdapter);
        } else {
            ruleAdapter.replaceAll(ruleList);
        }
    }

    /**
     * Sets the AppConfig flag first, and hideLoading clears it. The listener is created once and
     * reused. A captcha launches only when selectedRule has a captcha id: it uses captcha mode
     * when verify_mode equals MODE_CAPTCHA's name and no-sense mode otherwise, with a 10000 ms
     * timeout.
     */
    final void startCaptcha() {
        AppConfig.instance.setFlag(true);
        if (captchaListener == null) {
            captchaListener = new CaptchaListener() {

                // Close, error and ready events are only logged, so a closed or failed captcha
                // sends nothing further from here.
                @Override
                public void onClose(Captcha.CloseType closeType) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        LogUtil.d(TAG, "YiDunVerify onClose 用户关闭验证码 ");
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        LogUtil.d(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ");
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        LogUtil.d(TAG, "YiDunVerify onClose loading关闭");
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    LogUtil.d(TAG, "YiDunVerify code = " + errorCode + " msg = " + msg);
                }

                @Override
                public void onReady() {
                    LogUtil.d(TAG, "YiDunVerify onReady");
                }

                @Override
                public void onValidate(String result, String validate, String msg) {
                    LogUtil.d(TAG, "YiDunVerify result = " + result + " validate = " + validate + " msg = " + msg);

                    // Only validate decides success; result and msg are just logged. An empty
                    // validate reports a failure to the presenter, and success also needs a
                    // selected rule for its captcha id.
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtil.d(TAG, "YiDunVerify 验证成功 ");
                        //验证成功后，通过 validate 进行二次校验
                        if (presenter != null && selectedRule != null) {
                            presenter.verifyCaptcha(validate, selectedRule.getCaptcha_id());
                        }
                    } else {
                        LogUtil.d(TAG, "YiDunVerify 验证失败 ");
                        //验证失败
                        if (presenter != null) {
                            presenter.onCaptchaFailed();
                        }
                    }
                }

            };
        }

        if (selectedRule != null && !TextUtils.isEmpty(selectedRule.getCaptcha_id())) {
            String captchaId = selectedRule.getCaptcha_id();
            String mode = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString();
            boolean isModeCaptcha = mode.equals(selectedRule.getVerify_mode());

            LogUtil.d(TAG, "YiDunVerify captchaId = " + captchaId + " isModeCaptcha = " + isModeCaptcha);

            CaptchaConfiguration config = new CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
                    //默认无感知模式，如果使用验证码模式，则需设置为MODE_CAPTCHA
                    .mode(isModeCaptcha ? CaptchaConfiguration.ModeType.MODE_CAPTCHA : CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                    .listener(captchaListener)
                    .timeout(10000)
                    .build(activity);

            Captcha.getInstance().init(config).validate();
        }
    }

    /**
     * 提交提现验证结果
     */
    public void submitWithdrawVerify(String token, String accessToken) {
        if (isActivityGone()) return;
        if (presenter != null) {
            presenter.verifyWithdraw(token, accessToken);
        }
    }

    /**
     * 验证错误上报成功后，更新验证次数超限状态并提示
     */
    public void onYiDunVerifyErrorReported(YiDunVerifyErrorBean data) {
        LogUtil.d(TAG, "YiDunVerify reportYiDunVerifyErrorSuccess");
        if (isActivityGone()) return;
        // Stores the reported flag on walletBean. Once it is true, checkWithdrawable toasts
        // captcha_verify_out_text instead of starting a captcha, and the captcha instance is
        // destroyed here with any exception printed.
        if (data != null && walletBean != null) {
            boolean isCaptchaVerifyOut = data.isCaptchaVerifyOut();
            walletBean.setCaptcha_verify_out(isCaptchaVerifyOut);

            if (isCaptchaVerifyOut) {
                try {
                    Captcha.getInstance().destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(data.getCaptchaVerifyOutText())) {
                String tips = data.getCaptchaVerifyOutText();
                walletBean.setCaptcha_verify_out_text(tips);
                ToastUtils.show(tips);
            }
            LogUtil.d(TAG, "YiDunVerify isCaptchaVerifyOut = " + isCaptchaVerifyOut + " tips = " + data.getCaptchaVerifyOutText());
        }
    }

    /**
     * Used for failed speed withdraws (status 4). It wraps the rule's error message in a RuleBean
     * titled as a transfer failure and hands it to walletView, and does nothing when walletView is
     * null.
     */
    final void showTransferError(String msg) {
        if (walletView != null) {
            RuleBean bean = new RuleBean();
            bean.setTitle("转账失败");
            bean.setContent(msg);
            walletView.showTxFail(bean);
        }
    }
}
