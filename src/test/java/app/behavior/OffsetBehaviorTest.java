package app.behavior;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OffsetBehaviorTest {

    private static void layOut(CoordinatorLayout parent) {
        parent.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 400);
    }

    @Test
    public void childIsKeptAtItsLaidOutPlace() {
        CoordinatorLayout parent = new CoordinatorLayout(RuntimeEnvironment.getApplication());
        View child = new View(parent.getContext());
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(100, 50);
        params.topMargin = 12;
        params.leftMargin = 8;
        OffsetBehavior behavior = new OffsetBehavior() {
        };
        params.setBehavior(behavior);
        parent.addView(child, params);
        layOut(parent);
        assertEquals(12, child.getTop());
        assertEquals(8, child.getLeft());

        child.offsetTopAndBottom(40);
        child.offsetLeftAndRight(30);
        child.requestLayout();
        layOut(parent);

        assertEquals(12, child.getTop());
        assertEquals(8, child.getLeft());
        assertEquals(12, behavior.offsetHelper.layoutTop);
    }
}
