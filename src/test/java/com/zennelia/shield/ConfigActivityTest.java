/*
 * Drives ConfigActivity against the backend from AppTest. The tests cover connecting through the
 * VPN consent, failure without a usable config, copying the public key, listing and whitelisting
 * blocked domains, server errors and how the state survives new screens. VPN progress is read from
 * VpnState.INSTANCE and the "active" flag in the "vpn" preferences. waitFor covers work that
 * finishes off the main thread.
 */
package com.zennelia.shield;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

public class ConfigActivityTest extends AppTest {

    static String text(ConfigActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    ConfigActivity openWithConfig(String config) {
        // The config comes through the intent extra, so no saved config is needed.
        return launch(ConfigActivity.class, intent(ConfigActivity.class).putExtra("config", config)).get();
    }

    @Test
    public void powerToggleConnectsAndDisconnects() throws Exception {
        ConfigActivity config = openWithConfig(CONFIG);
        assertEquals(PEER_KEY, text(config, R.id.publicKeyText));
        assertEquals("Tap to activate", text(config, R.id.statusText));

        config.findViewById(R.id.powerToggle).performClick();
        // The tap moves to CONNECTING at once, before the system consent dialog has answered.
        assertEquals(VpnState.ConnectionState.CONNECTING, VpnState.INSTANCE.getCurrent());
        // The system asks the user to allow the VPN; declined, the screen is idle again.
        ShadowActivity.IntentForResult consent = shadowOf(config).getNextStartedActivityForResult();
        // A cancelled consent result must bring the state back to IDLE and restore the idle text.
        shadowOf(config).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        assertEquals(VpnState.ConnectionState.IDLE, VpnState.INSTANCE.getCurrent());
        assertEquals("Tap to activate", text(config, R.id.statusText));

        // Asked again, the user allows it.
        config.findViewById(R.id.powerToggle).performClick();
        consent = shadowOf(config).getNextStartedActivityForResult();
        // VpnService.prepare returning null means that permission is already granted, so the
        // connect that follows does not ask again.
        ShadowVpnService.setPrepareResult(null);
        shadowOf(config).receiveResult(consent.intent, Activity.RESULT_OK, null);
        // The connection finishes off the main thread, so the test polls instead of asserting
        // right away.
        waitFor(() -> VpnState.INSTANCE.getCurrent() == VpnState.ConnectionState.CONNECTED);
        assertEquals("SECURED", text(config, R.id.statusText));
        assertEquals("WIREGUARD", text(config, R.id.protocolValue));
        assertTrue(prefs("vpn").getBoolean("active", false));
        // Advancing three seconds lets the periodic speed update run. With no traffic it reads 0.0
        // Mbps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0.0 Mbps", text(config, R.id.speedValue));

        // Disconnecting takes effect within the tap. The state and the "active" flag are already
        // cleared when the next line runs.
        config.findViewById(R.id.powerToggle).performClick();
        assertEquals(VpnState.ConnectionState.IDLE, VpnState.INSTANCE.getCurrent());
        assertEquals("Tap to activate", text(config, R.id.statusText));
        assertFalse(prefs("vpn").getBoolean("active", true));
    }

    @Test
    public void connectFailsWithoutAUsableConfig() {
        // No extra and no saved config: the tap only toasts and the state never leaves IDLE.
        ConfigActivity none = launch(ConfigActivity.class, intent(ConfigActivity.class)).get();
        none.findViewById(R.id.powerToggle).performClick();
        assertEquals("No configuration", ShadowToast.getTextOfLatestToast());
        assertEquals(VpnState.ConnectionState.IDLE, VpnState.INSTANCE.getCurrent());

        // A private key that cannot be parsed turns the tap into ERROR rather than CONNECTING.
        ConfigActivity broken = openWithConfig("[Interface]\nPrivateKey = not-a-key\n");
        broken.findViewById(R.id.powerToggle).performClick();
        assertEquals(VpnState.ConnectionState.ERROR, VpnState.INSTANCE.getCurrent());
        assertEquals("Connection failed", text(broken, R.id.statusText));
    }

    @Test
    public void tappingThePublicKeyCopiesIt() {
        ConfigActivity config = openWithConfig(CONFIG);
        config.findViewById(R.id.publicKeyText).performClick();
        ClipboardManager clipboard = (ClipboardManager) config.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(PEER_KEY, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Public key copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    // The list's first row, as the adapter binds it.
    static TextView firstRow(RecyclerView list) {
        // Builds and binds a holder for position 0 straight through the adapter, so the row
        // reflects the adapter's current data without depending on laid-out children.
        DnsAdapter adapter = (DnsAdapter) list.getAdapter();
        DnsAdapter.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        return holder.getDomainText();
    }

    @Test
    public void blockedDomainsAreListedAndOneIsWhitelisted() throws Exception {
        ConfigActivity config = openWithConfig(CONFIG);
        // The log has three blocklisted queries, but the count expected is 2, so the entry three
        // days old is not counted.
        waitFor(() -> text(config, R.id.dnsStats).equals("Blocked: 2"));
        RecyclerView list = config.findViewById(R.id.dnsLogList);
        TextView row = firstRow(list);
        // The first row is ads.tracker.example, the older of the two recent blocked queries.
        assertEquals("ads.tracker.example", row.getText().toString());

        row.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming sends the whitelist request off the main thread. The toast shows once the
        // request succeeds.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Whitelisted ads.tracker.example".equals(ShadowToast.getTextOfLatestToast()));
        row = firstRow(list);
        assertEquals(0xFF50C878, row.getCurrentTextColor());

        // A whitelisted row ignores taps; a long press blocks it again in the list.
        row.performClick();
        // The same dialog is still the latest one, which proves the tap on a whitelisted row
        // opened nothing.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        row.performLongClick();
        // The long press changes only the row's colour. The server keeps the domain whitelisted,
        // as the next poll shows.
        assertEquals(0xFFFF6666, firstRow(list).getCurrentTextColor());

        // The server keeps the whitelist: the next poll, 8 s on, lists one blocked domain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        waitFor(() -> text(config, R.id.dnsStats).equals("Blocked: 1"));
    }

    @Test
    public void aRefusedWhitelistToastsTheServersError() throws Exception {
        ConfigActivity config = openWithConfig(CONFIG);
        // Route 2 of ConfigDispatcher with an empty domain. The test expects the server's error
        // text as the toast.
        new ConfigDispatcher(config, 2).invoke("");
        waitFor(() -> "No domain given".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void stateIsKeptAcrossScreens() throws Exception {
        // With prepare returning null, taps connect without a consent screen for the rest of this
        // test.
        ShadowVpnService.setPrepareResult(null);
        // A flag left from before a reboot, with no tunnel up, does not make the screen secured.
        prefs("vpn").edit().putBoolean("active", true).commit();
        assertEquals("Tap to activate", text(openWithConfig(CONFIG), R.id.statusText));

        ConfigActivity first = openWithConfig(CONFIG);
        first.findViewById(R.id.powerToggle).performClick();
        waitFor(() -> VpnState.INSTANCE.getCurrent() == VpnState.ConnectionState.CONNECTED);
        // Resetting VpnState leaves the tunnel up, yet a new screen shows SECURED, so the screen
        // does not rely on VpnState alone.
        VpnState.INSTANCE.reset();
        assertEquals("SECURED", text(openWithConfig(CONFIG), R.id.statusText));

        // The tunnel is up but the flag says otherwise: a new screen marks itself connected.
        prefs("vpn").edit().putBoolean("active", false).commit();
        VpnState.INSTANCE.reset();
        ConfigActivity second = openWithConfig(CONFIG);
        assertEquals("SECURED", text(second, R.id.statusText));
        assertTrue(prefs("vpn").getBoolean("active", false));
        // The tunnel is brought down before the recreate check that follows.
        second.findViewById(R.id.powerToggle).performClick();

        // A recreated screen keeps its config and key even when the preferences lost them.
        ActivityController<ConfigActivity> controller = launch(ConfigActivity.class,
                intent(ConfigActivity.class).putExtra("config", CONFIG).putExtra("license_key", "KEY-7"));
        RuntimeEnvironment.getApplication().getSharedPreferences("aegis_shield", 0).edit()
                .remove("saved_config").remove("saved_license").commit();
        // The preferences and the intent are both emptied, so after recreate() the config and key
        // can only come from what the activity kept across recreation.
        controller.get().setIntent(intent(ConfigActivity.class));
        controller.recreate();
        assertEquals(PEER_KEY, text(controller.get(), R.id.publicKeyText));
        assertEquals("KEY-7", text(controller.get(), R.id.clientIdText));
    }
}
