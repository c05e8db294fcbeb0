/*
 * Custom view that draws falling columns of random characters, one glyph per column per frame.
 * onSizeChanged sets the column count and the per-column row counters from the width and text
 * size. onDraw paints a dim rectangle, then one glyph per column, and moves every counter down a
 * row. start registers an AnimationUpdateDispatcher on an endless 80 ms ValueAnimator, while
 * advanceFrame bumps the frame count and invalidates so that onDraw runs again. stop and detaching
 * both cancel the animator.
 */
package com.zennelia.shield;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public final class MatrixRainView extends View {

    private final String chars;
    /**
     * This holds one row counter per column, in units of text size, and negative values put the
     * glyph above the top edge. It stays empty until the first onSizeChanged, and since columns is
     * 0 until then, onDraw draws no glyphs.
     */
    private int[] drops;
    private final Paint textPaint;
    private final Paint dimPaint;
    private ValueAnimator animator;
    private long frame;
    private int columns;

    public MatrixRainView(Context context) {
        this(context, null, 0);
    }

    public MatrixRainView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MatrixRainView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.chars = "アイウエオカキクケコサシスセソタチツテトナニヌネノハヒフヘホマミムメモヤユヨラリルレロワヲン" + "0123456789ABCDEF";
        this.drops = new int[0];
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFF50C878);
        textPaint.setTextSize(28.0f);
        textPaint.setTypeface(Typeface.MONOSPACE);
        textPaint.setAlpha(180);
        this.dimPaint = new Paint();
        dimPaint.setColor(0x1A0B0B0D);
    }

    static void advanceFrame(MatrixRainView view, ValueAnimator valueAnimator) {
        view.frame++;
        view.invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.animator != null) {
            this.animator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float textSize = this.textPaint.getTextSize();
        canvas.drawRect(0.0f, 0.0f, width, height, this.dimPaint);
        for (int column = 0; column < this.columns; column++) {
            // A fresh random glyph is picked every frame, so a column's character changes on each
            // redraw.
            char character = this.chars.charAt((int) (Math.random() * this.chars.length()));
            float x = column * textSize;
            float y = this.drops[column] * textSize;
            this.textPaint.setColor(column % 3 == 0 ? 0xFF50C878 : 0xFF2A8A4A);
            this.textPaint.setAlpha(220);
            canvas.drawText(String.valueOf(character), x, y, this.textPaint);
            // Once a column's glyph is below the bottom edge, it restarts with about a 2.5% chance
            // per frame, so columns restart at staggered times. The increment below then puts a
            // restarted column at row 1.
            if (y > height && Math.random() > 0.975d) {
                this.drops[column] = 0;
            }
            this.drops[column] = this.drops[column] + 1;
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        float textSize = this.textPaint.getTextSize();
        // For example, width 1080 and text size 28 give 38 columns, and max keeps at least one
        // column for narrow views.
        this.columns = Math.max(1, (int) (width / textSize));
        // Each column starts at a random row above the visible area
        this.drops = new int[columns];
        for (int column = 0; column < columns; column++) {
            // With height 1920 and size 28, each start row falls between 0 and -68.
            drops[column] = -((int) (Math.random() * height / textSize));
        }
    }

    public final void start() {
        // A running animator is kept, so repeated start calls do not stack animators.
        if (this.animator != null && this.animator.isRunning()) return;
        setVisibility(View.VISIBLE);
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimatorOfFloat.setDuration(80L);
        valueAnimatorOfFloat.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimatorOfFloat.setInterpolator(new LinearInterpolator());
        valueAnimatorOfFloat.addUpdateListener(new AnimationUpdateDispatcher(0, this));
        valueAnimatorOfFloat.start();
        this.animator = valueAnimatorOfFloat;
    }

    public final void stop() {
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.animator = null;
        setVisibility(View.GONE);
    }
}
