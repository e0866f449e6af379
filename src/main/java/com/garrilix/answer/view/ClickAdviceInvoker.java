package com.garrilix.answer.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * 执行被织入的点击方法体
 */
public class ClickAdviceInvoker extends AroundClosure {
    public ClickAdviceInvoker(Object[] target) { super(target); }
    @Override public Object run(Object[] args) {
        // Expects the handler, the clicked View and the JoinPoint in slots 0, 1 and 2; any other order
        // throws ClassCastException.
        ViewClickHandler.onClickBody((ViewClickHandler) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
