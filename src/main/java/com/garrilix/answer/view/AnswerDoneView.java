/*
 * Drives the result overlay that appears after an answer. inflateView builds the layout and wires
 * its clickable views to onClick. After that, setQuestion, setResult, updateAnswerPage, addLife
 * and setRedPackets push data into the shared question field and redraw the life count, the
 * next-life countdown, the red-packet badge and the withdrawal limit. Each click passes through
 * AspectManager.aroundClick and lands in the static handleClick, which routes by view id. A
 * CountDownTimer counts down to the next life and, like the reward animation, asks the presenter
 * for fresh user info when it ends. inflateView must run before any data setter, and setQuestion
 * must run before setResult or updateAnswerPage.
 */
package com.garrilix.answer.view;

import android.animation.Animator;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.ad.msdk.presenter.AdPresenter2;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.bean.UserProfileBean;
import com.garrilix.common.bean.ccy.AnswerPageBean;
import com.garrilix.common.bean.ccy.AnswerRedBean;
import com.garrilix.common.bean.ccy.AnswerResultBean;
import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.QuestionIdiomBean;
import com.garrilix.common.bean.ccy.QuestionsBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.event.ActionCode;
import com.garrilix.common.utils.AdUtils;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.utils.MoneyUtils;
import com.garrilix.common.utils.TimeUtils;
import unnamed.ToastUtils;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonAdapter;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import unnamed.AdShowListener;
import unnamed.AnswerIdiomPresenter;
import unnamed.AnswerIdiomView;
import unnamed.AspectManager;
import unnamed.LogUtil;
import unnamed.AdLoadRequest;
import org.aspectj.runtime.reflect.Factory;
import unnamed.AdLoadCallback;
import unnamed.AnswerStats;
import unnamed.SpHelper;

public class AnswerDoneView implements View.OnClickListener {

    /**
     * Static description of the onClick execution, built once in initPointcuts and reused to make
     * the JoinPoint for each click.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        // Runs when the class loads, so clickJoinPoint is set before any onClick call.
        initPointcuts();
    }

    private Activity activity;
    private AnswerIdiomPresenter presenter;
    private FrameLayout rootView;
    private LottieAnimationView addMoneyAnim;
    AnswerIdiomView actionListener;
    private TextView levelTv;
    private TextView addMoneyTv;
    private TextView withdrawRuleTv;
    private ImageView nextIv;
    private ImageView homeIv;
    private ImageView explainIv;
    private FrameLayout moneyAnimLay;
    private TextView lifeTimeTv;
    private TextView lifeSumTv;
    /**
     * Last answer result; handleClick reads it to choose between advancing and reviving.
     */
    private AnswerResultBean result;
    /**
     * Packets from the latest non-empty setRedPackets call; RedItemClickListener indexes into this
     * list by grid position.
     */
    List<AnswerRedBean> redPackets;

    private TextView txMoneyTv;

    private FrameLayout topRedPackageLay;
    private TextView redTipsTv;

    private CountDownTimer countDownTimer;
    /**
     * True while a timer is live; startCountDown returns early while it is set, so a refresh with
     * an unchanged time keeps the running timer.
     */
    private boolean countingDown;
    /**
     * Seconds left as shown in lifeTimeTv; each tick lowers it, and refreshLifeViews compares it
     * with next_live_time to decide whether to restart.
     */
    private int countDownSeconds;
    private FrameLayout adContainer;
    private BestInterFullRewardAdPresenter adPresenter;
    private View questionAnalyzeLay;
    /**
     * Shared page state: refreshLifeViews redraws the life, red-packet count and withdrawal limit
     * from this object, and the setters write into it.
     */
    private QuestionIdiomBean question;
    private View openRedLay;
    private GridView openRedGv;
    CommonAdapter<AnswerRedBean> redAdapter;
    /**
     * Packet chosen in the grid; RedItemClickListener sets it, and it is kept after the click.
     */
    AnswerRedBean selectedRed;
    private LottieAnimationView clickRightAnim;

    /**
     * Only stores collaborators; no views exist until inflateView runs.
     */
    public AnswerDoneView(Activity activity, AnswerIdiomPresenter presenter, AnswerIdiomView actionListener) {
        this.activity = activity;
        this.presenter = presenter;
        this.actionListener = actionListener;
    }

