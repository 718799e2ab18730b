// Stand-in for AndroidX's folded process lifecycle owner: its started and resumed counts.
package androidx.lifecycle;

public class D_2 {
    public int h;
    public int i;
    public boolean j = true;
    public boolean k = true;
    public final t_2 m = new t_2();
}
