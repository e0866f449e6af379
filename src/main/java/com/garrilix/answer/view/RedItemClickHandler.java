package com.garrilix.answer.view;

import android.view.View;

import com.garrilix.common.dialog.CustomDialog;

import org.aspectj.lang.JoinPoint;

import unnamed.AspectManager;
import unnamed.PointcutFactory;

/**
 * Button of the large amount notice dialog, which starts the captcha.
 */
class RedItemClickHandler implements View.OnClickListener {

    final UserWalletView userWalletView;
    final CustomDialog dialog;

    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        PointcutFactory pointcutFactory = new PointcutFactory("UserWalletView.java", RedItemClickHandler.class);
        onClickJoinPoint = pointcutFactory.makeAround("method-execution",
                pointcutFactory.makeMethodSignature("1", "onClick", "com.garrilix.answer.view.UserWalletView$6", "android.view.View", "v", "", "void"), 719);
    }

    RedItemClickHandler(UserWalletView view, CustomDialog dialog1) {
        userWalletView = view;
        dialog = dialog1;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = PointcutFactory.makeJoinPoint(onClickJoinPoint, this, this, v);
        AspectManager.getInstance().execute(new AnswerClickInvoker4(new Object[]{this, v, joinPoint}).invoke(69648));
    }

    static final void handleClick(RedItemClickHandler architectureRetryClickListener, View v, JoinPoint joinPoint) {
        if (architectureRetryClickListener.dialog != null) {
            // The notice dialog is dismissed before the captcha opens, so the two never show
            // together.
            architectureRetryClickListener.dialog.dismiss();
        }
        // startCaptcha sets the loading flag and starts nothing when the rule has no captcha id.
        architectureRetryClickListener.userWalletView.startCaptcha();
    }
}
