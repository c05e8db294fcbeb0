/*
 * Checks PowerToggleView's drawing, animation and tap reporting without a window. A Recorder
 * canvas captures the colour and geometry of each circle and arc that onDraw draws. The
 * Choreographer is paused, so animation frames run only when run() advances the looper clock.
 * Comparing two recordings shows that an animation moved, and a list collects the values passed to
 * onToggle.
 */
package com.zennelia.shield;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class PowerToggleViewTest {

    // Keeps the colour and geometry of each circle and arc drawn.
    static final class Recorder extends Canvas {
        /**
         * Paint colours in drawing order, so a state can be recognised by its colour.
         */
        final List<Integer> colors = new ArrayList<>();
        /**
         * Circles record their radius and arcs their start angle. A change in these values shows
         * that an animation advanced.
         */
        final List<Float> shapes = new ArrayList<>();

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            colors.add(paint.getColor());
            shapes.add(radius);
        }

        @Override
        public void drawArc(float left, float top, float right, float bottom, float start, float sweep, boolean center, Paint paint) {
            colors.add(paint.getColor());
            shapes.add(start);
        }
    }

    static Recorder draw(PowerToggleView view) {
        Recorder canvas = new Recorder();
        // Calling onDraw directly needs no window, only the size set by layout().
        view.onDraw(canvas);
        return canvas;
    }

    static void run(long millis) {
        // Steps of 16 ms, roughly one frame each, so the animators receive the frames that the
        // paused Choreographer holds back.
        for (long t = 0; t < millis; t += 16) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    static void touch(PowerToggleView view, int action) {
        long now = SystemClock.uptimeMillis();
        // (100, 100) lies inside the 200×200 view, so the view handles the event.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, 100, 0));
    }

    @Test
    public void drawsEachStateAnimatesAndReportsTaps() {
        // Frames come with the clock, so an animation can be seen half way.
        ShadowChoreographer.setPaused(true);
        PowerToggleView view = new PowerToggleView(RuntimeEnvironment.getApplication());
        // A 200×200 layout gives cx = cy = 100 and a ring radius of 80.
        view.layout(0, 0, 200, 200);
        List<Object> taps = new ArrayList<>();
        view.setOnToggle(active -> taps.add(active));

        assertTrue(draw(view).colors.contains(0xFF8B949E));
        view.setState(PowerToggleView.State.CONNECTING);
        Recorder connecting = draw(view);
        assertTrue(connecting.colors.contains(0xFF00E5FF));
        run(300);
        // After 300 ms of a 1200 ms turn, the arc start has moved about 90°.
        assertNotEquals(connecting.shapes, draw(view).shapes);

        view.setState(PowerToggleView.State.CONNECTED);
        Recorder connected = draw(view);
        assertTrue(connected.colors.contains(0xFF50C878));
        run(500);
        // After 500 ms the pulse is near 0.33 and the breathe near 0.17, so both circle radii have
        // changed.
        assertNotEquals(connected.shapes, draw(view).shapes);

        touch(view, MotionEvent.ACTION_DOWN);
        run(200);
        // The press fade to 0.6 lasts 120 ms, so it is finished within 200 ms.
        assertEquals(0.6f, view.getAlpha(), 0.01f);
        touch(view, MotionEvent.ACTION_UP);
        run(200);
        // The release also taps while CONNECTED, which records false.
        assertEquals(1.0f, view.getAlpha(), 0.01f);
        view.setState(PowerToggleView.State.IDLE);
        view.performClick();
        // false comes from the release while CONNECTED, and true comes from the direct click while
        // IDLE.
        assertEquals(List.of(false, true), taps);
    }
}
