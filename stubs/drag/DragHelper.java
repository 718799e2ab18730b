// Stand-in for AndroidX's folded ViewDragHelper: the edge width and moving a child.
package drag;

import android.view.View;

public class DragHelper {
    public final int edgeSize;

    public DragHelper(int edgeSize) {
        this.edgeSize = edgeSize;
    }

    /** Moves the view to that place; true when it had to move. */
    public boolean smoothSlideViewTo(View view, int left, int top) {
        int dx = left - view.getLeft();
        int dy = top - view.getTop();
        view.offsetLeftAndRight(dx);
        view.offsetTopAndBottom(dy);
        return dx != 0 || dy != 0;
    }
}
