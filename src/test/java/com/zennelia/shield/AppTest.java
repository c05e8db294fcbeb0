/*
 * Base for the app's Robolectric tests. Before each test it writes a query log and a blocklist to
 * a fresh temp directory, starts BackendServer on them, stores its URL under backend_url and
 * resets VpnState. Tests open screens through launch, which records each controller so stopAll can
 * tear them down before stopping the server. waitFor idles the main looper between short sleeps,
 * so results posted from background threads reach the UI.
 */
package com.zennelia.shield;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import backend.BackendServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Runs the app against the backend stand-in, with a query log of the last minutes and three days ago. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The peer public key inside CONFIG, which screen tests compare with the key the app displays.
     */
    static final String PEER_KEY = "HIgo9xNzJMWLKASShiTqIybxZ0U3wGLiUeJ1PKf8ykw=";
    /**
     * WireGuard-format text with an Interface section and a Peer section, passed as the "config"
     * extra or stored as saved_config.
     */
    static final String CONFIG = "[Interface]\nPrivateKey = yAup8SN+mJEFao15oed8vzBId+xv2aVTQvLJtJ7mBbs=\n"
            + "Address = 10.8.0.2/32\n\n[Peer]\nPublicKey = " + PEER_KEY + "\nAllowedIPs = 0.0.0.0/0\n"
            + "Endpoint = vpn.example:51820\n";

    BackendServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        Path dir = Files.createTempDirectory("shield");
        Instant now = Instant.now();
        // Timestamps are relative to the test's start. Three entries fall within the last 90 s and
        // one is three days old, so the log's age split does not depend on the wall clock.
        Files.write(dir.resolve("queries.log"), Arrays.asList(
                now.minusSeconds(90) + " ads.tracker.example",
                now.minusSeconds(60) + " news.example",
                now.minusSeconds(30) + " telemetry.example",
                now.minus(3, ChronoUnit.DAYS) + " old.tracker.example"));
        Files.write(dir.resolve("blocklist.txt"), Arrays.asList("ads.tracker.example", "telemetry.example", "old.tracker.example"));
        server = new BackendServer(0, dir.resolve("queries.log"), dir.resolve("blocklist.txt"));
        prefs("aegis_shield").edit().putString("backend_url", server.url()).commit();
        // VpnState.INSTANCE is shared process-wide, so state left by one test would leak into the
        // next without this reset.
        VpnState.INSTANCE.reset();
    }

    @After
    public void stopAll() {
        // Each launched screen is paused, stopped and destroyed before the server goes down.
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
        server.stop();
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        // setup() runs the activity through create, start, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(controller);
        return controller;
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    // Runs the main thread until the condition holds, while the app's I/O runs on its own threads.
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with a 10 ms sleep each gives the five seconds named in the failure message,
        // plus the time spent idling.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("condition not met in 5 s");
    }
}
