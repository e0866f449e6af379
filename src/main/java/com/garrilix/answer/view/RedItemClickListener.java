/*
 * Handles taps on the red-packet grid of AnswerDoneView. onItemClick wraps each tap in a JoinPoint
 * and a RedItemClickInvoker closure for AspectManager.aroundClick. handleItemClick then marks the
 * tapped packet and reports its index. It works directly on the view's redPackets, selectedRed,
 * redAdapter and actionListener fields.
 */
package com.garrilix.answer.view;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;

import unnamed.AspectManager;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class RedItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Outer view whose packet list, adapter and listener each click updates.
     */
    final AnswerDoneView answerDoneView;

    RedItemClickListener(AnswerDoneView doneView) {
        this.answerDoneView = doneView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // 点击事件交给切面处理，再回到 handleItemClick
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this,
                new Object[]{adapterView, view, Conversions.intObject(position), Conversions.longObject(id)});
        AspectManager aspect = AspectManager.aspectOf();
        // Position and id are boxed with Conversions because the closure state is an Object array.
        Object[] args = {this, adapterView, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
        aspect.aroundClick(new RedItemClickInvoker(args).linkClosureAndJoinPoint(69648));
    }


    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initPointcuts();
    }
    private static void initPointcuts() {
        Factory factory;
        factory = new Factory("AnswerDoneView.java", RedItemClickListener.class);
        clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.garrilix.answer.view.AnswerDoneView$4", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 456); }

    /**
     * Example: tapping position 2 when its packet has status 1 sets the status to 0 and refreshes
     * the grid, which disables that image. It then calls onRedPacketClick with the packet's index
     * as a string. A packet already at 0 is ignored, so a second tap on it does nothing.
     */
    static final void handleItemClick(RedItemClickListener listener, AdapterView adapterView, View view, int position, long id, JoinPoint joinPoint) {
        AnswerDoneView doneView = listener.answerDoneView;
        //点击冻结红包
        int count = doneView.redPackets.size();
        for (int i = 0; i < count; i++) {
            if (position == i) {
                doneView.selectedRed = doneView.redPackets.get(i);
                break;
            }
        }
        if (doneView.selectedRed == null) return;
        if (doneView.selectedRed.getStatus() == 0) {
            return;
        }
        doneView.selectedRed.setStatus(0);
        doneView.redAdapter.notifyDataSetChanged();
        if (doneView.actionListener != null && doneView.selectedRed != null) {
            doneView.actionListener.onRedPacketClick("" + doneView.selectedRed.getIndex());
        }
    }

}
