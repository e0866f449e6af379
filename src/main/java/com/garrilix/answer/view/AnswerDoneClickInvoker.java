/*
 * AspectJ around-closure for AnswerDoneView clicks: run ignores its argument and calls
 * AnswerDoneView.handleClick with the view, the clicked View and the JoinPoint stored in state,
 * then returns null.
 */
package com.garrilix.answer.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class AnswerDoneClickInvoker extends AroundClosure {
    public AnswerDoneClickInvoker(Object[] argv) {
        super(argv);
    }

    @Override
    public Object run(Object[] argv) {
        Object[] args = this.state;
        AnswerDoneView.handleClick((AnswerDoneView) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
