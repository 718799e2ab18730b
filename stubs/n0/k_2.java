// Stand-in for the ads SDK (not rebuilt): the request builder, by kind.
package n0;

public class k_2 {
    public final int kind;

    public k_2(int kind) {
        this.kind = kind;
    }
}
