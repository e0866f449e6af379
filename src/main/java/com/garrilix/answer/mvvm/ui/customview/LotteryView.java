/*
 * Draws a three-by-three lottery board and runs a spin over its eight outer cells. A tap released
 * on the centre cell picks a target tick count and sets spinning. Each onDraw then advances tick
 * by one and schedules the next frame 50 ms later, while isHighlighted maps tick modulo nine to
 * the lit cell. When tick reaches the target, the view draws once more, and after 300 ms
 * StopRunnable clears the spin state. While idle, onDraw keeps redrawing every 800 ms. Cell
 * rectangles are recorded on the first draw and reused for hit testing.
 */
package com.garrilix.answer.mvvm.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.garrilix.answer.R;

import java.util.ArrayList;
import java.util.Random;

public class LotteryView extends View {
    
    private Context context;

    private String[] cellTexts;

    private int[] iconIds;

    private int margin, gap, size, textColor, normalColor, cellSize, highlightColor, borderColor;

    private boolean spinning, cellsBuilt, hasPicked, stopped;
    private float textSize, idiomTextSize;

    private Paint paint;
    /**
     * One entry per cell in drawing order, holding (left, right) and (top, bottom). It is filled
     * once, on the first draw.
     */
    private ArrayList<Pair<Pair<Integer, Integer>, Pair<Integer, Integer>>> cellBounds;

    private Rect textBounds;

    /**
     * tick counts spin frames since the spin began. targetIndex is the tick at which the spin
     * stops.
     */
    private int loops, tick, targetIndex;

