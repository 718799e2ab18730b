/*
 * Runs one of ten unrelated jobs chosen by kind, each working on target after casting it to the
 * type that kind expects. Kinds 0 to 9 cover these jobs: producing a result, performing an action
 * callback, closing drawers, peeking a drawer after an edge drag, invalidating an options menu,
 * running a pending fully-drawn runnable, calling the base back-press, loading emoji font
 * metadata, dispatching process pause and stop events, and recreating an activity. All state lives
 * in target. A target of the wrong type fails with ClassCastException only when run() executes.
 */
package app.web;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.ReportFullyDrawnExecutor;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.emoji2.text.FontRequestMetadataLoader;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.internal.ads.w1_2;

import compat.CompatActivity;
import drag.DragHelper;
import drawer.DrawerDragCallback;
import emoji.EmojiMetadata;
import fontload.FontFetcher;
import fonts.FontResult;
import functions.ResultProvider;
import layout.DrawerLayoutParams;
import loading.LoadCallback;
import recreate.RecreateLifecycleCallbacks;
import recreate.Recreator;
import runtime.Preconditions;
import tasks.TaskRunnable;
import typeface.TypefaceFactory;
import util.Helpers;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); target must match the cast used by that branch.
     */
    public final int kind;
    public final Object target;

    public MultiTaskRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((ResultProvider) this.target).provide();
                return;
            }
            case 1: {
                ((ActionCallback) this.target).perform();
                return;
            }
            case 2:
                ((DrawerLayout) this.target).closeDrawers(false);
                return;
            case 3: {
                // Peeks the drawer at the dragged edge and closes the drawer on the other side.
                DrawerDragCallback callback = (DrawerDragCallback) this.target;
                int gravity = callback.gravity;
                DragHelper dragHelper = callback.dragHelper;
                int edgeSize = dragHelper.edgeSize;
                // Anything other than Gravity.LEFT is treated as the right edge.
                boolean leftEdge = gravity == Gravity.LEFT;
                DrawerLayout drawerLayout = callback.drawerLayout;
                View drawer = leftEdge ? drawerLayout.findDrawerWithGravity(Gravity.LEFT) : drawerLayout.findDrawerWithGravity(Gravity.RIGHT);
                // Worked example for the left edge: drawer width 300 and edgeSize 20 give width
                // -300 and childLeft -280. For the right edge, a layout width of 1080 gives
                // childLeft 1060.
                int width = drawer != null ? -drawer.getWidth() : 0;
                int childLeft = leftEdge ? width + edgeSize : drawerLayout.getWidth() - edgeSize;
                // Peeks only when the drawer sits further out than the peek position. A hidden
                // left drawer at -300 is less than -280, so it slides to -280 and shows 20 px. An
                // open or already peeking drawer is left alone.
                if (drawer != null && ((leftEdge && drawer.getLeft() < childLeft) || (!leftEdge && drawer.getLeft() > childLeft))) {
                    // 0 is DrawerLayout.LOCK_MODE_UNLOCKED, so any locked drawer is not peeked.
                    if (drawerLayout.getDrawerLockMode(drawer) != 0) {
                        return;
                    }
                    DrawerLayoutParams layoutParams = (DrawerLayoutParams) drawer.getLayoutParams();
                    callback.dragHelper.smoothSlideViewTo(drawer, childLeft, drawer.getTop());
                    layoutParams.isPeeking = true;
                    drawerLayout.invalidate();
                    // Opening a peek on one side closes the drawer on the opposite side, if there
                    // is one.
                    int otherGravity = gravity == Gravity.LEFT ? Gravity.RIGHT : Gravity.LEFT;
                    View otherDrawer = drawerLayout.findDrawerWithGravity(otherGravity);
                    if (otherDrawer != null) {
                        drawerLayout.closeDrawer(otherDrawer);
                    }
                    if (!drawerLayout.childrenCanceledTouch) {
                        long now = SystemClock.uptimeMillis();
                        // The cancel is sent once to every child, guarded by childrenCanceledTouch,
                        // and recycled right after.
                        MotionEvent obtain = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                        int childCount = drawerLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            drawerLayout.getChildAt(i).dispatchTouchEvent(obtain);
                        }
                        obtain.recycle();
                        drawerLayout.childrenCanceledTouch = true;
                    }
                    return;
                }
                return;
            }
            case 4:
                ((CompatActivity) this.target).invalidateOptionsMenu();
                return;
            case 5: {
                ReportFullyDrawnExecutor activityTask = (ReportFullyDrawnExecutor) this.target;
                Runnable runnable = activityTask.runnable;
                // The stored runnable runs at most once; clearing it makes later runs of this kind
                // do nothing.
                if (runnable != null) {
                    runnable.run();
                    activityTask.runnable = null;
                }
                return;
            }
            case 6:
                ComponentActivity.superOnBackPressed((ComponentActivity) this.target);
                return;
            case 7: {
                // Loads the emoji font and hands the metadata to the waiting callback.
                FontRequestMetadataLoader loader = (FontRequestMetadataLoader) this.target;
                // Returns without fetching when loader.o is null at start, checked under the
                // loader.k lock.
                synchronized (loader.k) {
                    if (loader.o == null) {
                        return;
                    }
                }
                try {
                    FontResult font = loader.d();
                    int resultCode = font.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.k) {
                        }
                    }
                    // Any nonzero result code, including 2, is thrown as a RuntimeException and
                    // reaches the outer catch, which reports it through onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    EmojiMetadata metadata;
                    try {
                        // Every beginSection is matched by exactly one endSection on both the
                        // success path and the exception path, so the trace nesting stays
                        // balanced.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontFetcher fetcher = loader.j;
                        Context context = loader.h;
                        fetcher.getClass();
                        Typeface typeface = TypefaceFactory.impl.createFromFonts(context, new FontResult[]{font}, 0);
                        MappedByteBuffer buffer = Helpers.mapFile(loader.h, font.uri);
                        // A missing mapped buffer or typeface also ends in onFailed through the
                        // outer catch.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new EmojiMetadata(typeface, Helpers.readMetadata(buffer));
                        } catch (Throwable createError) {
                            Trace.endSection();
                            throw createError;
                        }
                        Trace.endSection();
                    } catch (Throwable buildError) {
                        Trace.endSection();
                        throw buildError;
                    }
                    Trace.endSection();
                    // The callback is read again under the lock instead of reusing the earlier
                    // check, so delivery goes to whatever loader.o holds at that moment.
                    synchronized (loader.k) {
                        LoadCallback callback = loader.o;
                        if (callback != null) {
                            callback.onLoaded(metadata);
                        }
                    }
                    // loader.b() runs after delivery on both the success path and the failure
                    // path.
                    loader.b();
                } catch (Throwable error) {
                    synchronized (loader.k) {
                        LoadCallback callback = loader.o;
                        if (callback != null) {
                            callback.onFailed(error);
                        }
                    }
                    loader.b();
                }
                return;
            }
            case 8: {
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
                Preconditions.checkNotNullParameter(owner, "this$0");
                int resumedCount = owner.resumedCounter;
                LifecycleRegistry registry = owner.registry;
                // ON_PAUSE is dispatched only when the resumed count is zero.
                if (resumedCount == 0) {
                    // pauseSent is set before the event is dispatched, which lets the stop check
                    // below see it in the same run.
                    owner.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // ON_STOP needs the started count at zero and pauseSent set. pauseSent may have
                // been set by the pause branch in the same run.
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    // stopSent is recorded after ON_STOP has been dispatched.
                    owner.stopSent = true;
                    return;
                }
                return;
            }
            case 9: {
                // On API 26/27 the activity is relaunched through the main thread; any failure falls back to recreate().
                Activity activity = (Activity) this.target;
                // An activity that is finishing is not recreated.
                if (activity.isFinishing()) {
                    return;
                }
                int sdk = Build.VERSION.SDK_INT;
                // From API 28 on, plain recreate() is used with no reflection.
                if (sdk >= Build.VERSION_CODES.P) {
                    activity.recreate();
                    return;
                }
                boolean relaunch = sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1;
                Method method = Recreator.requestRelaunchMethod;
                // The reflective path needs a performStop method, and on API 26 and 27 also
                // requestRelaunchMethod; otherwise it falls through to plain recreate() below.
                if ((!relaunch || method != null)
                        && (Recreator.performStopFallbackMethod != null || Recreator.performStopMethod != null)) {
                    try {
                        Object token = Recreator.tokenField.get(activity);
                        // A null token or a null main thread object skips to the plain recreate()
                        // at the end.
                        if (token != null) {
                            Object activityThread = Recreator.mainThreadField.get(activity);
                            if (activityThread != null) {
                                Application application = activity.getApplication();
                                RecreateLifecycleCallbacks callbacks = new RecreateLifecycleCallbacks(activity);
                                // The callbacks are registered, and a task carrying them and the
                                // token is posted, before the relaunch or recreate is triggered.
                                application.registerActivityLifecycleCallbacks(callbacks);
                                Handler handler = Recreator.mainHandler;
                                handler.post(new TaskRunnable(callbacks, token, 15, false));
                                try {
                                    if (relaunch) {
                                        method.invoke(activityThread, new Object[]{token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    // The finally block posts the follow-up task with the
                                    // application and callbacks even when the relaunch throws.
                                    handler.post(new TaskRunnable(application, callbacks, 16, false));
                                }
                                return;
                            }
                        }
                    } catch (Throwable unused) {
                    }
                }
                activity.recreate();
                return;
            }
            default:
                ((w1_2) this.target).getClass();
                return;
        }
    }
}
