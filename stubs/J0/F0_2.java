// Stand-in for the ads SDK (not rebuilt): the start-up listener handed to the SDK's remote side.
package J0;

public class F0_2 {
    public final G0_2 manager;
    public final int kind;

    public F0_2(G0_2 manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }
}
