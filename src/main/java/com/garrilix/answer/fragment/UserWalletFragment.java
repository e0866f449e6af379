/*
 * Runs the user wallet page: the layout holds the content view built by WalletPresenter, and
 * resume and destroy calls are forwarded to it. EventBus events for WeChat binding and user
 * verification reach the presenter only when their position equals the string form of
 * ActionCode.WALLET, and they then start binding or a withdrawal. As the WalletView it shows the
 * rules dialog, a withdrawal-failure dialog whose confirm button retries, and an interstitial ad.
 * The EventBus registration in onCreate is undone in onDestroy.
 */
package com.garrilix.answer.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.answer.R;
import com.garrilix.answer.dialog.TxFailDialogFragment;
import com.garrilix.common.base.BaseFragment;
import com.garrilix.common.bean.ccy.RuleBean;
import com.garrilix.common.bean.walk.BindWXEvent;
import com.garrilix.common.bean.walk.UserVerityEvent;
import com.garrilix.common.dialog.RulesH5DialogFragment;
import com.garrilix.common.event.ActionCode;
import com.garrilix.common.utils.ClickUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DialogCallback;
import unnamed.WalletPresenter;
import unnamed.WalletView;

public class UserWalletFragment extends BaseFragment implements WalletView {
    private WalletPresenter presenter;
    private String logTag = "UserWalletFragment";
    private FragmentActivity activity;
    private TxFailDialogFragment txFailDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getLifecycleActivity();
        // Reuses the answer page layout as a plain container, and only the presenter's content
        // view is added to it.
        ViewGroup rootLayout = (ViewGroup) inflater.inflate(R.layout.fragment_answer_layout, container, false);
        getArguments();
        presenter = new WalletPresenter(activity, this);
        presenter.onCreate(savedInstanceState);
        View contentView = presenter.getContentView();
        if (contentView != null) {
            rootLayout.addView(contentView);
        }
        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        // Unregisters after the presenter is torn down, so no further wallet events reach a
        // destroyed presenter.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindWxEvent(BindWXEvent bindWXEvent) {
        if (isPageDestroyed()) {
            return;
        }
        if (bindWXEvent != null) {
            // Only events with a non-empty code whose position matches the wallet as a string are
            // passed on, for binding with that code.
            if (!TextUtils.isEmpty(bindWXEvent.getCode())) {
                if (TextUtils.equals(bindWXEvent.getPosition(), ActionCode.WALLET + "")) {
                    presenter.bindWx(bindWXEvent.getCode());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVerityEvent(UserVerityEvent userVerityEvent) {
        if (isPageDestroyed()) {
            return;
        }
        if (userVerityEvent != null) {
            if (TextUtils.equals(userVerityEvent.getPosition(), ActionCode.WALLET + "")) {
                if (presenter != null) {
                    // A verification for the wallet starts a withdrawal with a null first argument
                    // and code 211.
                    presenter.requestWithdraw(null, 211);
                }
            }
        }
    }

    @Override
    public void setStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
    }

    @Override
    public void showRules(String url) {
        if (!ClickUtils.canShowDialog()) {
            return;
        }
        // A new rules dialog is created on every call, tagged with logTag and rate-limited by
        // ClickUtils.canShowDialog.
        RulesH5DialogFragment.newInstance().showDialog(getChildFragmentManager(), url, logTag);
    }

    /**
     * 提现失败
     */
    @Override
    public void showTxFail(RuleBean ruleBean) {
        if (!ClickUtils.canShowDialog()) {
            return;
        }
        if (txFailDialog == null) {
            txFailDialog = TxFailDialogFragment.newInstance();
        }
        // The single failure dialog is reused and not shown twice, but its retry listener is
        // replaced on each call.
        if (txFailDialog.isShowing()) {
        } else {
            txFailDialog.showDialog(getChildFragmentManager(), logTag, ruleBean);
        }
        txFailDialog.setListener(new DialogCallback() {
            @Override
            public void onConfirm() {
                if (presenter != null) {
                    presenter.retry();
                }
            }
        });

    }

    /**
     * 插屏广告
     */
    @Override
    public void showInterstitialAd() {
        if (isPageDestroyed()) {
            return;
        }
        // Shows the interstitial for ad code 1003 through the shared presenter instance, but only
        // while the page is alive.
        InterFullSinglePresenter.Companion.getInstance(activity).showAd(1003, activity);
    }
}
