/*
 * Click listener for one amount cell in the normal-withdraw grid. A click marks the rule at its
 * position as selected, clears every other rule in the wallet view's rule list, and asks the grid
 * adapter to redraw. onClick does no work itself: it builds an AspectJ join point and passes it,
 * with this listener and the view, to AspectManager's aroundClick.
 */
package com.garrilix.answer.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AspectManager;
import org.aspectj.runtime.reflect.Factory;

class ButtonClickListener2 implements View.OnClickListener {
    final RuleGridAdapter adapter;
    final int position;

    ButtonClickListener2(RuleGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory pointcutFactory = new Factory("UserWalletView.java", ButtonClickListener2.class);
        onClickJoinPoint = pointcutFactory.makeSJP("method-execution",
                pointcutFactory.makeMethodSig("1", "onClick", "com.garrilix.answer.view.UserWalletView$1$1", "android.view.View", "v", "", "void"), 241);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        AspectManager.aspectOf().aroundClick(new AnswerClickInvoker21(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Keeps a single selection: after the loop exactly one rule is selected when position lies
     * inside the list. The redraw lets RuleGridAdapter.onUpdate copy the selected item into
     * selectedRule.
     */
    static final void handleClick(ButtonClickListener2 listener, View v, JoinPoint joinPoint) {
        for (int i = 0, len = listener.adapter.userWalletView.ruleList.size(); i < len; i++) {
            if (listener.position == i) {
                listener.adapter.userWalletView.ruleList.get(i).setSelect(true);
            } else {
                listener.adapter.userWalletView.ruleList.get(i).setSelect(false);
            }
        }
        listener.adapter.userWalletView.ruleAdapter.notifyDataSetChanged();
    }
}
