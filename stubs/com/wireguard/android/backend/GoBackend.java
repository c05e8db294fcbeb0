// Stand-in for the VPN device: the real GoBackend drives it through a native library built for
// Android. This one keeps each tunnel's state, tells the tunnel of a change, and passes no traffic.
package com.wireguard.android.backend;

import android.content.Context;

import com.wireguard.config.Config;

import java.util.HashMap;
import java.util.Map;

public final class GoBackend {
    private final Context context;
    private final Map<Tunnel, Tunnel.State> states = new HashMap<>();

    public GoBackend(Context context) {
        this.context = context;
    }

    public Tunnel.State getState(Tunnel tunnel) {
        Tunnel.State state = states.get(tunnel);
        return state == null ? Tunnel.State.DOWN : state;
    }

    // Nothing passes through a stand-in, so the counts stay zero.
    public Statistics getStatistics(Tunnel tunnel) {
        return new Statistics();
    }

    public Tunnel.State setState(Tunnel tunnel, Tunnel.State state, Config config) throws Exception {
        Tunnel.State current = getState(tunnel);
        if (state == Tunnel.State.TOGGLE) {
            state = current == Tunnel.State.UP ? Tunnel.State.DOWN : Tunnel.State.UP;
        }
        if (state == current) {
            return current;
        }
        if (state == Tunnel.State.UP) {
            if (config == null) {
                throw new NullPointerException("config");
            }
            if (android.net.VpnService.prepare(context) != null) {
                throw new BackendException(BackendException.Reason.VPN_NOT_AUTHORIZED);
            }
        }
        states.put(tunnel, state);
        tunnel.onStateChange(state);
        return state;
    }

    // The service that Android binds for the tunnel.
    public static class VpnService extends android.net.VpnService {
    }
}
