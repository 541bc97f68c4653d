package com.zalmelio.meitu.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalmelio.meitu.utils.AppConfig;

/**
 * The news feed, loaded from the address in AppConfig.
 */
public class CpuWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        web.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view rather than in a browser.
        web.setWebViewClient(new WebViewClient());
        setContentView(web);
        web.loadUrl(AppConfig.getCpuWebUrl());
    }
}
