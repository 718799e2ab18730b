// Stand-in for AndroidX's folded fully-drawn reporter: the task waiting to run.
package androidx.activity;

public class ReportFullyDrawnExecutor {
    public Runnable runnable;
}
