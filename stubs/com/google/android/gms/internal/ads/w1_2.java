// Stand-in for the ads SDK (not rebuilt): a task with nothing to do.
package com.google.android.gms.internal.ads;

public class w1_2 {
}
