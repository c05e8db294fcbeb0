/*
 * Holds typed references to the views of the activity_main layout, rooted in a NestedScrollView.
 * inflate creates the layout and passes its root to bind. bind finds each of the thirteen required
 * children by ID in a fixed order and constructs the binding only if every lookup succeeds.
 * Otherwise it throws at the first missing view, naming its resource. Callers get the root through
 * getRoot, to set as content or to add to a container.
 */
package com.zennelia.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennelia.shield.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final Button activateBtn;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final LinearLayout featureList;
    @NonNull
    public final ImageView icon1;
    @NonNull
    public final ImageView icon2;
    @NonNull
    public final ImageView icon3;
    @NonNull
    public final TextView infoText;
    /**
     * A plain ProgressBar here, unlike the custom view under the same field name in the config
     * binding. The layout's view with this ID must be a ProgressBar.
     */
    @NonNull
    public final ProgressBar loadingSpinner;
    @NonNull
    public final ConstraintLayout loginSection;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView tagline;
    @NonNull
    public final TextView title;
    /**
     * Reachable only through getRoot. bind casts the given view to NestedScrollView, so a layout
     * with a different root type fails there.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Private, so only bind creates instances, and only after every lookup has returned a view.
     */
    private ActivityMainBinding(@NonNull NestedScrollView rootView, @NonNull Button activateBtn, @NonNull ImageView badgeImage, @NonNull EditText emailInput, @NonNull LinearLayout featureList, @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull TextView infoText, @NonNull ProgressBar loadingSpinner, @NonNull ConstraintLayout loginSection, @NonNull TextView statusText, @NonNull TextView tagline, @NonNull TextView title) {
        this.rootView = rootView;
        this.activateBtn = activateBtn;
        this.badgeImage = badgeImage;
        this.emailInput = emailInput;
        this.featureList = featureList;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.infoText = infoText;
        this.loadingSpinner = loadingSpinner;
        this.loginSection = loginSection;
        this.statusText = statusText;
        this.tagline = tagline;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, so the root's layout attributes are not
        // resolved against any container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attach is always false, so the returned view is the inflated root itself. The parent,
        // when given, only supplies layout params for it.
        View root = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        // A true flag needs a non-null viewGroup, since addView is called on it with no check.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // id always holds the ID of the lookup in progress. After a failed lookup, the throw below
        // reports exactly that view.
        int id = R.id.activateBtn;
        // Each lookup searches the descendants of view. The nested checks stop at the first null,
        // so later views are never searched.
        Button activateBtn = (Button) ViewBindings.findChildViewById(view, id);
        if (activateBtn != null) {
            id = R.id.badgeImage;
            ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (badgeImage != null) {
                id = R.id.emailInput;
                EditText emailInput = (EditText) ViewBindings.findChildViewById(view, id);
                if (emailInput != null) {
                    id = R.id.featureList;
                    LinearLayout featureList = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (featureList != null) {
                        id = R.id.icon1;
                        ImageView icon1 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (icon1 != null) {
                            id = R.id.icon2;
                            ImageView icon2 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (icon2 != null) {
                                id = R.id.icon3;
                                ImageView icon3 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (icon3 != null) {
                                    id = R.id.infoText;
                                    TextView infoText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (infoText != null) {
                                        id = R.id.loadingSpinner;
                                        ProgressBar loadingSpinner = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                        if (loadingSpinner != null) {
                                            id = R.id.loginSection;
                                            ConstraintLayout loginSection = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                            if (loginSection != null) {
                                                id = R.id.statusText;
                                                TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (statusText != null) {
                                                    id = R.id.tagline;
                                                    TextView tagline = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (tagline != null) {
                                                        id = R.id.title;
                                                        TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (title != null) {
                                                            // Runs only when all thirteen views were found. The
                                                            // root is cast to NestedScrollView at this point.
                                                            return new ActivityMainBinding((NestedScrollView) view, activateBtn, badgeImage, emailInput, featureList, icon1, icon2, icon3, infoText, loadingSpinner, loginSection, statusText, tagline, title);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if icon2 is missing, id equals R.id.icon2, and the message names that
        // resource as given by getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
