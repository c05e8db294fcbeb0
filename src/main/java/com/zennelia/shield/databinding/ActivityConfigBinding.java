/*
 * Holds typed references to the views of the activity_config layout, whose root is a ScrollView.
 * inflate builds the layout and hands its root to bind. bind looks up each of the fourteen
 * required children by ID in a fixed order and creates the binding only when all are found. The
 * first missing child aborts binding with an exception that names its resource. getRoot returns
 * the ScrollView, for use with setContentView or for adding to another container.
 */
package com.zennelia.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennelia.shield.MatrixRainView;
import com.zennelia.shield.PowerToggleView;
import com.zennelia.shield.R;

public final class ActivityConfigBinding implements ViewBinding {
    @NonNull
    public final CardView advancedCard;
    @NonNull
    public final TextView clientIdText;
    @NonNull
    public final TextView dnsHeader;
    @NonNull
    public final RecyclerView dnsLogList;
    @NonNull
    public final TextView dnsStats;
    /**
     * Typed as MatrixRainView, so the view with this ID in the layout must be that custom class,
     * or bind throws ClassCastException.
     */
    @NonNull
    public final MatrixRainView loadingSpinner;
    /**
     * Also a custom class. The layout's view under this ID must be a PowerToggleView for the cast
     * in bind to succeed.
     */
    @NonNull
    public final PowerToggleView powerToggle;
    @NonNull
    public final TextView protocolLabel;
    @NonNull
    public final TextView protocolValue;
    @NonNull
    public final TextView publicKeyText;
    @NonNull
    public final TextView speedLabel;
    @NonNull
    public final TextView speedValue;
    @NonNull
    public final CardView statsCard;
    @NonNull
    public final TextView statusText;
    /**
     * Private and exposed only through getRoot. bind casts the view it is given to ScrollView, so
     * binding a layout with another root type throws.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Private, so instances come only from bind, which passes a constructor argument only after
     * its lookup returned non-null.
     */
    private ActivityConfigBinding(@NonNull ScrollView rootView, @NonNull CardView advancedCard, @NonNull TextView clientIdText, @NonNull TextView dnsHeader, @NonNull RecyclerView dnsLogList, @NonNull TextView dnsStats, @NonNull MatrixRainView loadingSpinner, @NonNull PowerToggleView powerToggle, @NonNull TextView protocolLabel, @NonNull TextView protocolValue, @NonNull TextView publicKeyText, @NonNull TextView speedLabel, @NonNull TextView speedValue, @NonNull CardView statsCard, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.advancedCard = advancedCard;
        this.clientIdText = clientIdText;
        this.dnsHeader = dnsHeader;
        this.dnsLogList = dnsLogList;
        this.dnsStats = dnsStats;
        this.loadingSpinner = loadingSpinner;
        this.powerToggle = powerToggle;
        this.protocolLabel = protocolLabel;
        this.protocolValue = protocolValue;
        this.publicKeyText = publicKeyText;
        this.speedLabel = speedLabel;
        this.speedValue = speedValue;
        this.statsCard = statsCard;
        this.statusText = statusText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityConfigBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so layout attributes on the root element have no container to
        // produce layout params from.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityConfigBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates with attach set to false so that the inflated view, not the parent, is
        // returned. The parent is still passed so the root gets layout params generated for that
        // container.
        View root = layoutInflater.inflate(R.layout.activity_config, viewGroup, false);
        // Passing true requires a non-null viewGroup, because addView is called on it directly.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConfigBinding bind(@NonNull View view) {
        // id is updated before each lookup. When a lookup fails, id still holds the missing ID, so
        // the exception below can name it.
        int id = R.id.advancedCard;
        // findChildViewById searches the descendants of view for the ID. A null result skips every
        // remaining lookup and goes straight to the throw.
        CardView advancedCard = (CardView) ViewBindings.findChildViewById(view, id);
        if (advancedCard != null) {
            id = R.id.clientIdText;
            TextView clientIdText = (TextView) ViewBindings.findChildViewById(view, id);
            if (clientIdText != null) {
                id = R.id.dnsHeader;
                TextView dnsHeader = (TextView) ViewBindings.findChildViewById(view, id);
                if (dnsHeader != null) {
                    id = R.id.dnsLogList;
                    RecyclerView dnsLogList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (dnsLogList != null) {
                        id = R.id.dnsStats;
                        TextView dnsStats = (TextView) ViewBindings.findChildViewById(view, id);
                        if (dnsStats != null) {
                            id = R.id.loadingSpinner;
                            MatrixRainView loadingSpinner = (MatrixRainView) ViewBindings.findChildViewById(view, id);
                            if (loadingSpinner != null) {
                                id = R.id.powerToggle;
                                PowerToggleView powerToggle = (PowerToggleView) ViewBindings.findChildViewById(view, id);
                                if (powerToggle != null) {
                                    id = R.id.protocolLabel;
                                    TextView protocolLabel = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (protocolLabel != null) {
                                        id = R.id.protocolValue;
                                        TextView protocolValue = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (protocolValue != null) {
                                            id = R.id.publicKeyText;
                                            TextView publicKeyText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (publicKeyText != null) {
                                                id = R.id.speedLabel;
                                                TextView speedLabel = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (speedLabel != null) {
                                                    id = R.id.speedValue;
                                                    TextView speedValue = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (speedValue != null) {
                                                        id = R.id.statsCard;
                                                        CardView statsCard = (CardView) ViewBindings.findChildViewById(view, id);
                                                        if (statsCard != null) {
                                                            id = R.id.statusText;
                                                            TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (statusText != null) {
                                                                // Reached only after all fourteen lookups succeed.
                                                                // The cast of view to ScrollView still fails if the
                                                                // layout root has another type.
                                                                return new ActivityConfigBinding((ScrollView) view, advancedCard, clientIdText, dnsHeader, dnsLogList, dnsStats, loadingSpinner, powerToggle, protocolLabel, protocolValue, publicKeyText, speedLabel, speedValue, statsCard, statusText);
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
        }
        // For example, if dnsStats is absent, id equals R.id.dnsStats here, and the message ends
        // with that resource's full name as returned by getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
