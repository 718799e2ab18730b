// Stand-in for AndroidX's folded TraceCompat: whether tracing is on (0, it is not looked up).
package tracing;

public class TraceSupport {
    public static int state;
}
