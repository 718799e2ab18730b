// Stand-in for the ads SDK (not rebuilt): a native bridge to the web view it drives.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public class Ys {
    public Object b;
    private final WebView webView;

    public Ys(WebView webView) {
        this.webView = webView;
    }

    public WebView a() {
        return webView;
    }
}
