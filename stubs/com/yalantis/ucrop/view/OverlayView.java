// Stand-in for uCrop (com.yalantis.ucrop): the crop frame drawn over the image, with the area outside
// it dimmed; in freestyle mode its corners are dragged to resize it.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class OverlayView extends View {
    public static final int FREESTYLE_CROP_MODE_ENABLE = 1;

    protected final Paint mCropFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mCropFrameCornersPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mCropRectCornerTouchAreaLineLength;
    private final RectF mCropViewRect = new RectF();
    private final Paint mDimmedPaint = new Paint();
    private int mFreestyleCropMode;
    private boolean mShowCropGrid = true;
    private float mTargetAspectRatio;
    private int mCurrentCorner = -1;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mCropFramePaint.setStyle(Paint.Style.STROKE);
        mCropFramePaint.setStrokeWidth(density);
        mCropFramePaint.setColor(Color.WHITE);
        mCropFrameCornersPaint.setStyle(Paint.Style.STROKE);
        mCropFrameCornersPaint.setStrokeWidth(3 * density);
        mCropFrameCornersPaint.setColor(Color.WHITE);
        mCropRectCornerTouchAreaLineLength = 10 * density;
        mDimmedPaint.setColor(0x8C000000);
    }

    public void setFreestyleCropMode(int mode) {
        mFreestyleCropMode = mode;
    }

    public void setShowCropGrid(boolean show) {
        mShowCropGrid = show;
    }

    public void setDimmedColor(int color) {
        mDimmedPaint.setColor(color);
    }

    public RectF getCropViewRect() {
        return mCropViewRect;
    }

    /** Centres the largest frame of this width/height ratio in the padded view; 0 clears the frame. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        if (getWidth() > 0) setupCropBounds();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setupCropBounds();
    }

    private void setupCropBounds() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (mTargetAspectRatio <= 0 || width <= 0 || height <= 0) {
            mCropViewRect.setEmpty();
        } else {
            float frameWidth = Math.min(width, height * mTargetAspectRatio);
            float frameHeight = frameWidth / mTargetAspectRatio;
            float left = getPaddingLeft() + (width - frameWidth) / 2;
            float top = getPaddingTop() + (height - frameHeight) / 2;
            mCropViewRect.set(left, top, left + frameWidth, top + frameHeight);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCropViewRect.isEmpty()) return;
        RectF r = mCropViewRect;
        canvas.drawRect(0, 0, getWidth(), r.top, mDimmedPaint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), mDimmedPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, mDimmedPaint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, mDimmedPaint);
        canvas.drawRect(r, mCropFramePaint);
        if (mShowCropGrid) {
            for (int i = 1; i < 3; i++) {
                float x = r.left + r.width() * i / 3, y = r.top + r.height() * i / 3;
                canvas.drawLine(x, r.top, x, r.bottom, mCropFramePaint);
                canvas.drawLine(r.left, y, r.right, y, mCropFramePaint);
            }
        }
        if (mFreestyleCropMode == FREESTYLE_CROP_MODE_ENABLE) {
            float l = mCropRectCornerTouchAreaLineLength;
            for (int corner = 0; corner < 4; corner++) {
                float x = corner % 2 == 0 ? r.left : r.right, y = corner < 2 ? r.top : r.bottom;
                canvas.drawLine(x, y, corner % 2 == 0 ? x + l : x - l, y, mCropFrameCornersPaint);
                canvas.drawLine(x, y, x, corner < 2 ? y + l : y - l, mCropFrameCornersPaint);
            }
        }
    }

    /** In freestyle mode a touch near a corner drags it; any other touch goes on to the image below. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCropViewRect.isEmpty() || mFreestyleCropMode != FREESTYLE_CROP_MODE_ENABLE) return false;
        float x = event.getX(), y = event.getY();
        RectF r = mCropViewRect;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCurrentCorner = -1;
                for (int corner = 0; corner < 4; corner++) {
                    float cx = corner % 2 == 0 ? r.left : r.right, cy = corner < 2 ? r.top : r.bottom;
                    if (Math.hypot(x - cx, y - cy) <= 2 * mCropRectCornerTouchAreaLineLength) mCurrentCorner = corner;
                }
                return mCurrentCorner != -1;
            case MotionEvent.ACTION_MOVE:
                if (mCurrentCorner == -1) return false;
                float min = 4 * mCropRectCornerTouchAreaLineLength;
                x = Math.max(getPaddingLeft(), Math.min(x, getWidth() - getPaddingRight()));
                y = Math.max(getPaddingTop(), Math.min(y, getHeight() - getPaddingBottom()));
                if (mCurrentCorner % 2 == 0) r.left = Math.min(x, r.right - min); else r.right = Math.max(x, r.left + min);
                if (mCurrentCorner < 2) r.top = Math.min(y, r.bottom - min); else r.bottom = Math.max(y, r.top + min);
                invalidate();
                return true;
            default:
                mCurrentCorner = -1;
                return true;
        }
    }
}
