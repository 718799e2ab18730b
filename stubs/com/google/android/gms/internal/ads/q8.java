// Stand-in for the ads SDK (not rebuilt): a switch; both read as off, so the SDK starts on the
// calling thread.
package com.google.android.gms.internal.ads;

public class q8 {
    public static final q8 a = new q8();
    public static final q8 b = new q8();

    public Object s() {
        return Boolean.FALSE;
    }
}