    public LotteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        float density = getResources().getDisplayMetrics().density;
        margin = (int) (10 * density);
        gap = (int) (8 * density);
        cellSize = (int) (90 * density);
        // Fixed side of the square view: two margins, three cells and four gaps, plus horizontal
        // padding. At density 2 this is 20*2 + 180*3 + 16*4 = 644 px before padding.
        size = margin * 2 + cellSize * 3 + gap * 4 + getPaddingLeft() + getPaddingRight();
        textColor = Color.parseColor("#8E6343");
        normalColor = Color.parseColor("#FFF3D6");
        highlightColor = Color.parseColor("#FFC94D");
        borderColor = Color.parseColor("#2E9BC6");
        textSize = 14 * getResources().getDisplayMetrics().scaledDensity;
        idiomTextSize = 18 * getResources().getDisplayMetrics().scaledDensity;
        // drawCell reads entries 0 to 8 by cell index, so the array needs at least nine entries.
        cellTexts = getResources().getStringArray(R.array.lottery_cells);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cellBounds = new ArrayList<>();
        textBounds = new Rect();
    }

    private int getTextHeight(String t, Paint p) {
        // Both helpers write into the shared textBounds, so each call replaces the previous
        // measurement.
        p.getTextBounds(t, 0, t.length(), textBounds);
        return textBounds.height();
    }

    private int getTextWidth(String t, Paint p) {
        p.getTextBounds(t, 0, t.length(), textBounds);
        return textBounds.width();
    }

    private void advanceSpin() {
        if (spinning && !stopped) {
            // Example: with targetIndex 31 the spin runs 31 frames, about 1.55 s. It stops at 31 %
            // 9 = 4, which isHighlighted maps to cell 8, the bottom right.
            if (tick == targetIndex) {
                stopped = true;
                postInvalidate();
                // The last frame keeps the target lit, because stopped blocks further ticks while
                // spinning stays true until StopRunnable runs.
                postDelayed(new StopRunnable(targetIndex), 300);
                return;
            }
            tick += 1;
            postInvalidateDelayed(50);
        }
    }

    private void drawCell(Canvas canvas, int l, int t, int r, int b, int i) {
        paint.setColor(normalColor);
        // A cell lights only while spinning, and the centre cell's own fill below always overrides
        // it.
        if (spinning && isHighlighted(i)) {
            paint.setColor(highlightColor);
        }
        if (i == 4) {
            // 抽奖区域
            paint.setColor(Color.parseColor("#73D7F8"));
        }
        canvas.drawRoundRect(l, t, r, b, 12, 12, paint);

        if (i == 4) {
            // 抽奖区域
            paint.setColor(borderColor);
            // Inner border inset by a ninth of the cell on every side, drawn over the centre fill.
            canvas.drawRoundRect(l + (cellSize / 9), t + (cellSize / 9), r - (cellSize / 9), b - (cellSize / 9), 12, 12, paint);
        }

        int bitmapHeight = 0;
        // An icon is drawn only for a nonzero resource id, and its height pushes the single-line
        // label down.
        if (null != iconIds && 0 != iconIds[i]) {
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), iconIds[i]);
            bitmapHeight = icon.getHeight();
            int bitmapLeft = l + (cellSize - icon.getWidth())/2;
            int bitmapTop = t + cellSize/7;
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), iconIds[i]);
            canvas.drawBitmap(bitmap, bitmapLeft, bitmapTop, paint);
        }

        if (null != cellTexts && !TextUtils.isEmpty(cellTexts[i])) {
            // Both lines are left-aligned on the width of the first two characters. The texts for
            // cells 4 and 8 must hold at least four characters, or substring throws.
            if (i == 4 || i == 8) {
                // 分两行绘制前四个字
                paint.setColor(i == 4 ? Color.parseColor("#ffffff") : textColor);
                paint.setTextSize(idiomTextSize);
                int textLeft = l + (cellSize - getTextWidth(cellTexts[i].substring(0, 2), paint))/2;
                int textTop = t + cellSize/4 + getTextHeight(cellTexts[i].substring(0, 2), paint) - 8;
                int textTop2 = textTop + getTextHeight(cellTexts[i].substring(0, 2), paint) + cellSize/10;
                canvas.drawText(cellTexts[i], 0, 2, textLeft, textTop, paint);
                canvas.drawText(cellTexts[i], 2, 4, textLeft, textTop2, paint);
            } else {
                paint.setColor(textColor);
                paint.setTextSize(textSize);
                int textLeft = l + (cellSize - getTextWidth(cellTexts[i], paint))/2;
                int textTop = t + bitmapHeight + cellSize/4 + getTextHeight(cellTexts[i], paint) - 10;
                canvas.drawText(cellTexts[i], textLeft, textTop, paint);
            }
        }
    }

    /**
     * Returns a 1-based cell number from 1 to 9, or 0 when the point lies outside every cell. The
     * bounds are strict, so a touch on an edge or in a gap counts as no cell.
     */
    private int findCellAt(int x, int y) {
        if (null != cellBounds) {
            int i = 1;
            for (Pair<Pair<Integer, Integer>, Pair<Integer, Integer>> pair : cellBounds) {
                if (x > pair.first.first && x < pair.first.second && y > pair.second.first && y < pair.second.second) {
                    return i;
                }
                i += 1;
            }
        }
        return 0;
    }

    private boolean isHighlighted(int i) {
        // Remainders 0, 1, 2, 3, 4, 5, 6 and 7 light cells 0, 1, 2, 5, 8, 7, 6 and 3, walking
        // clockwise around the border. Remainder 8 lights none, and the centre is never lit.
        int t = tick % 9;
        return (t == 0 && i == 0) || (t == 1 && i == 1) || (t == 2 && i == 2) || (t == 6 && i == 6) || (t == 3 && i == 5) || (t == 4 && i == 8) || (t == 5 && i == 7) || (t == 7 && i == 3);
    }

    private void drawGrid(Canvas canvas) {
        // Filled with the shared paint's current colour, which is whatever the previous drawCell
        // call left set.
        canvas.drawRect(margin + getPaddingLeft(), margin + getPaddingTop(), size - margin - getPaddingRight(), size - margin - getPaddingBottom(), paint);
    }

    private void advanceFrame() {
        // During a spin, advanceSpin drives the frames, so only the idle branch schedules a
        // redraw.
        if (spinning) {
            if (tick%8 == 0) {
                loops++;
            }
        } else {
            loops++;
            postInvalidateDelayed(800);
        }
    }

    private void drawCells(Canvas canvas) {
        for (int i = 0; i < 9; i++) {
            // Column is i % 3 and row is i / 3, with one gap added before each column. Cell 4
            // therefore starts at margin + cellSize + 2*gap, plus padding.
            int left = margin + cellSize*(i%3) + gap*(i%3 + 1) + getPaddingLeft();
            int top = margin + cellSize*(i/3) + gap*(i/3 + 1) + getPaddingTop();
            int right = left + cellSize;
            int bottom = top + cellSize;
            // Bounds are captured only on the first pass, so later padding changes leave hit
            // testing on the first layout.
            if (!cellsBuilt)
                cellBounds.add(new Pair<Pair<Integer, Integer>, Pair<Integer, Integer>>(new Pair<Integer, Integer>(left, right), new Pair<Integer, Integer>(top, bottom)));
            drawCell(canvas, left, top, right, bottom, i);
        }
        cellsBuilt = true;
    }



    private class StopRunnable implements Runnable {

        int index;

        public StopRunnable(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            // Resets tick, stopped and spinning so the next spin starts again from cell 0, and
            // redraws so the idle redraw resumes.
            tick = 0;
            stopped = false;
            spinning = false;
            invalidate();
            int target = index % 9;
            String message = cellTexts[target];
            if (target == 3) {
                message += cellTexts[5];
            }
            if (target == 4) {
                message += cellTexts[8];
            }
            if (target == 5) {
                message += cellTexts[7];
            }
            if (target == 7) {
                message += cellTexts[3];
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // targetIndex survives detaching while hasPicked is cleared, so the first spin after
        // reattaching reuses the previous target.
        spinning = false;
        loops = 0;
        tick = 0;
        hasPicked = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawGrid(canvas);
        drawCells(canvas);
        advanceFrame();
        advanceSpin();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always asks for the fixed square side.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = findCellAt(x, y);
            // Number 5 is the centre cell (index 4), since findCellAt is 1-based. A spin that runs
            // takes no new tap.
            if (index == 5 && !spinning) {
                if(hasPicked || 0 == targetIndex) {
                    // Range is 9 to 88, always at least one full round of nine ticks and a remainder
                    // that names an outer cell; for example, draws 2 and 4 give 3*9+4 = 31.
                    targetIndex = (new Random().nextInt(9) + 1) * 9 + new Random().nextInt(8);
                    hasPicked = true;
                }
                spinning = true;
                invalidate();
                return true;
            }
        }

        // Every event is consumed, so ACTION_UP is delivered after the matching ACTION_DOWN.
        return true;
    }
}
