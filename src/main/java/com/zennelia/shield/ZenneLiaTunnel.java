/*
 * Tunnel handed to GoBackend that turns its state callbacks into VpnState updates. UP becomes
 * CONNECTED, DOWN becomes IDLE, and TOGGLE keeps the current state, which update then ignores.
 */
package com.zennelia.shield;

import kotlin.NoWhenBranchMatchedException;

import com.wireguard.android.backend.Tunnel;

// ─────────────────────────────────────────────────────────────────────────────
//  ZenneLiaTunnel — Bridges GoBackend callbacks → VpnState
// ─────────────────────────────────────────────────────────────────────────────
public final class ZenneLiaTunnel implements Tunnel {

    @Override
    public String getName() {
        return "ZenneLiaTunnel";
    }

    @Override
    public void onStateChange(State newState) {
        VpnState.ConnectionState mapped;
        // The default branch throws only if State gains a value that is not listed here.
        switch (newState) {
            case UP:     mapped = VpnState.ConnectionState.CONNECTED;  break;
            case DOWN:   mapped = VpnState.ConnectionState.IDLE;       break;
            case TOGGLE: mapped = VpnState.INSTANCE.getCurrent();      break;
            default:     throw new NoWhenBranchMatchedException();
        }
        VpnState.INSTANCE.update(mapped);
    }
}
