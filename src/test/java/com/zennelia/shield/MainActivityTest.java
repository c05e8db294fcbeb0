/*
 * Tests MainActivity's routing. A first launch goes to onboarding until the user agrees, and the
 * email form opens checkout with the address encoded. A saved config skips straight to
 * ConfigActivity. The checkout test hands a license key back through onNewIntent and follows it to
 * ConfigActivity, where the backend's refusal ends in "Activation failed".
 */
package com.zennelia.shield;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTest {

    @Test
    public void onboardingIsShownUntilAgreed() {
        // With fresh preferences, onboarding is not complete, so the launch redirects and
        // finishes.
        MainActivity first = launch(MainActivity.class, intent(MainActivity.class)).get();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.isFinishing());

        OnboardingActivity onboarding = launch(OnboardingActivity.class, next).get();
        // Agreeing stores the flag and reopens MainActivity.
        onboarding.findViewById(R.id.agreeBtn).performClick();
        assertTrue(prefs("aegis_shield").getBoolean("onboarding_complete", false));
        assertEquals(MainActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());

        MainActivity again = launch(MainActivity.class, intent(MainActivity.class)).get();
        // With onboarding done and nothing saved, no redirect happens and the form is shown.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertNotNull(again.findViewById(R.id.activateBtn));
    }

    @Test
    public void activationOpensCheckoutForTheEmail() {
        // Setting the flag directly skips the onboarding redirect.
        prefs("aegis_shield").edit().putBoolean("onboarding_complete", true).commit();
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class)).get();
        ((EditText) main.findViewById(R.id.emailInput)).setText("user@mail.example");
        main.findViewById(R.id.activateBtn).performClick();
        Intent checkout = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("checkout", checkout.getStringExtra("mode"));
        // The @ in the address reaches the URL as %40.
        assertTrue(checkout.getStringExtra("url").contains("user%40mail.example"));
    }

    @Test
    public void emptyEmailShowsAnErrorAndOpensNothing() {
        prefs("aegis_shield").edit().putBoolean("onboarding_complete", true).commit();
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class)).get();
        // The empty email starts no activity and puts a message in the status text.
        main.findViewById(R.id.activateBtn).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(((TextView) main.findViewById(R.id.statusText)).getText().length() > 0);
    }

    @Test
    public void savedLicenseOrConfigOpensConfigAtOnce() {
        // saved_config alone, with no license, is enough to skip the form.
        prefs("aegis_shield").edit().putBoolean("onboarding_complete", true).putString("saved_config", CONFIG).commit();
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class)).get();
        assertEquals(ConfigActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void checkoutHandsTheKeyBackAndTheLicenceServerRefusesIt() throws Exception {
        prefs("aegis_shield").edit().putBoolean("onboarding_complete", true).commit();
        ActivityController<MainActivity> main = launch(MainActivity.class, intent(MainActivity.class));
        WebViewActivity checkout = launch(WebViewActivity.class, intent(WebViewActivity.class).putExtra("mode", "checkout")).get();
        // The checkout screen's WebView is the first child of the content frame.
        WebView page = (WebView) ((ViewGroup) checkout.findViewById(android.R.id.content)).getChildAt(0);
        // The paid redirect of the billing page, which is not rebuilt here.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://vpn-vendor.example/done?license_key=KEY-42&paid=1"));
        Intent back = shadowOf(checkout).getNextStartedActivity();
        // CLEAR_TOP together with SINGLE_TOP delivers the intent to the existing MainActivity
        // through onNewIntent instead of creating a new instance.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());

        // onNewIntent passes the key through openLicense, which starts ConfigActivity with it.
        main.newIntent(back);
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("KEY-42", open.getStringExtra("license_key"));
        ConfigActivity config = launch(ConfigActivity.class, open).get();
        TextView status = config.findViewById(R.id.statusText);
        View spinner = config.findViewById(R.id.loadingSpinner);
        assertEquals("KEY-42", ((TextView) config.findViewById(R.id.clientIdText)).getText().toString());
        // ConfigActivity stores the key as saved_license before the fetch finishes.
        assertEquals("KEY-42", prefs("aegis_shield").getString("saved_license", ""));
        assertEquals("Fetching config...", status.getText().toString());
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // The backend refuses KEY-42, so the fetch ends in the failure text and hides the spinner.
        waitFor(() -> status.getText().toString().equals("Activation failed"));
        assertEquals(View.GONE, spinner.getVisibility());
    }
}
