// Stand-in for DrawerLayout's folded drag callback: which edge it watches, and for whom.
package drawer;

import androidx.drawerlayout.widget.DrawerLayout;

import drag.DragHelper;

public class DrawerDragCallback {
    public final int gravity;
    public final DragHelper dragHelper;
    public final DrawerLayout drawerLayout;

    public DrawerDragCallback(int gravity, DragHelper dragHelper, DrawerLayout drawerLayout) {
        this.gravity = gravity;
        this.dragHelper = dragHelper;
        this.drawerLayout = drawerLayout;
    }
}
