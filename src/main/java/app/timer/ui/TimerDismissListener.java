/*
 * Undoes what DialogShowListener sets up for the timer dialog: on dismissal it stops the
 * QuantKeeper service and unregisters the volume settings observer.
 */
package app.timer.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zalvirix.quicktimer.presentation.QuantKeeper;

import w0.VolumeController;

public final class TimerDismissListener implements DialogInterface.OnDismissListener {

    public final TimerDialog onDismissHandler;

    public TimerDismissListener(TimerDialog onDismissHandler) {
        this.onDismissHandler = onDismissHandler;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        TimerDialog timerDialog = onDismissHandler;

        Context context = timerDialog.getContext();
        Intent keeperIntent = new Intent(context, QuantKeeper.class);
        try {
            // stopService on a service that is not running returns false rather than failing.
            context.stopService(keeperIntent);
        } catch (Exception exception) {
            // nothing to stop
        }

        VolumeController volumeController = timerDialog.volumeController;

        // Unregistered on every dismiss to pair with the registration on every show, so observers
        // do not pile up across repeated shows.
        volumeController.context.getContentResolver()
                .unregisterContentObserver(volumeController.settingsObserver);
    }
}
