// Stand-in for the ads SDK (not rebuilt): an ad request.
package C0;

public class f {
    public final n0.k_2 builder;

    public f(n0.k_2 builder) {
        this.builder = builder;
    }
}
