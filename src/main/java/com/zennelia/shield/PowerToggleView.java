/*
 * Draws the VPN power button and runs its animations from a single state value. setState cancels
 * the running loop animators, starts new ones for the new state and stores them in loops. Their
 * update callbacks write rotation, pulse or breathe and invalidate the view, and onDraw reads
 * those fields to size and place the shapes. Touch events fade the alpha on press and release, and
 * the release calls performClick, which reports to onToggle whether the button was idle.
 */
package com.zennelia.shield;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import kotlin.jvm.functions.Function1;

/**
 * Round power button. Grey when idle, a turning cyan arc while connecting, a green ring that pulses
 * and breathes while connected. A tap reports whether the user asks to turn the VPN on.
 */
public final class PowerToggleView extends View {

    public enum State {
        IDLE,
        CONNECTING,
        CONNECTED
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private State state = State.IDLE;
    /**
     * Receives Boolean.TRUE when tapped while IDLE and Boolean.FALSE while CONNECTING or
     * CONNECTED.
     */
    private Function1<Object, Object> onToggle;
    /**
     * Holds the infinite animators of the current state, so they can be cancelled on the next
     * state change or on detach.
     */
    private ValueAnimator[] loops = new ValueAnimator[0];
    /**
     * Arc start angle in degrees, running from 0 to 360 while connecting.
     */
    private float rotation;
    /**
     * Pulse and breathe both run from 0 to 1 and back while connected.
     */
    private float pulse;
    private float breathe;

    public PowerToggleView(Context context) {
        this(context, null);
    }

    public PowerToggleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(12.0f);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        setClickable(true);
    }

    public final void setOnToggle(Function1<Object, Object> onToggle) {
        this.onToggle = onToggle;
    }

    public final void setState(State state) {
        // Setting the current state again returns early, so the running animations are not
        // restarted from zero.
        if (this.state == state) return;
        this.state = state;
        for (ValueAnimator animator : loops) animator.cancel();
        if (state == State.CONNECTING) {
            // One linear loop of 1200 ms turns the arc a full circle, which is 0.3 degrees per
            // millisecond.
            loops = new ValueAnimator[] { loop(0.0f, 360.0f, 1200L, 0) };
        } else if (state == State.CONNECTED) {
            // The pulse lasts 1500 ms and the breathe 3000 ms, and both reverse, so each goes
            // 0→1→0 at its own pace.
            loops = new ValueAnimator[] { loop(0.0f, 1.0f, 1500L, 1), loop(0.0f, 1.0f, 3000L, 2) };
        } else {
            loops = new ValueAnimator[0];
        }
        invalidate();
    }

    /**
     * The kind value sets the repeat behaviour. Kind 0 restarts linearly, and any other kind
     * reverses with the default interpolator. The same value is handed to the update listener.
     */
    private ValueAnimator loop(float from, float to, long duration, int kind) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        if (kind == 0) {
            animator.setInterpolator(new LinearInterpolator());
        } else {
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        animator.addUpdateListener(new PowerToggleAnimationListener(this, kind));
        animator.start();
        return animator;
    }

    /**
     * The fade starts from the current alpha, so a release during the press fade continues from
     * where it stopped. These one-shot animators are not kept in loops.
     */
    private void animateAlpha(float to, int kind) {
        ValueAnimator animator = ValueAnimator.ofFloat(getAlpha(), to);
        animator.setDuration(120L);
        animator.addUpdateListener(new PowerToggleAnimationListener(this, kind));
        animator.start();
    }

    static void updateRotationValue(PowerToggleView view, ValueAnimator animator) {
        view.rotation = (Float) animator.getAnimatedValue();
        // Invalidating makes onDraw run again with the new value.
        view.invalidate();
    }

    static void updatePulseValue(PowerToggleView view, ValueAnimator animator) {
        view.pulse = (Float) animator.getAnimatedValue();
        view.invalidate();
    }

    static void updateBreatheValue(PowerToggleView view, ValueAnimator animator) {
        view.breathe = (Float) animator.getAnimatedValue();
        view.invalidate();
    }

    static void onPressAlphaUpdate(PowerToggleView view, ValueAnimator animator) {
        // setAlpha redraws the view by itself, so no invalidate call is needed here.
        view.setAlpha((Float) animator.getAnimatedValue());
    }

    static void onReleaseAlphaUpdate(PowerToggleView view, ValueAnimator animator) {
        view.setAlpha((Float) animator.getAnimatedValue());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Returning true on DOWN keeps the following UP or CANCEL coming to this view.
            case MotionEvent.ACTION_DOWN:
                animateAlpha(0.6f, 3);
                return true;
            case MotionEvent.ACTION_UP:
                animateAlpha(1.0f, 4);
                // Only a completed press counts as a tap. CANCEL only restores the alpha.
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                animateAlpha(1.0f, 4);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // The value is judged before any state change, so a tap while CONNECTING reports false in
        // the same way as a tap while CONNECTED.
        if (onToggle != null) onToggle.invoke(state == State.IDLE);
        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Infinite animators would otherwise keep invalidating a view that is no longer shown.
        for (ValueAnimator animator : loops) animator.cancel();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        // For a 200×200 view, cx and cy are 100 and the radius is 80.
        float radius = Math.min(cx, cy) * 0.8f;
        switch (state) {
            case IDLE:
                ringPaint.setColor(0xFF8B949E);
                canvas.drawCircle(cx, cy, radius, ringPaint);
                break;
            case CONNECTING:
                ringPaint.setColor(0xFF00E5FF);
                // A 90° arc starting at the current rotation, so the arc turns as rotation
                // advances.
                canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, rotation, 90.0f, false, ringPaint);
                break;
            case CONNECTED:
                glowPaint.setColor(0xFF50C878);
                // The glow fades out as it grows. At pulse 0.5 its alpha is 60 of 255 and its
                // radius is 1.075 × 80 = 86 on a 200 px view.
                glowPaint.setAlpha((int) ((1.0f - pulse) * 120));
                // glowPaint keeps the default fill style, so the glow is a filled disc behind the
                // ring.
                canvas.drawCircle(cx, cy, radius * (1.0f + 0.15f * pulse), glowPaint);
                ringPaint.setColor(0xFF50C878);
                // The ring breathes between 0.95 and 1.0 of the radius, which is 76 to 80 px on a
                // 200 px view.
                canvas.drawCircle(cx, cy, radius * (0.95f + 0.05f * breathe), ringPaint);
                break;
        }
        // The power sign: an open arc and a bar through its gap.
        canvas.drawArc(cx - radius / 2, cy - radius / 2, cx + radius / 2, cy + radius / 2, -60.0f, 300.0f, false, ringPaint);
        // The arc uses half the radius and sweeps 300° from −60°, which leaves a gap at the top.
        // This bar runs from 0.6r to 0.1r above the centre, so it crosses that gap. It uses
        // ringPaint and takes the colour of the current state.
        canvas.drawLine(cx, cy - radius * 0.6f, cx, cy - radius * 0.1f, ringPaint);
    }
}
