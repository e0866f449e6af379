// Stand-in for XPopup's FullScreenPopupView: the impl layout fills the screen, reachable as contentView.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {
    protected View contentView;

    public FullScreenPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getGravity() {
        return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        ViewGroup.LayoutParams params = getPopupContentView().getLayoutParams();
        if (getPopupWidth() <= 0) params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (getPopupHeight() <= 0) params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        contentView = getPopupImplView();
    }
}
