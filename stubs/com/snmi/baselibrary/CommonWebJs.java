// Stand-in for the maker's web bridge base com.snmi.baselibrary.CommonWebJs (not served): keeps the page's WebView.
package com.snmi.baselibrary;

import android.webkit.WebView;

public class CommonWebJs {
    protected WebView mWeb;

    public CommonWebJs(WebView web) {
        mWeb = web;
    }
}
