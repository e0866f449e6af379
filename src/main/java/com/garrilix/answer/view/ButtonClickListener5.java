/*
 * Close-icon listener for the withdraw status dialog that only dismisses the dialog it was built
 * with. The click is routed through AspectManager's aroundClick with an AspectJ join point, the
 * same way as the other wallet listeners.
 */
package com.garrilix.answer.view;

import android.view.View;

import com.garrilix.common.dialog.CustomDialog;

import org.aspectj.lang.JoinPoint;

import unnamed.AspectManager;
import org.aspectj.runtime.reflect.Factory;

class ButtonClickListener5 implements View.OnClickListener {
    final CustomDialog dialog;

    ButtonClickListener5(UserWalletView view, CustomDialog dialog) {
        this.dialog = dialog;
    }

    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory pointcutFactory = new Factory("UserWalletView.java", ButtonClickListener5.class);
        onClickJoinPoint = pointcutFactory.makeSJP("method-execution",
                pointcutFactory.makeMethodSig("1", "onClick", "com.garrilix.answer.view.UserWalletView$4", "android.view.View", "v", "", "void"), 538);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        AspectManager.aspectOf().aroundClick(new AnswerClickInvoker5(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Only dismisses; the per-status actions belong to OpenRedClickListener. Closing a status 4
     * dialog this way therefore does not exit the app.
     */
    static final void handleClick(ButtonClickListener5 listener, View v, JoinPoint joinPoint) {
        listener.dialog.dismiss();
    }
}
