// Stand-in for the ads SDK (not rebuilt): why an ad did not load.
package C0;

public class k_2 {
    public final int code;
    public final String message;

    public k_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
