/*
 * Click listener for the action button on a speed-withdraw row, which acts on the rule bean that
 * SpeedListAdapter stored in the button's tag. The clicked rule becomes the wallet view's
 * selectedRule before any branch runs, so a following withdraw or error display uses that rule. As
 * with the other wallet listeners, onClick only wraps the view in an AspectJ join point and hands
 * it to AspectManager's aroundClick.
 */
package com.garrilix.answer.view;

import android.view.View;

import com.garrilix.answer.R;
import com.garrilix.common.bean.tx.UserWalletRuleListBean;

import org.aspectj.lang.JoinPoint;

import unnamed.AspectManager;
import org.aspectj.runtime.reflect.Factory;

class ButtonClickListener31 implements View.OnClickListener {

    final SpeedListAdapter adapter;

    ButtonClickListener31(SpeedListAdapter adapter) {
        this.adapter = adapter;
    }

    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory pointcutFactory = new Factory("UserWalletView.java", ButtonClickListener31.class);
        onClickJoinPoint = pointcutFactory.makeSJP("method-execution",
                pointcutFactory.makeMethodSig("1", "onClick", "com.garrilix.answer.view.UserWalletView$2$1", "android.view.View", "v", "", "void"), 309);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        AspectManager.aspectOf().aroundClick(new AnswerClickInvoker31(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(ButtonClickListener31 listener, View v, JoinPoint joinPoint) {
        UserWalletRuleListBean item = (UserWalletRuleListBean) v.getTag(R.id.tagId);
        listener.adapter.userWalletView.selectedRule = item;
        // Status 2 starts a withdraw with action 1 and status 4 shows the stored error message.
        // Status 1 shows the finish-tasks-first tip, which is showStatusDialog's status 3.
        // Statuses 3 and 5 fall through with no action, and the adapter disables their button.
        if (item.getWithdraw_status() == 2) {
            listener.adapter.userWalletView.doWithdraw(1);
        } else if (item.getWithdraw_status() == 4) {
            listener.adapter.userWalletView.showTransferError(item.getWithdraw_error_msg());
        } else if (item.getWithdraw_status() == 1) {
            listener.adapter.userWalletView.showStatusTip(3);
        }
    }
}
