/*
 * Quick Settings tile that starts and stops a WireGuard tunnel through GoBackend. A tap reads the
 * shared VpnState and acts on it: from IDLE or ERROR it loads a saved or bootstrap config and
 * brings the tunnel up, from CONNECTED it brings the tunnel down, and from CONNECTING it only
 * resets the state to IDLE. The tunnel object and backend are static, so every service instance
 * shares them. The tile's look is recomputed from VpnState after each change and whenever the tile
 * becomes visible.
 */
package com.zennelia.shield;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.widget.Toast;

import kotlin.NoWhenBranchMatchedException;

import com.wireguard.android.backend.BackendException;
import com.wireguard.android.backend.GoBackend;
import com.wireguard.android.backend.Tunnel;
import com.wireguard.config.Config;

import java.io.BufferedReader;
import java.io.StringReader;

public final class ShieldTileService extends TileService {

    // Kept for the process, as the system may recreate the service while the tunnel is up.
    private static final ZenneLiaTunnel tunnel = new ZenneLiaTunnel();
    /**
     * Created lazily on the first connect from the application context, which, unlike the service,
     * lives as long as this static field.
     */
    private static GoBackend goBackend;

    @Override
    public void onClick() {
        super.onClick();
        VpnState.ConnectionState current = VpnState.INSTANCE.getCurrent();
        switch (current) {
            case IDLE:
            case ERROR:
                connectVpn();
                break;
            case CONNECTED:
                disconnectVpn();
                break;
            case CONNECTING:
                // Only VpnState changes here and no backend call is made. A pending retry then
                // sees the non-CONNECTING state and gives up.
                VpnState.INSTANCE.update(VpnState.ConnectionState.IDLE);
                Toast.makeText(this, "Shield Cancelled", Toast.LENGTH_SHORT).show();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        updateTileState();
    }

    @Override
    public void onStartListening() {
        super.onStartListening();
        // VpnState can change while the tile is not listening, so the tile is refreshed each time
        // it becomes visible.
        updateTileState();
    }

    private final void connectVpn() {
        Config parse;
        // bootstrap_config is read only when saved_config is missing.
        String string = getSharedPreferences("aegis_shield", MODE_PRIVATE).getString("saved_config", null);
        if (string == null) {
            String string2 = getSharedPreferences("aegis_shield", MODE_PRIVATE).getString("bootstrap_config", "");
            string = string2 == null ? "" : string2;
        }
        // Empty here means neither key holds a config, so the app is opened instead of connecting.
        if (string.length() == 0) {
            openApp();
            return;
        }
        // CONNECTING is shown before the blocking backend call. CONNECTED is never set in this
        // class and comes only from ZenneLiaTunnel.onStateChange when the backend reports UP.
        VpnState.INSTANCE.update(VpnState.ConnectionState.CONNECTING);
        updateTileState();
        try {
            // A malformed config throws here and ends in the generic catch below with state ERROR.
            parse = Config.parse(new BufferedReader(new StringReader(string)));
            if (this.goBackend == null) {
                this.goBackend = new GoBackend(getApplicationContext());
            }
            GoBackend goBackend = this.goBackend;
            if (goBackend != null) {
                goBackend.setState(this.tunnel, Tunnel.State.UP, parse);
            }
            // The separate vpn preferences file records that setState returned without throwing.
            getSharedPreferences("vpn", MODE_PRIVATE).edit().putBoolean("active", true).apply();
            return;
        } catch (BackendException e) {
            BackendException.Reason reason = e.getReason();
            if (reason == BackendException.Reason.VPN_NOT_AUTHORIZED) {
                // VPN permission not granted yet: let the app ask for it
                VpnState.INSTANCE.update(VpnState.ConnectionState.IDLE);
                openApp();
            } else if (reason == BackendException.Reason.UNABLE_TO_START_VPN) {
                // The state stays CONNECTING during the 800 ms wait, and retryConnect tries only
                // once.
                new Handler(Looper.getMainLooper()).postDelayed(() -> runRetryConnect(this), 800L);
            } else {
                VpnState.INSTANCE.update(VpnState.ConnectionState.ERROR);
                Toast.makeText(this, "VPN error: " + e.getReason(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e2) {
            VpnState.INSTANCE.update(VpnState.ConnectionState.ERROR);
            Toast.makeText(this, "VPN failed: " + e2.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private static void runRetryConnect(ShieldTileService shieldTileService) {
        shieldTileService.retryConnect();
    }

    /**
     * Single retry. It repeats the load and connect without openApp or toasts; any exception ends
     * in ERROR, and an empty config returns with the state unchanged. A tap that cancelled
     * meanwhile leaves it undone.
     */
    private final void retryConnect() {
        Config parse;
        String string;
        if (VpnState.INSTANCE.getCurrent() != VpnState.ConnectionState.CONNECTING) return;
        try {
            String string2 = getSharedPreferences("aegis_shield", MODE_PRIVATE).getString("saved_config", null);
            if (string2 == null) {
                string2 = getSharedPreferences("aegis_shield", MODE_PRIVATE).getString("bootstrap_config", "");
                string = string2 == null ? "" : string2;
            } else {
                string = string2;
            }
            if (string.length() == 0) {
                return;
            }
            parse = Config.parse(new BufferedReader(new StringReader(string)));
            if (this.goBackend == null) {
                this.goBackend = new GoBackend(getApplicationContext());
            }
            GoBackend goBackend = this.goBackend;
            if (goBackend != null) {
                goBackend.setState(this.tunnel, Tunnel.State.UP, parse);
            }
            getSharedPreferences("vpn", MODE_PRIVATE).edit().putBoolean("active", true).apply();
        } catch (Exception e) {
            VpnState.INSTANCE.update(VpnState.ConnectionState.ERROR);
        }
    }

    private final void disconnectVpn() {
        try {
            GoBackend goBackend = this.goBackend;
            if (goBackend != null) {
                // The tunnel is brought DOWN with a null config. Failures are swallowed, so the
                // flag and state below are cleared even if the backend throws or was never
                // created.
                goBackend.setState(this.tunnel, Tunnel.State.DOWN, null);
            }
        } catch (Exception e) {
        }
        getSharedPreferences("vpn", MODE_PRIVATE).edit().putBoolean("active", false).apply();
        VpnState.INSTANCE.update(VpnState.ConnectionState.IDLE);
    }

    private final void openApp() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Collapses the shade and launches MainActivity in a new task, as Android requires when
        // starting an activity from a service.
        startActivityAndCollapse(intent);
    }

    private final void updateTileState() {
        Tile qsTile = getQsTile();
        if (qsTile != null) {
            switch (VpnState.INSTANCE.getCurrent()) {
                case IDLE:
                case ERROR:
                    qsTile.setState(Tile.STATE_INACTIVE);
                    break;
                case CONNECTING:
                    // UNAVAILABLE greys out the tile while a connect is in progress.
                    qsTile.setState(Tile.STATE_UNAVAILABLE);
                    break;
                case CONNECTED:
                    qsTile.setState(Tile.STATE_ACTIVE);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        // getQsTile returns null while the service is not listening, so both steps check for it.
        Tile qsTile2 = getQsTile();
        if (qsTile2 != null) {
            qsTile2.updateTile();
        }
    }
}
