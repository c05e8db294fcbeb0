/*
 * Forwards each ValueAnimator frame to one of five static PowerToggleView update methods selected
 * by kind: 0 for rotation, 1 for pulse, 2 for breathe, 3 for press alpha, and any other value for
 * release alpha. One instance is made per animator, so a single listener class serves all of the
 * view's animations.
 */
package com.zennelia.shield;

import android.animation.ValueAnimator;

// Routes an animation update to the PowerToggleView handler selected by kind.
public final class PowerToggleAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Fixed at construction. Every value above 3 falls through to the release-alpha update.
     */
    public final int kind;
    public final PowerToggleView view;

    public PowerToggleAnimationListener(PowerToggleView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                PowerToggleView.updateRotationValue(this.view, valueAnimator);
                return;
            case 1:
                PowerToggleView.updatePulseValue(this.view, valueAnimator);
                return;
            case 2:
                PowerToggleView.updateBreatheValue(this.view, valueAnimator);
                return;
            case 3:
                PowerToggleView.onPressAlphaUpdate(this.view, valueAnimator);
                return;
            default:
                PowerToggleView.onReleaseAlphaUpdate(this.view, valueAnimator);
                return;
        }
    }
}
