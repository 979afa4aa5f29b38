/*
 * Lays out the child through the CoordinatorLayout, then creates one ViewOffsetHelper per behavior
 * on first layout and records the child's laid-out top and left in it. Subclasses can override
 * layoutChild to change how the child is placed before the positions are recorded.
 */
package app.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class OffsetBehavior extends CoordinatorLayout.Behavior<View> {

    public ViewOffsetHelper offsetHelper;

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {

        layoutChild(coordinatorLayout, view, i);
        if (offsetHelper == null) {
            offsetHelper = new ViewOffsetHelper(view);
        }
        View child = offsetHelper.view;
        offsetHelper.layoutTop = child.getTop();
        offsetHelper.layoutLeft = child.getLeft();
        child.offsetTopAndBottom(-(child.getTop() - offsetHelper.layoutTop));
        child.offsetLeftAndRight(-(child.getLeft() - offsetHelper.layoutLeft));
        return true;
    }

    public void layoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {

        coordinatorLayout.onLayoutChild(view, i);
    }

}
