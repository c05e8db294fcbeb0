/*
 * Decides what the launcher shows, using the "aegis_shield" preferences and the launching intent.
 * Until onboarding is complete it forwards to OnboardingActivity and finishes. Otherwise it shows
 * the email form. A license key in the intent, or a saved license or config, moves the user on to
 * ConfigActivity. A key that checkout sends back later arrives through onNewIntent and takes the
 * same path as a key in the launching intent.
 */
package com.zennelia.shield;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zennelia.shield.databinding.ActivityMainBinding;

/**
 * The launcher. Sends a new user through onboarding, takes the email for checkout, and hands a
 * license key from the checkout, or a saved license or config, on to ConfigActivity.
 */
public final class MainActivity extends AppCompatActivity {
    private ActivityMainBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SharedPreferences prefs = getSharedPreferences("aegis_shield", MODE_PRIVATE);
        // The method returns before inflating, so binding stays null on this path and only a
        // later, fully created instance handles clicks.
        if (!prefs.getBoolean("onboarding_complete", false)) {
            startActivity(new Intent(this, OnboardingActivity.class));
            finish();
            return;
        }
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.activateBtn.setOnClickListener(new ClickDispatcher(1, this));
        // A key in the intent wins over saved state, and the activity is not finished here, so it
        // stays on the back stack beneath ConfigActivity.
        if (openLicense(getIntent())) return;
        // Either saved value is enough; with neither, the email form stays on screen.
        if (!prefs.getString("saved_license", "").isEmpty() || !prefs.getString("saved_config", "").isEmpty()) {
            startActivity(new Intent(this, ConfigActivity.class));
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent() calls see the newest one rather than
        // the launch intent.
        setIntent(intent);
        openLicense(intent);
    }

    // The checkout hands the license key back here.
    private boolean openLicense(Intent intent) {
        String key = intent.getStringExtra("license_key");
        if (key == null || key.isEmpty()) return false;
        startActivity(new Intent(this, ConfigActivity.class).putExtra("license_key", key));
        return true;
    }

    static void onActivateClick(MainActivity activity, View view) {
        // The email is trimmed, so input made only of spaces counts as empty and shows the message
        // instead of opening checkout.
        String email = activity.binding.emailInput.getText().toString().trim();
        if (email.isEmpty()) {
            activity.binding.statusText.setText("Enter your email");
            activity.binding.statusText.setTextColor(0xFFFF4444);
            return;
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("mode", "checkout");
        intent.putExtra("url", "https://vpn-vendor.example/?email=" + Uri.encode(email));
        activity.startActivity(intent);
    }
}
