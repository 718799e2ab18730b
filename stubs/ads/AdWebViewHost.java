// Stand-in for the ads SDK (not rebuilt): a web view that shows an ad and reports to a listener.
package ads;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import adclient.AdEventListener;

import com.google.android.gms.internal.ads.b5;

public class AdWebViewHost extends WebView {
    public final Context context;
    public AdEventListener listener;
    public UrlProcessor urlProcessor;
    private final String baseUrl;

    public AdWebViewHost(Context context, String baseUrl) {
        super(context);
        this.context = context;
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setAdHeight(int height) {
        getLayoutParams().height = height;
        requestLayout();
    }

    /** Adds the SDK's own data to an ad's click url. */
    public interface UrlProcessor {
        Uri a(Uri uri, Context context, View view, Activity activity) throws b5;
    }
}
