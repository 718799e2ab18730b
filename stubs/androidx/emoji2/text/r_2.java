// Stand-in for AndroidX's folded emoji font config: the loader it uses.
package androidx.emoji2.text;

public class r_2 {
    public final q_2 a;

    public r_2(q_2 loader) {
        this.a = loader;
    }
}
