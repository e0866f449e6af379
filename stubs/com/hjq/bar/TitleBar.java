// Stand-in for TitleBar (com.hjq.bar, not served): a back text, a centred title and a right text.
package com.hjq.bar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        // Only FrameLayout reads attrs in this stub, so a title or left text given in layout XML
        // is not shown, unlike TitleBar, which applies its own XML attributes.
        super(context, attrs);
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        leftView = add("返回", Gravity.START | Gravity.CENTER_VERTICAL, height);
        titleView = add("", Gravity.CENTER, height);
        titleView.setTextSize(17);
        rightView = add("", Gravity.END | Gravity.CENTER_VERTICAL, height);
    }

    private TextView add(String text, int gravity, int height) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.parseColor("#222222"));
        view.setGravity(Gravity.CENTER);
        int pad = height / 4;
        view.setPadding(pad, 0, pad, 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, height, gravity));
        return view;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        leftView.setOnClickListener(listener::onLeftClick);
        titleView.setOnClickListener(listener::onTitleClick);
        rightView.setOnClickListener(listener::onRightClick);
        return this;
    }
}
