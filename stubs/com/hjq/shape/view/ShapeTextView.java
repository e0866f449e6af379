// Stand-in for ShapeView's ShapeTextView (com.hjq.shape, not served): a plain TextView; layouts give
// it a background instead of shape attributes.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShapeTextView extends TextView {
    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