    private static void initPointcuts() {
        Factory factory = new Factory("AnswerDoneView.java", AnswerDoneView.class);
        clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrilix.answer.view.AnswerDoneView", "android.view.View", "v", "", "void"), 175);
    }


    /**
     * Loads the reward animation from the assets folder and plays it once. When it ends, the
     * overlay layer is hidden and user info is requested from the presenter.
     */
    private void setupLottieAnimation() {
        if (addMoneyAnim == null) return;
        addMoneyAnim.setRenderMode(RenderMode.AUTOMATIC);
        addMoneyAnim.setImageAssetsFolder("reward_tips"); // 设置assets下存放动画相关图片的目录
        addMoneyAnim.setAnimation("reward_tips.json");
        addMoneyAnim.setRepeatCount(0);
        addMoneyAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                //完成动画
                if (isActivityGone() || addMoneyAnim == null || moneyAnimLay == null) {
                    return;
                }
                // Reached only while the activity and views are still alive, because the listener
                // can fire after teardown.
                addMoneyAnim.cancelAnimation();
                moneyAnimLay.setVisibility(View.GONE);
                LogUtil.d("AnswerPresenter", "---onAnimationEnd---getUserInfo--");
                requestUserInfo();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

    /**
     * Shows an express ad in adContainer unless AppConfig hides ads or the container was not
     * inflated. The shared AdPresenter2 instance is configured each time with the page label
     * '答题结果页' (answer result page).
     */
    private void showRedAd() {
        if (AppConfig.Companion.isAdHidden()) {
            return;
        }
        if (adContainer == null) return;
        adContainer.setVisibility(View.VISIBLE);
        AdPresenter2 expressAdPresenter = AdPresenter2.getInstance(activity);
        expressAdPresenter.configure(false, "答题结果页", "");
        expressAdPresenter.show(activity, adContainer);
    }


    /**
     * Guard used by the public setters and the timer callbacks, so no view is touched once the
     * activity is finishing or destroyed. A null activity also counts as gone.
     */
    private boolean isActivityGone() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    private void initData() {

    }

    /**
     * A wrong answer swaps Next for Revive and hides the explain button; a right answer shows it
     * again.
     */
    private void updateResultView(AnswerResultBean resultBean, QuestionsBean questionsBean, UserProfileBean userProfileBean) {


        // For example, question_num 12 gives the level text '第12关' (level 12).
        levelTv.setText("第" + questionsBean.getQuestion_num() + "关");
        if (resultBean.isRight()) {
            nextIv.setImageResource(R.mipmap.dialog_answer_next);
            explainIv.setVisibility(View.VISIBLE);
        } else {
            nextIv.setImageResource(R.mipmap.dialog_answer_revive);
            explainIv.setVisibility(View.GONE);
        }
        //提现规则
        if (TextUtils.isEmpty(resultBean.getWithdraw_rule_msg())) {
            withdrawRuleTv.setVisibility(View.GONE);
        } else {
            withdrawRuleTv.setVisibility(View.VISIBLE);
            // Parsed as compact HTML so that markup in the rule message renders as styled text; an
            // empty or null message hides the line instead.
            withdrawRuleTv.setText(Html.fromHtml(resultBean.getWithdraw_rule_msg(), Html.FROM_HTML_MODE_COMPACT));
        }
        showClickRightHint(resultBean.isRight());
    }


    /**
     * Shows '+money' above the reward animation and plays it. It returns silently if any of the
     * three views was not inflated; the animation listener hides the layer again at the end.
     */
    private void showMoneyAnim(String money) {
        if (moneyAnimLay == null) {
            return;
        }
        if (addMoneyAnim == null) {
            return;
        }
        if (addMoneyTv == null) {
            return;
        }
        addMoneyTv.setText("+" + money);
        moneyAnimLay.setVisibility(View.VISIBLE);
        addMoneyAnim.playAnimation();
    }

    public void onPause() {

    }

    public void onResume() {

    }


    /**
     * Stops the life timer so its callbacks do not keep firing after the host goes away.
     */
    public void onDestroy() {
        cancelCountDown();
    }

    /**
     * Null until setQuestion has accepted data.
     */
    public LiveBean getLive() {
        return question == null ? null : question.getLive();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Does nothing without an activity, which leaves every view field null for the later setters.
     */
    public void inflateView(Bundle savedInstanceState) {
        if (activity == null) {
            return;
        }
        // Inflated with a null parent, so the root is not attached here; callers reach it through
        // getRootView.
        rootView = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.view_answer_done, null);
        initViews(rootView);
        initData();
    }

    /**
     * Looks up every view and sends all the clickable ones set here to this object's onClick,
     * where handleClick tells them apart by id.
     */
    private void initViews(FrameLayout rootView) {
        lifeTimeTv = rootView.findViewById(R.id.lifeTimeTv);
        lifeSumTv = rootView.findViewById(R.id.lifeSumTv);
        ImageView lifeAdd = rootView.findViewById(R.id.lifeAddIv);
        txMoneyTv = rootView.findViewById(R.id.txMoneyTv);
        ImageView toTxIv = rootView.findViewById(R.id.toTxIv);
        topRedPackageLay = rootView.findViewById(R.id.topRedPackageLay);
        ImageView topRedPackage = rootView.findViewById(R.id.topRedPackageIv);
        redTipsTv = rootView.findViewById(R.id.topRedPackageTipsTv);
        //题目布局
        levelTv = rootView.findViewById(R.id.levelTv);
        ImageView titleIv = rootView.findViewById(R.id.titleIv);
        homeIv = rootView.findViewById(R.id.toHomeIv);
        nextIv = rootView.findViewById(R.id.toNextIv);
        explainIv = rootView.findViewById(R.id.toExplainIv);
        withdrawRuleTv = rootView.findViewById(R.id.getMoneyTipsTv);
        adContainer = rootView.findViewById(R.id.tt_express_container);
        questionAnalyzeLay = rootView.findViewById(R.id.questionAnalyzeLay);

        View dialogLay = rootView.findViewById(R.id.dialogLay);
        clickRightAnim = rootView.findViewById(R.id.clickRightLav);

        // The dialog background only closes the analysis panel when clicked.
        dialogLay.setOnClickListener(this);
        homeIv.setOnClickListener(this);
        nextIv.setOnClickListener(this);
        explainIv.setOnClickListener(this);

        //开红包
        openRedLay = rootView.findViewById(R.id.openRedLay);
        openRedGv = rootView.findViewById(R.id.openRedGv);
        moneyAnimLay = rootView.findViewById(R.id.moneyAnimLay);
        addMoneyAnim = rootView.findViewById(R.id.addMoneyLav);
        addMoneyTv = rootView.findViewById(R.id.addMoneyTv);

        // Clicking the open-red layer itself closes it; grid items get their own listener in
        // setRedPackets.
        openRedLay.setOnClickListener(this);
        lifeAdd.setOnClickListener(this);
        toTxIv.setOnClickListener(this);
        topRedPackage.setOnClickListener(this);

        // Animation setup needs addMoneyAnim, so it runs after the lookups.
        setupLottieAnimation();

    }

    private void showClickRightHint(boolean isRight) {
        if (clickRightAnim == null) {
            return;
        }
        if (isRight) {
            clickRightAnim.setVisibility(View.VISIBLE);
            clickRightAnim.playAnimation();
        } else {
            clickRightAnim.cancelAnimation();
            clickRightAnim.setVisibility(View.GONE);
        }
    }


    /**
     * 设置答题Done View是否可见
     */
    public void setDoneVisible(boolean visible) {
        // No effect before inflateView.
        if (rootView == null) {
            return;
        }
        if (visible) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the red-packet count and withdrawal limit from a page refresh into question, replaces
     * the life only when the page carries one, and then redraws. Ignored until setQuestion has
     * stored a question.
     */
    public void updateAnswerPage(AnswerPageBean bean) {
        if (isActivityGone()) return;
        if (bean == null || question == null) {
            return;
        }
        question.setRemove_red_num(bean.getRemove_red_num());
        question.setWithdrawal_limit(bean.getWithdrawalLimit());
        if (bean.getLive() != null) {
            question.setLive(bean.getLive());
        }
        refreshLifeViews();
    }

    //增加体力后  1增加倒计时  2增加体力值
    public void addLife(LiveBean live) {
        // The success toast ('增加体力成功！', life added) shows even when live is null. The view only
        // redraws when both a question and a new life value exist.
        if (isActivityGone()) return;
        ToastUtils.show("增加体力成功！");
        if (question != null && live != null) {
            question.setLive(live);
            refreshLifeViews();
        }
        // The life ad shows only while AdUtils.isToday(7) is false. Today's date is saved after
        // each show under KEY_CP_AD_LIFE.
        if (!AdUtils.isToday(7)) {
            if (actionListener != null) {
                actionListener.showLifeAd();
                SpHelper.INSTANCE.saveString("KEY_CP_AD_LIFE", AdUtils.getCurrentDate());
            }
        }
    }

    /**
     * Rejects data with no questions, so a stored question always has non-null getQuestions for
     * setResult. The views must already be inflated, because refreshLifeViews uses them without
     * null checks.
     */
    public void setQuestion(QuestionIdiomBean data) {
        if (isActivityGone()) return;
        if (data == null || data.getQuestions() == null) {
            return;
        }
        this.question = data;
        refreshLifeViews();
    }

    /**
     * Null or empty lists are ignored, which leaves any earlier list and grid unchanged. The
     * adapter is created once and later calls replace its data. An item's image is enabled only
     * while its status is 1, so packets set to 0 by a click appear disabled.
     */
    public void setRedPackets(List<AnswerRedBean> packets) {
        if (isActivityGone()) return;
        if (packets == null || packets.isEmpty()) {
            return;
        }
        if (openRedLay == null) {
            return;
        }
        this.redPackets = packets;
        openRedLay.setVisibility(View.VISIBLE);
        if (redAdapter == null) {
            redAdapter = new CommonAdapter<AnswerRedBean>(activity, R.layout.item_answer_red, redPackets) {
                @Override
                public void onUpdate(BaseAdapterHelper helper, AnswerRedBean item, int position) {
                    ImageView red = helper.getView(R.id.redIv);
                    red.setEnabled(item.getStatus() == 1);
                }
            };
            openRedGv.setAdapter(redAdapter);
        } else {
            redAdapter.replaceAll(redPackets);
        }

        // A new listener is attached on each call; it reads redPackets, selectedRed and redAdapter
        // from this view.
        openRedGv.setOnItemClickListener(new RedItemClickListener(this));
    }


    /**
     * Each click is wrapped in a JoinPoint and an AnswerDoneClickInvoker closure and handed to
     * AspectManager.aroundClick. The closure's run calls handleClick when the aspect invokes it,
     * so click logic belongs in handleClick.
     */
    @Override
    public void onClick(View view) {
        // 点击事件交给切面处理，再回到 handleClick
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        AspectManager aspect = AspectManager.aspectOf();
        // The order must match the casts in AnswerDoneClickInvoker.run: this view, then the
        // clicked View, then the JoinPoint.
        Object[] args = {this, view, joinPoint};
        aspect.aroundClick(new AnswerDoneClickInvoker(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static so that the closure can call it with the view passed in; every branch reads its state
     * through doneView. ClickUtils.canClick gates all branches, and a click is dropped when it
     * returns false.
     */
    static final void handleClick(AnswerDoneView doneView, View view, JoinPoint joinPoint) {
        if (!ClickUtils.canClick()) return;
        int id = view.getId();
        if (id == R.id.openRedLay) {
            if (doneView.openRedLay.getVisibility() == View.VISIBLE) {
                doneView.openRedLay.setVisibility(View.GONE);
            }
        } else if (id == R.id.topRedPackageIv) {
            // The top packet icon acts as a toggle. With packets left, it closes an open grid or
            // asks the presenter for packets. With none left, or no question yet, it shows the
            // toast '今日红包已拆完' (all packets opened today).
            if (doneView.question != null && doneView.question.getRemove_red_num() > 0) {
                if (doneView.openRedLay.getVisibility() == View.VISIBLE) {
                    doneView.openRedLay.setVisibility(View.GONE);
                    return;
                }
                if (doneView.presenter == null) {
                    return;
                }
                doneView.presenter.requestRedPackets();
            } else {
                ToastUtils.show("今日红包已拆完，请明日再来");
            }
        } else if (id == R.id.toTxIv) {
            // Opens the wallet screen as a new UserWalletFragment hosted by
            // BaseReplaceFragmentActivity.
            BaseReplaceFragmentActivity.Companion.start(new UserWalletFragment(), doneView.activity);
        } else if (id == R.id.lifeAddIv) {
            if (doneView.question == null) {
                return;
            }
            if (doneView.actionListener == null) {
                return;
            }
            // Hands the question's ti_li_url to the action listener.
            doneView.actionListener.onAddLifeClick(doneView.question.getTi_li_url());
        } else if (id == R.id.toHomeIv) {
            // Home closes any open analysis panel and then finishes the activity.
            doneView.hideAnalyzeView();
            if (doneView.activity != null && !doneView.activity.isDestroyed()) {
                doneView.activity.finish();
            }
        } else if (id == R.id.toNextIv) {
            // The click is reported before any check, so it counts even when nothing else happens.
            AnswerStats.INSTANCE.reportNextClick();
            doneView.hideAnalyzeView();
            if (doneView.result == null
                    || doneView.question.getUser_profile() == null
                    || doneView.presenter == null) {
                return;
            }
            // With zero or fewer lives, neither next nor revive runs, and the listener receives
            // the current life. When no life is present, this check is skipped.
            if (doneView.question.getLive() != null) {
                //复活 || 下一题 之前先判断体力
                if (doneView.question.getLive().getLives() <= 0) {
                    if (doneView.actionListener != null) {
                        doneView.actionListener.onLifeEmpty(doneView.question.getLive());
                    }
                    return;
                }
            }
            // Example: a right answer with close_red_num 1 goes straight to the next level and
            // loads its question. With close_red_num 2 or more, an ad is shown with NEXT_QUESTION
            // instead. In this branch, a wrong answer shows the InterFullSinglePresenter ad with
            // REVIVE.
            if (doneView.result.isRight()) {
                if (doneView.question.getUser_profile().getClose_red_num() < 2) {
                    doneView.presenter.goNextLevel();
                    doneView.presenter.loadQuestion(false);
                } else {
                    doneView.showAd(false, ActionCode.NEXT_QUESTION);
                }
            } else {
                doneView.showAd(true, ActionCode.REVIVE);
            }
        } else if (id == R.id.dialogLay) {
            doneView.hideAnalyzeView();
        } else if (id == R.id.toExplainIv) {
            //弹 answer 布局
            doneView.toggleAnalyzeView();
        }
    }

    /**
     * Starts a one-second timer lasting time seconds, unless one is already running. Each tick
     * prints countDownSeconds and then lowers it, so the text follows this counter rather than
     * millisUntilFinished. For time 90, the first tick shows 90 seconds and leaves 89, and the
     * counter stops at 0.
     */
    private void startCountDown(int time) {
        if (countingDown) {
            return;
        }
        countDownSeconds = time;
        // Clears any stale timer; this also resets countingDown, which is why the flag is set
        // again right after.
        cancelCountDown();
        countingDown = true;
        countDownTimer = new CountDownTimer(countDownSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isActivityGone()) return;
                if (lifeTimeTv != null) {
                    lifeTimeTv.setText(TimeUtils.formatSeconds(countDownSeconds));
                    if (countDownSeconds > 0) {
                        countDownSeconds--;
                    }
                }
            }

            @Override
            public void onFinish() {
                if (isActivityGone()) return;
                // Cancelling clears the flag so that the next refreshLifeViews can start a new
                // timer.
                cancelCountDown();
                // 刷新一次更新用户信息 新增体力
                lifeTimeTv.setText("00:00");
                // 获取体力
                requestUserInfo();
            }
        };
        countDownTimer.start();
    }

    /**
     * Shared by the end of the timer and the end of the reward animation; does nothing without a
     * presenter.
     */
    private void requestUserInfo() {
        if (presenter != null) {
            presenter.getUserInfo();
        }
    }

    /**
     * Redraws the life, countdown, red-packet badge and withdrawal limit from question.
     * next_live_time picks the mode: above 0 runs the countdown, 0 shows 00:00, and below 0 shows
     * '已满' (full).
     */
    private void refreshLifeViews() {
        if (question == null || question.getLive() == null) {
            return;
        }
        LiveBean live = question.getLive();
        lifeSumTv.setText(live.getLives() + "");
        int nextLifeTime = live.getNext_live_time();
        if (nextLifeTime > 0) {  //体力缺失
            // Example: a running timer at 75 and a new next_live_time of 120 cancel and restart at
            // 120. If both are 120, startCountDown sees countingDown and keeps the current timer.
            if (countDownSeconds != nextLifeTime) { //下次体力恢复时间有变动
                cancelCountDown();
            }
            startCountDown(nextLifeTime);
        } else if (nextLifeTime == 0) {
            lifeTimeTv.setText("00:00");
        } else {  //体力已满
            lifeTimeTv.setText("已满");
        }
        //刷新红包个数
        if (question.getRemove_red_num() < 0) {  //红包不足0，直接隐藏布局
            // A negative count hides the whole top packet area. A count of 0 keeps the icon but
            // makes the badge INVISIBLE, so its space stays reserved.
            topRedPackageLay.setVisibility(View.GONE);
        } else {
            int packetNum = question.getRemove_red_num();  //红包个数
            topRedPackageLay.setVisibility(View.VISIBLE);
            redTipsTv.setVisibility(packetNum == 0 ? View.INVISIBLE : View.VISIBLE);
            redTipsTv.setText(packetNum + "");
        }
        txMoneyTv.setText(MoneyUtils.formatWithdrawalLimit(question.getWithdrawal_limit()));

    }

    /**
     * Resets the flag first and works whether or not a timer exists. The timer reference is
     * dropped, so a later start builds a fresh one.
     */
    private void cancelCountDown() {
        countingDown = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The explain button opens or closes the analysis panel; home, next and the dialog background
     * only close it, through hideAnalyzeView.
     */
    private void toggleAnalyzeView() {
        if (questionAnalyzeLay == null) return;
        if (questionAnalyzeLay.getVisibility() == View.VISIBLE) {
            questionAnalyzeLay.setVisibility(View.GONE);
        } else {
            questionAnalyzeLay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When isNormal is true, an InterFullSinglePresenter ad is shown for the action with a
     * listener whose callbacks do nothing. When it is false, the shared
     * BestInterFullRewardAdPresenter, created on first use, shows an ad built from an
     * AdLoadRequest tagged with the action.
     */
    private void showAd(boolean isNormal, int action) {
        if (!isNormal) {
            if (adPresenter == null) {
                adPresenter = BestInterFullRewardAdPresenter.Companion.getInstance(activity);
            }
            AdLoadRequest request = new AdLoadRequest(activity, 5000);
            request.setAdParams(action, "", "");
            request.setListener(null);
            adPresenter.showAd(activity, request.build(), new AdLoadCallback(request));
        } else {
            InterFullSinglePresenter.Companion.getInstance(activity).showAd(action, new AdShowListener() {
                @Override
                public void onAdFailed() {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClose() {

                }
            }, activity);
        }
    }


    private void hideAnalyzeView() {
        if (questionAnalyzeLay != null && questionAnalyzeLay.getVisibility() == View.VISIBLE) {
            questionAnalyzeLay.setVisibility(View.GONE);
        }
    }


    /**
     * Ignored until setQuestion has run. Stores the result for the next click, replaces the life
     * when the result carries one, updates the result texts and then requests the result-page ad.
     */
    public void setResult(AnswerResultBean result) {
        if (isActivityGone()) return;
        if (question == null) {
            return;
        }
        this.result = result;
        if (result.getUser_live() != null) {
            question.setLive(result.getUser_live());
            refreshLifeViews();
        }
        updateResultView(result, question.getQuestions(), question.getUser_profile());
        showRedAd();
    }

    /**
     * Formats the red amount with MoneyUtils and plays the '+amount' animation; when the animation
     * ends, user info is refreshed.
     */
    public void showRedPackageMoney(RedPackageBean bean) {
        if (isActivityGone()) return;
        showMoneyAnim(MoneyUtils.formatMoney(bean.getRed()));
    }
}
