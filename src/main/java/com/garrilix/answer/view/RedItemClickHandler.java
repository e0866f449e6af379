/*
 * Listener for the verify button of the large-amount verification dialog: it closes that dialog
 * and then starts the captcha flow on the wallet view. onClick passes the click to AspectManager's
 * aroundClick inside an AspectJ join point, like the other wallet listeners.
 */
package com.garrilix.answer.view;

import android.view.View;

import com.garrilix.common.dialog.CustomDialog;

import org.aspectj.lang.JoinPoint;

import unnamed.AspectManager;
import org.aspectj.runtime.reflect.Factory;

class RedItemClickHandler implements View.OnClickListener {

    final UserWalletView userWalletView;
    final CustomDialog dialog;

    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory pointcutFactory = new Factory("UserWalletView.java", RedItemClickHandler.class);
        onClickJoinPoint = pointcutFactory.makeSJP("method-execution",
                pointcutFactory.makeMethodSig("1", "onClick", "com.garrilix.answer.view.UserWalletView$6", "android.view.View", "v", "", "void"), 719);
    }

    RedItemClickHandler(UserWalletView view, CustomDialog dialog) {
        userWalletView = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        AspectManager.aspectOf().aroundClick(new AnswerClickInvoker4(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * The null check lets the captcha start even without a dialog. startCaptcha always sets the
     * AppConfig flag, but it only launches a captcha when selectedRule has a non-empty captcha id.
     */
    static final void handleClick(RedItemClickHandler listener, View v, JoinPoint joinPoint) {
        if (listener.dialog != null) {
            listener.dialog.dismiss();
        }
        listener.userWalletView.startCaptcha();
    }
}
