package com.cylavel.inventory.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cylavel.inventory.R;

/**
 * Shows a web page: the privacy policy when opened with "isPrivacy", otherwise the document at
 * "EXTRA_IMAGE_URL".
 */
public class CommonWebView extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        if (getIntent().hasExtra("isPrivacy")) {
            setTitle(getString(R.string.privacy_policy));
            webView.loadUrl(getString(R.string.privacy_policy_url));
        } else {
            setTitle(getString(R.string.view_document));
            webView.loadUrl(getIntent().getStringExtra("EXTRA_IMAGE_URL"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
