package com.zennelia.shield;

import static org.junit.Assert.*;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void launches() {
        Context c = RuntimeEnvironment.getApplication();
        c.getSharedPreferences("aegis_shield", 0).edit().putBoolean("onboarding_complete", true).commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(a.findViewById(R.id.activateBtn));
        Robolectric.buildActivity(OnboardingActivity.class).setup();
        Robolectric.buildActivity(WebViewActivity.class).setup();
        Robolectric.setupService(ShieldTileService.class);
    }
}
