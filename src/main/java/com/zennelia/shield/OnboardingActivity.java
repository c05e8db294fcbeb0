/*
 * Onboarding screen whose agree button is given a ClickDispatcher. onAgreeClicked stores
 * onboarding_complete in the aegis_shield preferences, the same file ShieldTileService reads
 * configs from. It then opens MainActivity and finishes itself so that Back does not return here.
 */
package com.zennelia.shield;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zennelia.shield.databinding.ActivityOnboardingBinding;

public final class OnboardingActivity extends AppCompatActivity {
    private ActivityOnboardingBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = ActivityOnboardingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.agreeBtn.setOnClickListener(new ClickDispatcher(2, this));
    }

    static void onAgreeClicked(OnboardingActivity onboardingActivity, View view) {
        // apply writes asynchronously, but the flag is already visible in memory when MainActivity
        // starts.
        onboardingActivity.getSharedPreferences("aegis_shield", MODE_PRIVATE).edit().putBoolean("onboarding_complete", true).apply();
        onboardingActivity.startActivity(new Intent(onboardingActivity, MainActivity.class));
        onboardingActivity.finish();
    }
}
