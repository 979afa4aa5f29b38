/*
 * Gives the app's dialogs a titleless window with a transparent background, and sizes that window
 * once content is set: 90% of the screen width, with the height wrapping the content. Subclasses
 * build their layout and then call the final setContentView. The screen size comes from one of two
 * sources, picked by the SDK value read from BuildInfo.
 */
package app.timer.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowMetrics;

import A0.BuildInfo;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);

        // Window features must be requested before any content is added, so this runs in the
        // constructor, ahead of the subclass's setContentView call.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = this.getWindow();

        if (window != null) {
            // Replaces the themed window background, so only what the inflated layout draws is
            // visible.
            window.setBackgroundDrawable((new ColorDrawable(android.graphics.Color.TRANSPARENT)));
        }
    }

    /**
     * Final so every subclass gets the same sizing. The layout is set first and the window is
     * resized after it; with no window, nothing is resized.
     */
    @Override
    public final void setContentView(View view) {
        super.setContentView(view);

        Window window = getWindow();

        if (window != null) {
            Context context = this.getContext();

            WindowManager windowManager;
            Size screenSize;
            WindowMetrics metrics;

            // screen size from the window metrics, otherwise from the display
            switch (BuildInfo.versionInfo.sdkInt) {

                default:
                    DisplayMetrics displayMetrics = null;

                    windowManager = context.getSystemService(WindowManager.class);
                    Display display = windowManager != null
                            ? windowManager.getDefaultDisplay()
                            : null;

                    if (display != null) {
                        displayMetrics = new DisplayMetrics();
                        // getRealMetrics reports the full display size in pixels, without
                        // subtracting system decorations.
                        display.getRealMetrics(displayMetrics);
                    }

                    if (displayMetrics == null) {
                        // Used when no display could be obtained: the metrics of the system
                        // resources.
                        displayMetrics = Resources.getSystem().getDisplayMetrics();
                    }

                    screenSize = new Size(displayMetrics.widthPixels,
                            displayMetrics.heightPixels);
                    break;

                // Taken only when the SDK value equals 1. The size comes from the current window
                // bounds, and either side falls back to 0 when there are no metrics or no bounds.
                case 1:
                    Rect bounds;
                    windowManager = context.getSystemService(WindowManager.class);
                    metrics = windowManager != null
                            ? windowManager.getCurrentWindowMetrics()
                            : null;

                    int width = (metrics != null && ((bounds = metrics.getBounds()) != null))
                            ? bounds.width()
                            : 0;

                    int height = (metrics != null && ((bounds = metrics.getBounds()) != null))
                            ? bounds.height()
                            : 0;

                    screenSize = new Size(width, height);
                    break;
            }

            // Example: a screen 1080 pixels wide gives (int)(1080 * 0.9) = 972 pixels, and the
            // cast drops any fraction. The height follows the content.
            window.setLayout((int) (screenSize.getWidth() * .90f), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
