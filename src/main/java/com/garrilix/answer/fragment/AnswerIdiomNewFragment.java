/*
 * Hosts the idiom answer game page: the layout is built from the content and bottom views that
 * AnswerIdiomPresenter supplies, and lifecycle calls are forwarded to that presenter. As the
 * AnswerIdiomView it shows the red packet, add-life, guide, withdraw task, rules and reward
 * popups. Actions that must wait for an ad (add life, skip reward, submit text) request an ad
 * tagged with position 5000 and an ActionCode. When a ContinueEvent with that position arrives
 * over EventBus, onContinueEvent resumes that action. The pending text, reward type, refresh flag
 * and popup view hold state between the request and its continuation.
 */
package com.garrilix.answer.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.answer.R;
import com.garrilix.answer.dialog.AddLifeDialogFragment;
import com.garrilix.answer.dialog.IdiomGuideDialogFragment;
import com.garrilix.answer.dialog.TxTaskDialogFragment;
import com.garrilix.answer.mvvm.ui.dialog.AnswerRedPacketDialog;
import com.garrilix.common.base.BaseFragment;
import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.dialog.RulesH5DialogFragment;
import com.garrilix.common.dialog.ShowRedPackDialogFragment;
import com.garrilix.common.event.ActionCode;
import com.garrilix.common.event.ContinueEvent;
import com.garrilix.common.utils.AdUtils;
import com.garrilix.common.utils.ClickUtils;
import com.lxj.xpopup.core.BasePopupView;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdLoadCallback;
import unnamed.AdLoadRequest;
import unnamed.AdLoader;
import unnamed.AddLifeListener;
import unnamed.AnswerIdiomPresenter;
import unnamed.AnswerIdiomView;
import unnamed.AnswerStats;
import unnamed.DialogCallback;
import unnamed.LogUtil;
import unnamed.SpHelper;
import unnamed.ThreadUtils;

public class AnswerIdiomNewFragment extends BaseFragment implements AnswerIdiomView {

    /**
     * Used both as the log tag and as the fragment tag for most child dialogs.
     */
    private String logTag = "AnswerFragment";

