// Stand-in for the ads SDK (not rebuilt): runs the SDK start on an executor.
package J0;

import android.content.Context;

public class E0_2 implements Runnable {
    private final G0_2 manager;
    private final Context context;

    public E0_2(G0_2 manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.b(context);
    }
}
