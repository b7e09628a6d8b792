/*
 * Positions a CoordinatorLayout child. It lays the child out, records the laid-out top and left in
 * a shared ViewOffsetState, then shifts the view to an offset of zero from that recorded position.
 */
package app.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import coordinator.LayoutBehavior;

import offset.ViewOffsetState;

public abstract class ViewOffsetBehavior extends LayoutBehavior {

    /**
     * Created on the first layout pass for the view it wraps, then reused on later passes.
     */
    public ViewOffsetState viewOffsetHelper;

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        layoutChild(coordinatorLayout, view, layoutDirection);

        if (viewOffsetHelper == null) {
            viewOffsetHelper = new ViewOffsetState(view);
        }
        ViewOffsetState viewOffsetHelper = this.viewOffsetHelper;
        View view2 = (View) viewOffsetHelper.view;
        viewOffsetHelper.layoutTop = view2.getTop();
        viewOffsetHelper.layoutLeft = view2.getLeft();

        ViewOffsetState viewOffsetHelper2 = this.viewOffsetHelper;
        View v = (View) viewOffsetHelper2.view;
        // The target offset 0 minus the current offset from the recorded top. With top 40 and
        // layoutTop just set to 40, dy is 0.
        int dy = 0 - (v.getTop() - viewOffsetHelper2.layoutTop);
        v.offsetTopAndBottom(dy);
        int dx = 0 - (v.getLeft() - viewOffsetHelper2.layoutLeft);
        v.offsetLeftAndRight(dx);
        return true;
    }

    /**
     * Called first by onLayoutChild and can be overridden. By default it passes the layout
     * direction and the view on to the coordinator layout.
     */
    public void layoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        coordinatorLayout.q(layoutDirection, view);
    }
}
