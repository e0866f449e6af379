/*
 * Wraps a click listener so that each click passes through an AspectJ around advice before the
 * wrapped listener can run. The static block builds the join-point description once for the class.
 * onClick then builds a join point for each click and hands it to AspectManager's aroundClick
 * through ClickAdviceInvoker. onClickBody is the only place the wrapped listener is called.
 */
package com.garrilix.answer.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectManager;

/**
 * A click listener whose clicks run through the click aspect: ClickAdviceInvoker hands each one on
 * to onClickBody, which runs the listener it wraps.
 */
public class ViewClickHandler implements View.OnClickListener {
    /**
     * Shared by every instance and built once when the class loads; it describes execution of
     * onClick(View) returning void.
     */
    private static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory pointcutFactory = new Factory("ViewClickHandler.java", ViewClickHandler.class);
        onClickJoinPoint = pointcutFactory.makeSJP("method-execution",
                pointcutFactory.makeMethodSig("1", "onClick", "com.garrilix.answer.view.ViewClickHandler", "android.view.View", "v", "", "void"), 0);
    }

    private final View.OnClickListener listener;

    public ViewClickHandler(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        // The array holds the handler, the view and the join point, in the order onClickBody takes
        // them.
        AspectManager.aspectOf().aroundClick(new ClickAdviceInvoker(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static void onClickBody(ViewClickHandler handler, View v, JoinPoint joinPoint) {
        handler.listener.onClick(v);
    }
}
