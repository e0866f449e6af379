// Stand-in for XPopup's BasePopupView: a FrameLayout shown in its own full-screen Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public Dialog dialog;
    protected Handler handler = new Handler(Looper.getMainLooper());
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean destroyOnDismiss = false;
    public int popupWidth = 0;
    public int shadowBgColor = Color.parseColor("#7F000000");
    /** Set by the builder: the frame's width and height (0 wraps). */
    public int maxWidth;
    public int popupHeight;
    /** Resumed while shown, created while hidden, destroyed when dismissed for good. */
    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private boolean created;
    private View popupContentView;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout of the popup's own content; 0 when a subclass builds no layout. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** The width of the frame that holds the impl layout; 0 wraps the content. */
    protected int getMaxWidth() {
        return maxWidth;
    }

    /** The exact width of that frame, as the builder's popupWidth sets it; 0 leaves it to getMaxWidth. */
    protected int getPopupWidth() {
        return popupWidth;
    }

    /** The exact height of that frame; 0 wraps the content. */
    protected int getPopupHeight() {
        return popupHeight;
    }

    /** The frame that holds the impl layout, placed by the subclass's gravity. */
    protected abstract int getGravity();

    public View getPopupContentView() {
        return popupContentView;
    }

    public View getPopupImplView() {
        return popupContentView instanceof ViewGroup && ((ViewGroup) popupContentView).getChildCount() > 0
                ? ((ViewGroup) popupContentView).getChildAt(0) : popupContentView;
    }

    protected void initPopupContent() {
        FrameLayout frame = new FrameLayout(getContext());
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), frame, true);
        }
        int width = getPopupWidth() > 0 ? getPopupWidth() : getMaxWidth() > 0 ? getMaxWidth() : LayoutParams.WRAP_CONTENT;
        LayoutParams params = new LayoutParams(width, getPopupHeight() > 0 ? getPopupHeight() : LayoutParams.WRAP_CONTENT, getGravity());
        addView(frame, params);
        popupContentView = frame;
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) dismiss();
        });
        frame.setClickable(true);
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** The popup is dismissed for good (destroyOnDismiss). */
    protected void onDestroy() {
    }

    public BasePopupView show() {
        if (!created) {
            initPopupContent();
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            if (window != null) window.setBackgroundDrawable(new ColorDrawable(shadowBgColor));
            dialog.setCancelable(dismissOnBackPressed);
            dialog.setOnDismissListener(d -> {
                lifecycle.setCurrentState(destroyOnDismiss ? Lifecycle.State.DESTROYED : Lifecycle.State.CREATED);
                onDismiss();
            });
            created = true;
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) lifecycle = new LifecycleRegistry(this);
            lifecycle.setCurrentState(Lifecycle.State.CREATED);
            onCreate();
        }
        dialog.show();
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        onShow();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (destroyOnDismiss) {
            created = false;
            removeAllViews();
            onDestroy();
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
