// Stand-in for the ads SDK (not rebuilt): the mediation adapter creator.
package com.google.android.gms.internal.ads;

public class Va {
}
