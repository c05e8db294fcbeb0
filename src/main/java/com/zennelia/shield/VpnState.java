package com.zennelia.shield;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import callback.ToggleCallback;

/**
 * Process-wide connection state. The fields are static, and INSTANCE is only the access point.
 */
public final class VpnState {

    public static final VpnState INSTANCE = new VpnState();

    private static ConnectionState current = ConnectionState.IDLE;
    private static final List<ToggleCallback> listeners = new ArrayList<>();

    public enum ConnectionState {
        IDLE,
        CONNECTING,
        CONNECTED,
        ERROR
    }

    private VpnState() {
    }

    public final ConnectionState getCurrent() {
        return current;
    }

    public final void update(ConnectionState state) {
        // A repeated state triggers no notification.
        if (current == state) return;
        current = state;
        // Listeners run synchronously on the caller's thread. Adding or removing a listener during
        // a callback makes the iterator throw.
        Iterator<ToggleCallback> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().invoke(state);
        }
    }

    public final void reset() {
        if (current == ConnectionState.IDLE) return;
        current = ConnectionState.IDLE;
        Iterator<ToggleCallback> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().invoke(ConnectionState.IDLE);
        }
    }

    public final void observe(ToggleCallback toggleCallback) {
        // A new observer gets the current state at once. Adding the same observer twice means two
        // calls per change.
        listeners.add(toggleCallback);
        toggleCallback.invoke(current);
    }

    public final void removeObserver(ToggleCallback toggleCallback) {
        listeners.remove(toggleCallback);
    }
}
