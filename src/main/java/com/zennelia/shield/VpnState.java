/*
 * Process-wide connection state held in static fields behind one singleton, with listeners
 * notified synchronously in registration order. update and reset notify only when the value
 * actually changes. observe immediately delivers the current value to a new listener.
 */
package com.zennelia.shield;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class VpnState {

    public static final VpnState INSTANCE = new VpnState();

    private static ConnectionState current = ConnectionState.IDLE;
    private static final List<Function1<Object, Object>> listeners = new ArrayList<>();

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
        // Repeating the current state is a no-op, so a TOGGLE that ZenneLiaTunnel maps to the
        // current state notifies nobody.
        if (current == state) return;
        current = state;
        Iterator<Function1<Object, Object>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().invoke(state);
        }
    }

    public final void reset() {
        if (current == ConnectionState.IDLE) return;
        current = ConnectionState.IDLE;
        Iterator<Function1<Object, Object>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().invoke(ConnectionState.IDLE);
        }
    }

    public final void observe(Function1<Object, Object> observer) {
        listeners.add(observer);
        observer.invoke(current);
    }

    public final void removeObserver(Function1<Object, Object> observer) {
        // Removes by equals, so the same function object that was given to observe must be passed
        // here.
        listeners.remove(observer);
    }
}
