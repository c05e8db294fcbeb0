package com.zennelia.shield;

import callback.ToggleCallback;

// Routes a callback to the ConfigActivity handler selected by kind.
public final class ConfigDispatcher implements ToggleCallback {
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
