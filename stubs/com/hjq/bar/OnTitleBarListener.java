// Stand-in for TitleBar's listener (com.hjq.bar, not served): the three clicks of the bar.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {
    void onLeftClick(View view);

    void onTitleClick(View view);

    void onRightClick(View view);
}
