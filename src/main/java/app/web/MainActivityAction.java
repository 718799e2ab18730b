package app.web;

import com.pdfseotools.app.MainActivity;
import com.pdfseotools.app.R;

import java.util.LinkedHashMap;
import java.util.Map;

// Menu and drawer actions on MainActivity, selected by kind.
public final class MainActivityAction implements functions.ResultProvider {
    public final int kind;
    public final MainActivity activity;

    /**
     * Any kind outside 0 to 14 rebuilds the drawer and the tab labels.
     */
    public MainActivityAction(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object provide() {
        switch (kind) {
            case 0 -> activity.showHome();

            // share the page you're reading
            case 1 -> {
                String t = activity.web.getTitle();
                if (t == null) t = activity.getString(R.string.app_name);
                String u = activity.web.getUrl();
                activity.sharePage(t, u != null ? u : "https://site.example/");
            }

            case 2 -> activity.setTheme(activity.isDarkTheme() ? "light" : "dark");

            case 3 -> activity.showLanguageDialog();

            case 4 -> activity.checkForUpdates(true);

            // open the current page in the browser
            case 5 -> {
                // startActivity throws when no app can handle the VIEW intent; catching it keeps a
                // menu tap from crashing the app.
                try {
                    String cur = activity.web.getUrl();
                    String dest = cur != null ? cur : "https://site.example/";
                    activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(dest)));
                } catch (Exception e) { /* nothing to hand it to */ }
            }

            case 6 -> activity.openAppHome("fav");
            case 7 -> activity.onTabSelected("search");
            case 8 -> activity.openWebPage("https://site.example/plans", activity.translate("Pricing plans"), false);
            case 9 -> activity.openWebPage("https://site.example/blog", activity.translate("Blog & guides"), false);
            case 10 -> activity.openWebPage("https://site.example/page/featured-on", activity.translate("Featured On"), false);

            case 11 -> activity.openWebPage("https://site.example/user/profile", activity.translate("My account"), false);

            case 12 -> activity.openWebPage("https://site.example/contact", activity.translate("Contact us"), false);

            // open the website in the browser, not an in-app page
            case 13 -> {
                try {
                    activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://site.example/")));
                } catch (Exception e) { /* no browser installed - nothing to do */ }
            }

            // share the app itself
            case 14 -> activity.sharePage(activity.getString(R.string.app_name), activity.getString(R.string.site_url));

            // rebuild the drawer and relabel the bottom tabs in the current language
            default -> {
                // No views are touched on a finishing activity, but the branch still returns
                // DefaultValues.INSTANCE like every other.
                if (activity.isFinishing()) return common.DefaultValues.INSTANCE;
                activity.buildDrawer();
                // Each key must match a view id "label_<key>". The "blog" tab is labelled "Plans".
                final kotlin.Pair[] pairs = {
                        new kotlin.Pair("home", "Home"), new kotlin.Pair("fav", "Favorites"),
                        new kotlin.Pair("search", "Search"), new kotlin.Pair("blog", "Plans"),
                        new kotlin.Pair("more", "More")};
                // A LinkedHashMap keeps the tabs in the order they are listed above.
                final LinkedHashMap<String, String> tabs = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(5));
                kotlin.collections.MapsKt.putAll(tabs, pairs);
                for (Map.Entry<String, String> e : tabs.entrySet()) {
                    // getIdentifier returns 0 when no such id exists; findViewById then yields
                    // null, so a missing label is skipped rather than failing.
                    int id = activity.getResources().getIdentifier("label_" + e.getKey(), "id", activity.getPackageName());
                    android.widget.TextView tv = activity.findViewById(id);
                    if (tv != null) tv.setText(activity.translate(e.getValue()));
                }
            }
        }
        return common.DefaultValues.INSTANCE;
    }
}
