package com.garrilix.answer.view;

import android.view.View;

import org.aspectj.lang.u910;

import unnamed.JoinPointWrapper;

/**
 * 执行被织入的点击方法体
 */
public class ClickAdviceInvoker extends JoinPointWrapper {
    public ClickAdviceInvoker(Object[] target) { super(target); }
    @Override public Object invoke(Object[] args) {
        // Expects the handler, the clicked View and the u910 in slots 0, 1 and 2; any other order
        // throws ClassCastException.
        ViewClickHandler.onClickBody((ViewClickHandler) target[0], (View) target[1], (u910) target[2]);
        return null;
    }
}
