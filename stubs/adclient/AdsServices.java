// Stand-in for the ads SDK (not rebuilt): its shared services.
package adclient;

import adutil.DisplayUtil;

public class AdsServices {
    public static final AdsServices instance = new AdsServices();
    public final DisplayUtil displayUtil = new DisplayUtil();
}
