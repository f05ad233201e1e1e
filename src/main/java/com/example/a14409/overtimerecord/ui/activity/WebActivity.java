package com.example.a14409.overtimerecord.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.javascript.Sm;
import com.snmi.baselibrary.activity.BaseActivity;

/**
 * Shows the page of extra "url"; the page reaches the app through window.sm (javascript.Sm).
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new Sm(webView), "sm");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
