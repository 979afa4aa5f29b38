/*
 * Acts as a Quick Settings tile that is kept inactive and, when tapped, opens one of two dialogs
 * depending on whether the app can post notifications. It shows a timer dialog when it can and a
 * permission dialog when it can't. Each dialog is kept in a field so that a tap while it is still
 * showing doesn't open a second one. Any exception from the check or from showing the dialog
 * becomes a short error toast.
 */
package com.zalvirix.quicktimer.presentation;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zalvirix.quicktimer.R;

import app.timer.ui.NotificationPermissionDialog;
import app.timer.ui.TimerDialog;

@SuppressWarnings("ClassEscapesDefinedScope")
public final class TimerTileViewController extends TileService {

    @Nullable
    public TimerDialog notificationsOnDialog;

    @Nullable
    public NotificationPermissionDialog notificationsOffDialog;

    @Override
    public final void onStartListening() {

        // The state is set to inactive here and in onTileAdded and is never set to active, so the
        // tile always appears off.
        getQsTile().setState(Tile.STATE_INACTIVE);
        getQsTile().updateTile();
    }

    @Override
    public final void onTileAdded() {

        getQsTile().setState(Tile.STATE_INACTIVE);
        getQsTile().updateTile();
    }

    @Override
    public final void onClick() {

        super.onClick();
        try {
            final Context context = getApplicationContext();
            final boolean notificationsEnabled;
            // From Android 13 on, posting requires the POST_NOTIFICATIONS runtime permission.
            // Earlier versions lack it, so the user's notification switch is read instead, and a
            // missing NotificationManager counts as disabled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationsEnabled = ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
            } else {
                final NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                notificationsEnabled = (notificationManager != null) && notificationManager.areNotificationsEnabled();
            }

            if (notificationsEnabled) {
                // A new dialog is built only when none was shown yet or the earlier one has been
                // dismissed.
                if ((notificationsOnDialog == null) || !notificationsOnDialog.isShowing()) {
                    final TimerDialog dialog = new TimerDialog(getApplicationContext());
                    //noinspection deprecation
                    showDialog(dialog);
                    // Stored only after showDialog returns, so a show that throws leaves the
                    // previous reference in place.
                    notificationsOnDialog = dialog;
                }
            } else {
                if ((notificationsOffDialog == null) || !notificationsOffDialog.isShowing()) {
                    final NotificationPermissionDialog dialog = new NotificationPermissionDialog(getApplicationContext());
                    //noinspection deprecation
                    showDialog(dialog);
                    notificationsOffDialog = dialog;
                }
            }
        } catch (final Exception ignored) {
            Toast.makeText(getApplicationContext(), R.string.common_error, Toast.LENGTH_SHORT).show();
        }

    }

}
