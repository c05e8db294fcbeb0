/*
 * Shows a full-screen WebView that loads the URL in the "url" extra, or a fixed default address
 * when that extra is absent. When the "mode" extra is "checkout", it watches navigations for a
 * license_key query parameter. On finding one, it passes the key to MainActivity and closes
 * itself. In every other case pages load normally inside the WebView.
 */
package com.zennelia.shield;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("SetJavaScriptEnabled")
public final class WebViewActivity extends AppCompatActivity {

    // Returns the value of the given query parameter in the URL, or null if it is absent.
    final String extractParam(String url, String param) {
        // The name must follow ? or &, so a parameter whose name merely ends with it does not
        // match. The value runs up to the next & or the end of the string. For example,
        // "?a=1&license_key=ABC&b=2" yields ABC, while "license_key=&b=2" has an empty value and
        // yields null.
        Pattern pattern = Pattern.compile("[?&]" + param + "=([^&]+)");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find(0)) {
            return matcher.group(1);
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        WebView webView = new WebView(this);
        setContentView(webView);
        
        String modeExtra = getIntent().getStringExtra("mode");
        // Set to an empty string when absent, so the equals check in the callback never sees null.
        final String mode = modeExtra != null ? modeExtra : "";
        
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // In checkout mode, a redirect carrying the license key hands it back to MainActivity.
                if (mode.equals("checkout")) {
                    // A quick substring test before the regex runs. If the key is found but
                    // extractParam returns null, the URL still loads normally.
                    if (url.indexOf("license_key=") >= 0) {
                        String extracted = extractParam(url, "license_key");
                        if (extracted != null) {
                            Intent intent = new Intent(WebViewActivity.this, MainActivity.class);
                            intent.putExtra("license_key", extracted);
                            // With CLEAR_TOP and SINGLE_TOP together, an existing MainActivity in
                            // the task is brought forward and receives the key through
                            // onNewIntent, rather than a second copy being stacked.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();
                            return true;
                        }
                    }
                }
                // Returning false lets the WebView load the URL itself.
                return false;
            }
        });
        
        webView.getSettings().setJavaScriptEnabled(true);
        String urlExtra = getIntent().getStringExtra("url");
        String url = urlExtra != null ? urlExtra : "https://vpn-vendor.example/";
        webView.loadUrl(url);
    }
}
