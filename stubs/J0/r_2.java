// Stand-in for the ads SDK (not rebuilt): the SDK's flag store; every flag reads as off.
package J0;

public class r_2 {
    public static final r_2 d = new r_2();
    public final r_2 c = this;

    public Object a(Object flag) {
        return Boolean.FALSE;
    }
}
