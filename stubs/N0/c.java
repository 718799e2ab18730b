// Stand-in for the ads SDK (not rebuilt): its background executors.
package N0;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class c {
    public static final Executor a = Executors.newSingleThreadExecutor();
    public static final Executor b = Executors.newSingleThreadExecutor();
}
