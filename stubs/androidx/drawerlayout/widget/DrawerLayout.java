// Stand-in for AndroidX's DrawerLayout as the shrinker folded it into the app, under AndroidX's
// member names: a layout whose drawer children slide in from their edge over the content.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.web.MultiTaskRunnable;
import drag.DragHelper;
import drawer.DrawerDragCallback;
import layout.DrawerLayoutParams;

public class DrawerLayout extends FrameLayout {
    /** Set once the children got a cancel for the current peek. */
    public boolean childrenCanceledTouch;
    private final DragHelper dragHelper;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = new DragHelper((int) (20 * context.getResources().getDisplayMetrics().density));
    }

    /** Closes every drawer. */
    public void closeDrawers() {
        closeDrawers(false);
    }

    /** Closes the drawers, or only the peeking ones. */
    public void closeDrawers(boolean peekingOnly) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            DrawerLayoutParams lp = (DrawerLayoutParams) child.getLayoutParams();
            if (isDrawer(child) && (!peekingOnly || lp.isPeeking)) closeDrawer(child);
        }
        childrenCanceledTouch = false;
    }

    /** The drawer on that side (Gravity.LEFT or Gravity.RIGHT), or null. */
    public View findDrawerWithGravity(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && side(child) == gravity) return child;
        }
        return null;
    }

    /** The drawer's lock mode: 0, unlocked. */
    public int getDrawerLockMode(View drawer) {
        return 0;
    }

    /** Closes one drawer. */
    public void closeDrawer(View drawer) {
        DrawerLayoutParams lp = (DrawerLayoutParams) drawer.getLayoutParams();
        lp.open = false;
        lp.isPeeking = false;
        requestLayout();
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) return;
        ((DrawerLayoutParams) drawer.getLayoutParams()).open = true;
        requestLayout();
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        return drawer != null && ((DrawerLayoutParams) drawer.getLayoutParams()).open;
    }

    private boolean isDrawer(View child) {
        return side(child) != 0;
    }

    private int side(View child) {
        int g = ((DrawerLayoutParams) child.getLayoutParams()).gravity;
        if (g == DrawerLayoutParams.UNSPECIFIED_GRAVITY) return 0;
        return Gravity.getAbsoluteGravity(g, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK & (Gravity.LEFT | Gravity.RIGHT);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            DrawerLayoutParams lp = (DrawerLayoutParams) child.getLayoutParams();
            if (!isDrawer(child)) continue;
            int w = child.getMeasuredWidth();
            // How much of the drawer shows: all when open, the edge strip when peeking, else none.
            int shown = lp.open ? w : lp.isPeeking ? dragHelper.edgeSize : 0;
            int left = side(child) == Gravity.LEFT ? shown - w : getWidth() - shown;
            child.layout(left, child.getTop(), left + w, child.getBottom());
        }
    }

    // A touch going down at a closed drawer's edge makes it peek out; its release or cancel ends the peek.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) closeDrawers(true);
        if (action == MotionEvent.ACTION_DOWN) {
            int gravity = ev.getX() < dragHelper.edgeSize ? Gravity.LEFT
                    : ev.getX() > getWidth() - dragHelper.edgeSize ? Gravity.RIGHT : 0;
            View drawer = gravity == 0 ? null : findDrawerWithGravity(gravity);
            if (drawer != null && !((DrawerLayoutParams) drawer.getLayoutParams()).open) {
                post(new MultiTaskRunnable(new DrawerDragCallback(gravity, dragHelper, this), 3));
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new DrawerLayoutParams(getContext(), attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new DrawerLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new DrawerLayoutParams(p.width, p.height);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof DrawerLayoutParams;
    }
}
