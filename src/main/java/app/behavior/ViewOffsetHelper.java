package app.behavior;

import android.view.View;

/**
 * The view an OffsetBehavior keeps in place and its laid-out top and left.
 */
public final class ViewOffsetHelper {

    public final View view;
    public int layoutTop;
    public int layoutLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }
}
