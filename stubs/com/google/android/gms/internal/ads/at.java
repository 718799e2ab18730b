// Stand-in for the ads SDK (not rebuilt): the bridge a web view's client serves.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public class at extends Ys {
    public at(WebView webView) {
        super(webView);
    }
}
