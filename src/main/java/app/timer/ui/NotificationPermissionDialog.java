/*
 * Builds the dialog that sends the user to this app's notification settings. The constructor
 * inflates the layout and checks that its four required views exist. It keeps the two buttons in a
 * NotificationDialogBinding and sets the content, which also sizes the window through BaseDialog.
 * Last, it registers a show listener of type 0, which attaches the button handlers.
 */
package app.timer.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import A.AppUtils;
import C.NotificationDialogBinding;

public final class NotificationPermissionDialog extends BaseDialog {

    public final NotificationDialogBinding binding;

    public NotificationPermissionDialog(Context context) {
        super(context);

        View root = LayoutInflater.from(context)
                .inflate(2131492967, null, false);

        int negativeButtonBinding = 2131296358;
        View negativeButton = AppUtils.findChildViewById(root, negativeButtonBinding);
        if (negativeButton == null) {
            String missingId = root.getResources().getResourceName(negativeButtonBinding);
            // Any missing view stops construction with a NullPointerException that names the
            // resource. The icon and title are checked here but are not kept in the binding.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int positiveButtonBinding = 2131296359;
        View positiveButton = AppUtils.findChildViewById(root, positiveButtonBinding);
        if (positiveButton == null) {
            String missingId = root.getResources().getResourceName(positiveButtonBinding);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int iconBinding = 2131296588;
        View icon = AppUtils.findChildViewById(root, iconBinding);
        if (icon == null) {
            String missingId = root.getResources().getResourceName(iconBinding);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int titleBinding = 2131296620;
        View title = AppUtils.findChildViewById(root, titleBinding);
        if (title == null) {
            String missingId = root.getResources().getResourceName(titleBinding);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        ConstraintLayout layout = (ConstraintLayout) root;
        binding = new NotificationDialogBinding(layout,
                (Button) negativeButton,
                (Button) positiveButton);
        this.setContentView(layout);

        // Type 0 selects the notification branch of DialogShowListener.
        OnShowListener onShowListener = new DialogShowListener(
                this,
                0
        );
        this.setOnShowListener(onShowListener);
    }
}
