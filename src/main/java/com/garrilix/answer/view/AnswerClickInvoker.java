/*
 * AspectJ around-closure for UserWalletView clicks: run ignores its argument and calls
 * UserWalletView.handleClick with the view, the clicked View and the JoinPoint stored in state,
 * then returns null.
 */
package com.garrilix.answer.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class AnswerClickInvoker extends AroundClosure {
    public AnswerClickInvoker(Object[] argv) {
        super(argv);
    }

    @Override
    public Object run(Object[] argv) {
        Object[] args = this.state;
        UserWalletView.handleClick((UserWalletView) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
