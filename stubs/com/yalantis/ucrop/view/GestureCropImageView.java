// Stand-in for uCrop (com.yalantis.ucrop): a CropImageView that the user drags, pinches to scale and
// turns with two fingers to rotate.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class GestureCropImageView extends CropImageView {
    private boolean mIsScaleEnabled = true;
    private boolean mIsRotateEnabled = true;
    private final ScaleGestureDetector mScaleDetector;
    private float mLastX, mLastY, mLastAngle;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                postScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        mIsScaleEnabled = scaleEnabled;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        mIsRotateEnabled = rotateEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) return false;
        if (mIsScaleEnabled) mScaleDetector.onTouchEvent(event);
        float x = 0, y = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            x += event.getX(i) / event.getPointerCount();
            y += event.getY(i) / event.getPointerCount();
        }
        float angle = event.getPointerCount() > 1 ? (float) Math.toDegrees(Math.atan2(
                event.getY(1) - event.getY(0), event.getX(1) - event.getX(0))) : 0;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            postTranslate(x - mLastX, y - mLastY);
            if (mIsRotateEnabled && event.getPointerCount() > 1) postRotate(angle - mLastAngle, x, y);
        }
        // a finger down or up moves the centre of the fingers: start again from there
        mLastX = x;
        mLastY = y;
        mLastAngle = angle;
        return true;
    }
}
