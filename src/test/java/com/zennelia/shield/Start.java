/*
 * Runs the app under Robolectric against a local BackendServer and walks the screens from the
 * launcher onward, printing the visible text of each one. The server's URL goes into the app's
 * shared preferences before any activity is built, so the app reads it when it starts. Each
 * activity is then set up in turn, and its view tree is printed depth-first.
 */
package com.zennelia.shield;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, kept out of the test run: starts the backend stand-in on 127.0.0.1 with the
 * query log and block list given as -Dlog and -Dblocklist, points the app at it, launches the
 * launcher as Android does and prints each screen it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // With no -Dport the value is 0, so the system picks a free port; url() reports the port
        // actually bound.
        BackendServer server = new BackendServer(Integer.getInteger("port", 0),
                Paths.get(System.getProperty("log", "examples/queries.log")),
                Paths.get(System.getProperty("blocklist", "examples/blocklist.txt")));
        // commit() writes synchronously, so backend_url is stored before MainActivity is created
        // below.
        RuntimeEnvironment.getApplication().getSharedPreferences("aegis_shield", 0).edit()
                .putString("backend_url", server.url()).commit();
        System.out.println("Backend stand-in at " + server.url());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the activity through create, start, resume and visible, so any
            // activity it starts in those steps is recorded.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
            // Returns null when this screen started nothing, which ends the loop; only the first
            // activity it started is followed.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        server.stop();
    }

    /**
     * Returns at once for INVISIBLE or GONE views, so a hidden group's children are skipped too.
     * An empty TextView, such as an unfilled EditText, prints its hint in brackets instead.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
