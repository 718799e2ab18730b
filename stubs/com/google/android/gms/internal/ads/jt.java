// Stand-in for the ads SDK (not rebuilt): the bridge left in place of a dead one.
package com.google.android.gms.internal.ads;

public class jt {
    public final Object view;

    public jt(Object view) {
        this.view = view;
    }
}
