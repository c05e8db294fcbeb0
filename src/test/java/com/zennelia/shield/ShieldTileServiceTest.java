/*
 * Tests ShieldTileService's tap handling against VpnState and the "vpn" preferences. With a saved
 * config and VPN permission, taps switch between CONNECTED and IDLE and update the tile. A tap
 * while CONNECTING cancels. A tap without a config or without permission opens MainActivity. One
 * case builds a second service instance to check that a tap still brings the tunnel down after the
 * system recreates the service.
 */
package com.zennelia.shield;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.service.quicksettings.Tile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

public class ShieldTileServiceTest extends AppTest {

    @Test
    public void tapConnectsThenDisconnects() {
        // A saved config and prepare returning null let the tile connect without opening the app.
        prefs("aegis_shield").edit().putString("saved_config", CONFIG).commit();
        ShadowVpnService.setPrepareResult(null);
        ShieldTileService tile = Robolectric.setupService(ShieldTileService.class);
        tile.onClick();
        // The connection has completed by the time onClick returns, so the state is checked right
        // away.
        assertEquals(VpnState.ConnectionState.CONNECTED, VpnState.INSTANCE.getCurrent());
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());
        assertTrue(prefs("vpn").getBoolean("active", false));

        tile.onClick();
        assertEquals(VpnState.ConnectionState.IDLE, VpnState.INSTANCE.getCurrent());
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
        assertFalse(prefs("vpn").getBoolean("active", true));

        // The system recreates the service while the tunnel is up: its tap still brings the
        // tunnel down, so the tunnel can come up again.
        tile.onClick();
        // The new instance's tap brings the tunnel down, and the original instance's next tap
        // brings it up again.
        Robolectric.setupService(ShieldTileService.class).onClick();
        tile.onClick();
        assertEquals(VpnState.ConnectionState.CONNECTED, VpnState.INSTANCE.getCurrent());
        // The last tap brings the tunnel down again.
        tile.onClick();
    }

    @Test
    public void tapWhileConnectingCancels() {
        ShieldTileService tile = Robolectric.setupService(ShieldTileService.class);
        // Setting CONNECTING directly mimics a connection in progress without starting one.
        VpnState.INSTANCE.update(VpnState.ConnectionState.CONNECTING);
        tile.onClick();
        assertEquals(VpnState.ConnectionState.IDLE, VpnState.INSTANCE.getCurrent());
        assertEquals("Shield Cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapWithoutConfigOrPermissionOpensTheApp() {
        ShieldTileService tile = Robolectric.setupService(ShieldTileService.class);
        // With no saved config, the tap opens MainActivity through the application context.
        tile.onClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // With a config but no VPN permission yet, the app is opened to ask for it.
        prefs("aegis_shield").edit().putString("saved_config", CONFIG).commit();
        // This test never set the prepare result to null, so permission is still needed. The tap
        // opens the app and stays IDLE.
        tile.onClick();
        assertEquals(VpnState.ConnectionState.IDLE, VpnState.INSTANCE.getCurrent());
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
