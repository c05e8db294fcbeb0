/*
 * Holds typed references to the views of the activity_onboarding layout, whose root is a
 * ConstraintLayout. inflate creates the layout and hands it to bind. bind looks up the five
 * required children in order and builds the binding only when all five are present. Otherwise it
 * throws, naming the first missing view. getRoot returns the layout root for the activity to
 * display.
 */
package com.zennelia.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennelia.shield.R;

public final class ActivityOnboardingBinding implements ViewBinding {
    @NonNull
    public final Button agreeBtn;
    @NonNull
    public final TextView onboardingDesc;
    @NonNull
    public final ImageView onboardingIcon;
    @NonNull
    public final TextView onboardingPrivacy;
    @NonNull
    public final TextView onboardingTitle;
    /**
     * Private and returned by getRoot. bind casts the given view to ConstraintLayout, so another
     * root type throws.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull Button agreeBtn, @NonNull TextView onboardingDesc, @NonNull ImageView onboardingIcon, @NonNull TextView onboardingPrivacy, @NonNull TextView onboardingTitle) {
        this.rootView = rootView;
        this.agreeBtn = agreeBtn;
        this.onboardingDesc = onboardingDesc;
        this.onboardingIcon = onboardingIcon;
        this.onboardingPrivacy = onboardingPrivacy;
        this.onboardingTitle = onboardingTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses no parent, so the root's layout attributes are not applied against any container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so that the layout root itself is returned. When
        // attachToParent is true, viewGroup must be non-null because addView is called on it.
        View root = layoutInflater.inflate(R.layout.activity_onboarding, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnboardingBinding bind(@NonNull View view) {
        // id tracks the lookup in progress so the exception below can report which view was
        // absent.
        int id = R.id.agreeBtn;
        Button agreeBtn = (Button) ViewBindings.findChildViewById(view, id);
        if (agreeBtn != null) {
            id = R.id.onboardingDesc;
            TextView onboardingDesc = (TextView) ViewBindings.findChildViewById(view, id);
            if (onboardingDesc != null) {
                id = R.id.onboardingIcon;
                ImageView onboardingIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                if (onboardingIcon != null) {
                    id = R.id.onboardingPrivacy;
                    TextView onboardingPrivacy = (TextView) ViewBindings.findChildViewById(view, id);
                    if (onboardingPrivacy != null) {
                        id = R.id.onboardingTitle;
                        TextView onboardingTitle = (TextView) ViewBindings.findChildViewById(view, id);
                        if (onboardingTitle != null) {
                            // Reached only when all five lookups succeed, and it still requires
                            // the root to be a ConstraintLayout.
                            return new ActivityOnboardingBinding((ConstraintLayout) view, agreeBtn, onboardingDesc, onboardingIcon, onboardingPrivacy, onboardingTitle);
                        }
                    }
                }
            }
        }
        // For example, if onboardingPrivacy is missing, id equals R.id.onboardingPrivacy and the
        // message gives that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