    /**
     * Created in onCreateView, so callbacks and events that may arrive earlier null-check it.
     */
    private AnswerIdiomPresenter presenter;
    private View contentView, bottomView;
    private FragmentActivity activity;
    private TxTaskDialogFragment txTaskDialog;
    private ShowRedPackDialogFragment redPackDialog;
    private AddLifeDialogFragment addLifeDialog;
    IdiomGuideDialogFragment guideDialog;
    private BasePopupView popupView;
    private RulesH5DialogFragment rulesDialog;
    private BestInterFullRewardAdPresenter adPresenter;
    /**
     * Set by showRewardDialog and consumed by dismissPopupAndConfirm or dismissPopupAndSkip, which
     * reset it to 0; 0 means no reward is pending.
     */
    private int pendingType;
    private boolean pendingRefresh;
    /**
     * Holds submitted text until the ad flow posts a SUBMIT_TEXT continue event.
     */
    private String pendingText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime so ad continuations arrive even while the
        // view is hidden; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getLifecycleActivity();
        // Inflated without attaching; the presenter's views are added into this root below.
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_answer_layout, container, false);
        getArguments();
        presenter = new AnswerIdiomPresenter(activity, this);
        presenter.onCreate(savedInstanceState);
        bottomView = presenter.getBottomView();
        contentView = presenter.getContentView();
        // Either presenter view may be null and is then skipped; the content goes in first, so the
        // bottom view draws above it in the RelativeLayout.
        if (contentView != null) {
            rootView.addView(contentView);
        }
        if (bottomView != null) {
            rootView.addView(bottomView);
        }
        // The callback ignores the result data and only tells the presenter that a result came
        // back, provided the page is still alive.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (presenter == null || isPageDestroyed()) {
                            return;
                        }
                        presenter.onResultReturned();
                    }
                });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        AnswerStats.onPageDestroyed();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
        SpHelper spHelper = SpHelper.INSTANCE;
        // Counts page resumes in shared preferences; for example, a stored 4 becomes 5 on the next
        // resume.
        spHelper.putInt("KEY_CP_AD_OPEN_ANSWER2", spHelper.getInt("KEY_CP_AD_OPEN_ANSWER2", 0) + 1);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(ContinueEvent continueEvent) {
        if (isPageDestroyed()) {
            return;
        }
        //按请求广告时带的动作继续处理
        if (continueEvent != null && continueEvent.getPosition() == 5000) {
            if (continueEvent.getAction() == ActionCode.ADD_LIFE) {
                if (presenter != null) {
                    presenter.addLife();
                }
            } else if (continueEvent.getAction() == ActionCode.SKIP_REWARD) {
                dismissPopupAndSkip();
            } else if (continueEvent.getAction() == ActionCode.SUBMIT_TEXT) {
                if (presenter != null && !TextUtils.isEmpty(pendingText)) {
                    presenter.submitText(pendingText);
                    // Cleared so a repeated event cannot submit the same text twice.
                    pendingText = "";
                }
            } else if (continueEvent.getAction() == ActionCode.CONTINUE_ANSWER) {
                resumeAnswering();
                // Resumes the game first, then claims the reward with the false flag.
                presenter.claimReward(false);
            }
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        LogUtil.d(logTag, "---onVisible---");
        AnswerStats.INSTANCE.onPageVisible();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        LogUtil.d(logTag, "---onInvisible---");
    }

    @Override
    public void onTextSubmitted(String text) {
        pendingText = text;
        // Submission is deferred; the text is sent only when the matching continue event arrives.
        requestInterstitialAd(ActionCode.SUBMIT_TEXT);
    }

    @Override
    public void showRedPacket(RedPackageBean redPackageBean) {
        if (!ClickUtils.canShowRedPack()) {
            return;
        }
        if (redPackDialog == null) {
            redPackDialog = ShowRedPackDialogFragment.newInstance();
        }
        // A dialog that is already showing is not shown again, but its listener below is still
        // replaced.
        if (redPackDialog.isShowing()) {
        } else {
            redPackDialog.showDialog(getChildFragmentManager(), logTag, redPackageBean);
            AnswerStats.onRedPackShown(AnswerStats.getRedPackType());
        }
        redPackDialog.setListener(new DialogCallback() {
            @Override
            public void onConfirm() {
                if (presenter != null) {
                    presenter.claimReward(true);
                }

                // After 300 ms, and only if the page still exists and AdUtils.isToday(8) is false,
                // onTxFinished runs and today's date is saved under KEY_CP_AD_PASS_RED.
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isPageDestroyed()) {
                            return;
                        }
                        if (!AdUtils.isToday(8)) {
                            onTxFinished();
                            SpHelper.INSTANCE.saveString("KEY_CP_AD_PASS_RED", AdUtils.getCurrentDate());
                        }
                    }
                }, 300L);
            }
        });
    }

    /**
     * 添加体力提示窗口
     */
    @Override
    public void showAddLife(LiveBean liveBean) {
        if (!ClickUtils.canShowAddLife()) {
            return;
        }
        if (addLifeDialog == null) {
            addLifeDialog = AddLifeDialogFragment.newInstance();
        }
        // Code 0 asks for a life, 1 pauses the game and 2 resumes it and closes the dialog;
        // pausing and resuming happen only while the bottom view is visible.
        addLifeDialog.setListener(new AddLifeListener() {
            @Override
            public void onAction(int code) {
                if (code == 0) {
                    // A life is free only when free_power_num is above 0 and free_power_num_admin
                    // is "1"; for example 2 and "1" add the life at once, while 0 routes through
                    // an ad first.
                    boolean addLife = liveBean != null && liveBean.getFree_power_num() > 0 && "1".equals(liveBean.getFree_power_num_admin());
                    if (!addLife) {
                        requestInterstitialAd(ActionCode.ADD_LIFE);
                    } else {
                        if (presenter != null) {
                            presenter.addLife();
                        }
                    }
                } else if (code == 1) {
                    if (bottomView != null && bottomView.getVisibility() == View.VISIBLE) {
                        pauseAnswering();
                    }
                } else if (code == 2) {
                    if (bottomView != null && bottomView.getVisibility() == View.VISIBLE) {
                        resumeAnswering();
                    }
                    // A failed dismiss is caught and printed so the listener does not crash.
                    try {
                        addLifeDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The listener is set before showing, so the dialog has it from its first action.
        if (addLifeDialog.isShowing()) {
        } else {
            addLifeDialog.showDialog(getChildFragmentManager(), logTag, liveBean);
        }
    }


    @Override
    public void setStatusBar() {
        // White status and navigation bars with dark status-bar text, fitted to system windows.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
    }

    @Override
    public void showGuideDialog() {
        if (!ClickUtils.canShowGuide()) {
            return;
        }
        if (guideDialog == null) {
            guideDialog = IdiomGuideDialogFragment.newInstance();
        }
        if (guideDialog.isShowing()) {
        } else {
            guideDialog.show(getChildFragmentManager(), logTag);
        }
    }

    @Override
    public void showTxTaskDialog() {
        if (isPageDestroyed()) {
            return;
        }
        if (!ClickUtils.canShowTxTask()) {
            return;
        }
        // A newly created dialog is shown at once; an existing one is shown only when it is not
        // already showing, and the listener is reattached on every call.
        if (txTaskDialog == null) {
            txTaskDialog = TxTaskDialogFragment.newInstance();
            txTaskDialog.showDialog(getChildFragmentManager(), "TxTaskDialog", true);
        } else {
            if (txTaskDialog.isShowing()) {
            } else {
                txTaskDialog.showDialog(getChildFragmentManager(), "TxTaskDialog", true);
            }
        }
        txTaskDialog.setListener(action -> handleTxTaskResult(action));

    }

    @Override
    public void onTxFinished() {
        if (isPageDestroyed()) {
            return;
        }
    }

    /**
     * The ad presenter instance is fetched lazily once; each request carries position 5000 and the
     * action, which come back in the ContinueEvent.
     */
    private void requestInterstitialAd(int action) {
        if (adPresenter == null) {
            adPresenter = BestInterFullRewardAdPresenter.Companion.getInstance(activity);
        }
        AdLoadRequest request = new AdLoadRequest(activity, 5000);
        request.setAdParams(action, "", "");
        request.setListener(null);
        adPresenter.showAd(activity, request.build(), new AdLoadCallback(request));
    }

    /**
     * Type 0 does nothing. Type 2 loads ad 10009 and runs handlePendingOrRefresh when that ad
     * fails or is dismissed. Any other type goes to handlePendingOrRefresh directly.
     */
    private void handleTxTaskResult(int type) {
        if (type == 0) {
            return;
        }
        if (type == 2) {
            AdLoader.loadAd(activity, 10009, integer -> null, integer -> onAdFailed(integer), integer -> onAdDismissed(integer));
            return;
        }
        handlePendingOrRefresh();
    }

    /**
     * Maps the reward popup's action: 1 claims the reward, 2 skips it, and 3 confirms it. A skip
     * needs an ad first unless the dialog was opened with refresh set. Returns null because the
     * Kotlin lambda expects Unit.
     */
    private Unit handleRedPacketAction(boolean refresh, Integer actionType) {
        switch (actionType) {
            case 1:
                if (presenter != null) {
                    presenter.claimReward(true);
                }
                break;
            case 2:
                if (!refresh) {
                    requestInterstitialAd(ActionCode.SKIP_REWARD);
                } else {
                    dismissPopupAndSkip();
                }
                break;
            case 3:
                dismissPopupAndConfirm();
                break;
        }
        return null;
    }

    private Unit onAdFailed(Integer adRequestCode) {
        handlePendingOrRefresh();
        return null;
    }

    private Unit onAdDismissed(Integer adRequestCode) {
        handlePendingOrRefresh();
        return null;
    }

    private void handlePendingOrRefresh() {
        // When the presenter flags a pending reward dialog, it is shown again with the last stored
        // type and refresh and the flag is cleared; otherwise the page is refreshed.
        if (presenter.needShowRewardDialog) {
            showRewardDialog(pendingType, pendingRefresh);
            presenter.needShowRewardDialog = false;
        } else {
            if (presenter != null) {
                presenter.refresh();
            }
        }
    }

    /**
     * Submits the pending type as a string with true; for example pendingType 3 sends "3".
     * Resetting it to 0 makes a second call submit nothing.
     */
    private void dismissPopupAndConfirm() {
        if (popupView != null) {
            popupView.dismiss();
        }
        if (presenter != null && pendingType != 0) {
            presenter.submitReward(pendingType + "", true);
            pendingType = 0;
        }
    }

    /**
     * Same as the confirm path but submits false, marking the reward as skipped.
     */
    private void dismissPopupAndSkip() {
        if (popupView != null) {
            popupView.dismiss();
        }
        if (presenter != null && pendingType != 0) {
            presenter.submitReward(pendingType + "", false);
            pendingType = 0;
        }
    }

    private void pauseAnswering() {
        if (presenter != null) {
            presenter.pauseGame();
        }
    }

    private void resumeAnswering() {
        if (presenter != null) {
            presenter.resumeGame();
        }
    }

    @Override
    public void showRewardDialog(int type, boolean refresh) {
        if (!ClickUtils.canShowRewardDialog()) {
            return;
        }
        if (isPageDestroyed()) {
            return;
        }
        // Stored so later popup actions and handlePendingOrRefresh can reuse this type and refresh
        // flag.
        pendingRefresh = refresh;
        pendingType = type;
        AnswerStats.onRewardDialogShown();
        // The popup view is kept so the dismiss helpers can close it after the reward is
        // submitted.
        popupView = AnswerRedPacketDialog.showDialog(activity, actionType ->
                handleRedPacketAction(refresh, actionType));
    }

    /**
     * 规则对话
     */
    @Override
    public void showRulesDialog(String url) {
        // An empty url shows nothing; otherwise a single dialog instance is reused and shown only
        // if it is not already visible.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!ClickUtils.canShowDialog()) {
            return;
        }
        if (rulesDialog == null) {
            rulesDialog = RulesH5DialogFragment.newInstance();
        }
        if (rulesDialog.isShowing()) {
        } else {
            rulesDialog.showDialog(getChildFragmentManager(), url, "RulesH5Dialog");
        }
    }
}
