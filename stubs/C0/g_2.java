// Stand-in for the ads SDK (not rebuilt): a banner size in dp; k is the fallback size.
package C0;

public class g_2 {
    public static final g_2 k = new g_2(320, 50);
    public final int width;
    public final int height;
    public boolean d;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
