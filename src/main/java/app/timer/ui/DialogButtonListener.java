/*
 * Handles both buttons of the notification-permission dialog by the id given at construction: id 0
 * opens the system's notification settings for this app and then dismisses, and any other id only
 * dismisses.
 */
package app.timer.ui;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {

    public final int dialogButtonId;
    public final NotificationPermissionDialog onClickHandler;

    public DialogButtonListener(NotificationPermissionDialog onPositiveOrNegativeClickListener,
                                int dialogButtonId) {
        this.dialogButtonId = dialogButtonId;
        this.onClickHandler = onPositiveOrNegativeClickListener;
    }

    @Override
    public final void onClick(View view) {
        switch (dialogButtonId) {
            case 0:
                Context context = onClickHandler.getContext();
                // The application context is not an Activity, so the intent needs
                // FLAG_ACTIVITY_NEW_TASK to be started from it.
                Context applicationContext = context.getApplicationContext();

                Intent appSettingsIntent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // EXTRA_APP_PACKAGE tells the settings screen which app's notification page to
                // open.
                appSettingsIntent.putExtra(
                        Settings.EXTRA_APP_PACKAGE,
                        applicationContext.getPackageName()
                );

                applicationContext.startActivity(appSettingsIntent);

                onClickHandler.dismiss();
                break;

            default:
                onClickHandler.dismiss();
                break;
        }
    }
}
