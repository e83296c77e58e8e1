/*
 * Shows one policy or agreement page, given by its title and address, in a WebView.
 */
package com.caltenex.band.my.home.guidance.privacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class PrivatePolicyWebActivity extends AppCompatActivity {
    private static final String EXTRA_TITLE = "policy_title";
    private static final String EXTRA_URL = "policy_url";

    /**
     * Builds the intent that onCreate reads back; the title and URL travel as string extras under
     * the two keys above.
     */
    public static Intent getAccountIntent(Context context, String title, String url) {
        return new Intent(context, PrivatePolicyWebActivity.class)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_URL, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView is created in code and set as the whole content, so the activity uses no
        // layout resource.
        WebView webView = new WebView(this);
        setContentView(webView);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        // The page loads with the WebView's default settings, as none are changed before loadUrl.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
