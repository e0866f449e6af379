/*
 * Draws a row of four small dots as a page indicator. The dot whose number equals pointIndex is
 * painted in the active colour and the rest in the inactive one. onSizeChanged stores half the
 * width and height in dp, and drawPoints spaces the dots at fifths of the width before converting
 * back to pixels. setPointIndex changes the highlighted dot and requests a redraw.
 */
package com.garrilix.answer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 成语指引的小圆点自定义View
 */
public class IdiomGuidePointView extends AppCompatTextView {

    private int inactiveColor;//默认绘画颜色
    private int activeColor;//选中绘画颜色
    Paint inactivePaint;//绘画默认画笔
    Paint activePaint;//绘画选中画笔
    /**
     * Compared with the whole numbers 1 to 4, so only those values highlight a dot. Any other
     * value leaves all four inactive.
     */
    float pointIndex = 1;//当前为第几个点

    /**
     * 画布中心位置x方向
     */
    private float centerX = 200;

    /**
     * 画布中心位置y方向
     */
    private float centerY = 200;

    public IdiomGuidePointView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdiomGuidePointView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();

        setBackgroundColor(Color.TRANSPARENT);
    }



    private void initView() {
        inactiveColor = Color.parseColor("#F1EFE8");
        inactivePaint = new Paint();
        //设置抗锯齿
        inactivePaint.setAntiAlias(true);
        //设置颜色
        inactivePaint.setColor(inactiveColor);
        //设置绘制样式
        inactivePaint.setStyle(Paint.Style.STROKE);
        //设置边框尺寸
        inactivePaint.setStrokeWidth(dpToPx(9));

        activeColor = Color.parseColor("#837348");
        activePaint = new Paint();
        //设置抗锯齿
        activePaint.setAntiAlias(true);
        //设置颜色
        activePaint.setColor(activeColor);
        //设置绘制样式
        activePaint.setStyle(Paint.Style.STROKE);
        //设置边框尺寸
        activePaint.setStrokeWidth(dpToPx(9));
    }


    private int pxToDp(float pxValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, which rounds to the nearest whole dp. dpToPx rounds the same
        // way.
        return (int) (pxValue / scale + 0.5f);
    }

    private void drawPoints(Canvas canvas, Paint inactivePaint) {
        // Two fifths of the half-width is one fifth of the width in dp. A 200 dp wide view gives
        // scale 40 and dots at 40, 80, 120 and 160 dp.
        float scale = centerX * 2 / 5;
        for (int i = 1; i <= 4; i++){
            if (i == pointIndex){
                canvas.drawCircle(dpToPx(i * scale), dpToPx(centerY),dpToPx(2), activePaint);
            }else {
                canvas.drawCircle(dpToPx(i * scale), dpToPx(centerY),dpToPx(2), inactivePaint);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPoints(canvas, inactivePaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int w = pxToDp(getWidth()/2);
        int h = pxToDp(getHeight()/2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 获取宽-测量规则的大小
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // 获取高-测量规则的大小
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // pxToDp returns an int, so the halving is integer division. A 201 dp width gives centerX
        // 100.
        centerX = pxToDp(w)/2;
        centerY = pxToDp(h)/2;
    }

    public void setPointIndex(float index){
        this.pointIndex = index;
        invalidate();
    }

    public int dpToPx (float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
