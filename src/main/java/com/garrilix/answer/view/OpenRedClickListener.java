/*
 * Handles the main button of the withdraw status dialog by picking an action from the status code
 * the dialog was built with, then dismissing the dialog. Status 0 asks the presenter to bind
 * WeChat, status 4 finishes all activities through AppManager, and status 8 leaves the screen with
 * a back press. Any other code only dismisses. The click reaches AspectManager's aroundClick
 * wrapped in an AspectJ join point.
 */
package com.garrilix.answer.view;

import android.view.View;

import com.garrilix.common.app.AppManager;
import com.garrilix.common.dialog.CustomDialog;

import org.aspectj.lang.JoinPoint;

import unnamed.AspectManager;
import org.aspectj.runtime.reflect.Factory;

class OpenRedClickListener implements View.OnClickListener {
    final UserWalletView userWalletView;
    final int status;
    final CustomDialog dialog;

    OpenRedClickListener(UserWalletView view, int status, CustomDialog dialog) {
        userWalletView = view;
        this.status = status;
        this.dialog = dialog;
    }

    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory pointcutFactory = new Factory("UserWalletView.java", OpenRedClickListener.class);
        onClickJoinPoint = pointcutFactory.makeSJP("method-execution",
                pointcutFactory.makeMethodSig("1", "onClick", "com.garrilix.answer.view.UserWalletView$3", "android.view.View", "v", "", "void"), 519);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        AspectManager.aspectOf().aroundClick(new AnswerClickInvoker1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(OpenRedClickListener listener, View v, JoinPoint joinPoint) {
        // 0：绑定微信  4：风控退出  8：提款申请成功
        if (listener.status == 0) {
            if (listener.userWalletView.presenter != null) {
                listener.userWalletView.presenter.bindWechat();
            }

        } else if (listener.status == 4) {
            AppManager.getInstance().finishAllActivities();
        } else if (listener.status == 8) {
            if (listener.userWalletView.activity != null) {
                listener.userWalletView.activity.onBackPressed();
            }
        }
        // Runs after every branch, including status 4, so the dialog is closed even while all
        // activities are being finished.
        listener.dialog.dismiss();
    }
}
