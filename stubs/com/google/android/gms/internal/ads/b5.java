// Stand-in for the ads SDK (not rebuilt): ad data that could not be processed.
package com.google.android.gms.internal.ads;

public class b5 extends Exception {
}
