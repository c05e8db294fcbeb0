/*
 * Adapts ConfigActivity callbacks to a Kotlin Function1 by kind. Kind 0 passes a
 * VpnState.ConnectionState, kind 1 unboxes a Boolean for the power toggle, and any other kind
 * passes a String to the whitelist handler. In each case it returns whatever that handler returns.
 */
package com.zennelia.shield;

import kotlin.jvm.functions.Function1;

// Routes a callback to the ConfigActivity handler selected by kind.
public final class ConfigDispatcher implements Function1<Object, Object> {
    public final int kind;
    public final ConfigActivity activity;

    public ConfigDispatcher(ConfigActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ConfigActivity.onVpnStateChanged(this.activity, (VpnState.ConnectionState) obj);
            case 1:
                return ConfigActivity.onPowerToggle(this.activity, ((Boolean) obj).booleanValue());
            default:
                return ConfigActivity.onWhitelistRequested(this.activity, (String) obj);
        }
    }
}
