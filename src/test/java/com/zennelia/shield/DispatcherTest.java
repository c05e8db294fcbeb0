/*
 * Calls ClickDispatcher and AnimationUpdateDispatcher routes directly on views built from the
 * application context, with no activity or layout. Each test wires a helper object to plain views,
 * fires a click or a single animation update, and checks the visible effect on the views.
 */
package com.zennelia.shield;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import actionbar.ActionBarController;
import actionbar.ActionBarUpdateListener;
import com.google.android.material.datepicker.p_2;
import inputfield.ClearableInputField;
import inputfield.DropdownIconHandler;
import inputfield.PasswordVisibilityToggle;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The dispatchers' routes that no screen of the app takes.
@RunWith(RobolectricTestRunner.class)
public class DispatcherTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void inputFieldIconsClearToggleAndReveal() {
        EditText field = new EditText(context);
        field.setText("user@mail.example");
        View clear = new View(context);
        // The clear icon empties the field and then hides itself.
        new ClearableInputField(field, clear);
        clear.performClick();
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());

        View dropdown = new View(context);
        dropdown.setVisibility(View.GONE);
        View arrow = new View(context);
        new DropdownIconHandler(dropdown, arrow);
        arrow.performClick();
        // One second of main-looper time lets the dropdown animation finish before visibility and
        // alpha are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, dropdown.getVisibility());
        assertEquals(0.5f, arrow.getAlpha(), 0.01f);

        field.setText("secret");
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The cursor is placed at 3 so the test can check that revealing the password keeps it
        // there.
        field.setSelection(3);
        View eye = new View(context);
        new PasswordVisibilityToggle(field, eye);
        eye.performClick();
        // A null transformation shows the plain text, and the eye is marked selected.
        assertNull(field.getTransformationMethod());
        assertTrue(eye.isSelected());
        assertEquals(3, field.getSelectionEnd());
        eye.performClick();
        // A second tap brings the password masking back.
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void actionBarUpdateRedrawsTheContainersParent() {
        // A one-element array lets the anonymous subclass below change the count.
        int[] redraws = {0};
        FrameLayout parent = new FrameLayout(context) {
            @Override
            public void invalidate() {
                redraws[0]++;
            }
        };
        View container = new View(context);
        parent.addView(container);
        // The animator passed in is never started. A single direct update call must invalidate the
        // container's parent exactly once.
        new AnimationUpdateDispatcher(new ActionBarUpdateListener(new ActionBarController(container)), container)
                .onAnimationUpdate(ValueAnimator.ofFloat(0f, 1f));
        assertEquals(1, redraws[0]);
    }

    @Test
    public void datePickerRouteEndsInTheThrowItWasGiven() {
        // Route 3 clicked with a null view is expected to throw NullPointerException.
        assertThrows(NullPointerException.class, () -> new ClickDispatcher(3, new p_2()).onClick(null));
    }
}
