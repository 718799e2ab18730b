// Stand-in for the ads SDK (not rebuilt): the listener told when the SDK start completes.
package C;

public class h_2 {
    public void a(Object status) {
    }
}
