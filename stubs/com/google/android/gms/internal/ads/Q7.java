// Stand-in for the ads SDK (not rebuilt): its flag names and flag set-up.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class Q7 {
    public static final Object za = "init_on_bg_thread";

    public static void a(Context context) {
    }
}
