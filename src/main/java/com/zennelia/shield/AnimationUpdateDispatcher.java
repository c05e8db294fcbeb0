/*
 * Forwards each ValueAnimator frame to one of three behaviours chosen by an integer kind fixed at
 * construction: advancing a MatrixRainView, fading a dropdown icon, or invalidating the parent of
 * an action bar's container view. The target object's type must match the kind, because each
 * branch casts it without checking.
 */
package com.zennelia.shield;

import android.animation.ValueAnimator;
import android.view.View;

import actionbar.ActionBarUpdateListener;

import inputfield.DropdownIconHandler;

// Routes an animation update to the handler selected by kind.
public final class AnimationUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Selects the branch in onAnimationUpdate. Only 0 and 1 are named cases, so 2, as set by the
     * second constructor, and any other value take the action-bar path.
     */
    public final int kind;
    public final Object target;

    public AnimationUpdateDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.kind) {
            case 0:
                MatrixRainView.advanceFrame((MatrixRainView) this.target, animator);
                return;
            case 1:
                DropdownIconHandler dropdownHandler = (DropdownIconHandler) this.target;
                // Expects the animator to produce Float values, otherwise the cast throws. A value
                // of 0.5 leaves the icon half transparent.
                float floatValue = ((Float) animator.getAnimatedValue()).floatValue();
                dropdownHandler.iconView.setAlpha(floatValue);
                return;
            default:
                View view = ((ActionBarUpdateListener) this.target).actionBar.containerView;
                ((View) view.getParent()).invalidate();
                return;
        }
    }

    // The view argument is not used; updates invalidate the container's parent.
    public AnimationUpdateDispatcher(ActionBarUpdateListener target, View view) {
        this.kind = 2;
        this.target = target;
    }
}
