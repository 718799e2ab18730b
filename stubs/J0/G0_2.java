// Stand-in for the ads SDK (not rebuilt): the SDK's start-up state, its locks and waiting listeners.
package J0;

import android.content.Context;

import java.util.ArrayList;

public class G0_2 {
    private static final G0_2 INSTANCE = new G0_2();
    public final Object a = new Object();
    public final ArrayList<C.h_2> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public final Client f = new Client();
    public final Object g = new Object();
    public Context context;

    public static G0_2 e() {
        return INSTANCE;
    }

    /** The SDK's state once started. */
    public Object d() {
        return d ? "ready" : "starting";
    }

    /** Keeps the application context. */
    public void c(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Completes the start and tells the waiting listeners. */
    public void b(Context context) {
        ArrayList<C.h_2> waiting;
        synchronized (a) {
            d = true;
            c = false;
            waiting = new ArrayList<>(b);
            b.clear();
        }
        for (C.h_2 listener : waiting) listener.a(d());
    }

    /** The SDK's remote side; the stand-in keeps what it is handed. */
    public static class Client {
        public Object listener;
        public Object adapter;

        public void z0(Object listener) {
            this.listener = listener;
        }

        public void J0(Object adapter) {
            this.adapter = adapter;
        }
    }
}
