// Stand-in for the ads SDK (not rebuilt): builds an error report for a code.
package com.google.android.gms.internal.ads;

public class px {
    public static Object F(int code, Object message, Object cause) {
        return "error " + code;
    }
}
