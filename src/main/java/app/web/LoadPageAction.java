/*
 * Defers a call to MainActivity.openWebPage with the url and title given at construction, passing
 * false as the third argument, and returns DefaultValues.INSTANCE.
 */
package app.web;

import com.pdfseotools.app.MainActivity;

// Opens a page in the app's web view.
public final class LoadPageAction implements functions.ResultProvider {
    public final MainActivity activity;
    public final String url;
    public final String title;

    public LoadPageAction(MainActivity activity, String url, String title) {
        this.activity = activity;
        this.url = url;
        this.title = title;
    }

    @Override
    public final Object provide() {
        activity.openWebPage(url, title, false);
        return common.DefaultValues.INSTANCE;
    }

}
