// Stand-in for the ads SDK (not rebuilt): a load callback, told b(error) or d(ad).
package O0;

public abstract class b_2 {
    public abstract void b(C0.k_2 loadAdError);

    public abstract void d(Object ad);
}
