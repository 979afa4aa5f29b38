/*
 * Plays the system's part and the user's taps in a fixed order, idling the main looper after each
 * tap so the work it posts runs before results are read. It then finds the TimerService intent the
 * app started and runs that service itself. It polls notification 7 until the service's controller
 * has an alarm, and ends by sending the notification's first action.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Binder;
import android.os.Looper;
import android.service.quicksettings.IQSTileService;
import android.widget.NumberPicker;

import com.zalvirix.quicktimer.presentation.TimerService;
import com.zalvirix.quicktimer.presentation.TimerTileViewController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.timer.ui.TimerDialog;
import systemui.QuickSettingsHost;

/**
 * Starts the app with Robolectric as its host, doing only the host's part: it binds the tile, taps
 * it, picks 3 s and taps Start as a person would, runs the service the app asked for and prints
 * what its notification shows until the alarm, then cancels. Run it with the README's start
 * command; the plain test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickTimerHost {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // the device's alarm sound
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));

        TimerTileViewController tileService = Robolectric.setupService(TimerTileViewController.class);
        // bind hands onBind the host's binders, then listening starts before the click, the order
        // the system keeps.
        IQSTileService tile = new QuickSettingsHost().bind(tileService);
        tile.onStartListening();
        tile.onClick(new Binder());
        // Runs the work the click posted, such as showing the dialog, before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle();

        TimerDialog dialog = tileService.notificationsOnDialog;
        System.out.println("tile tapped, dialog showing: " + dialog.isShowing());
        NumberPicker seconds = dialog.binding.secondsPicker;
        seconds.setValue(3);
        // NumberPicker.setValue does not notify its listener, so the listener is called by hand
        // with old value 0 and new value 3, as a user scroll would.
        shadowOf(seconds).getOnValueChangeListener().onValueChange(seconds, 0, 3);
        dialog.binding.startButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started;
        // Each call removes the oldest started intent, so other services the app started are
        // skipped; if TimerService never appears, started becomes null and getComponent throws.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(TimerService.class.getName()));
        System.out.println("Start tapped, the app asks for " + started.getComponent().getShortClassName()
                + " with time_millis " + started.getLongExtra("time_millis", 0L));
        // The service gets the same intent the app sent, with flags 0 and start id 1.
        TimerService service = Robolectric.buildService(TimerService.class, started).create().startCommand(0, 1).get();

        NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
        String text = "";
        // Waits in real time, not by idling the looper, and prints only changed text, so each
        // countdown step shows once; the loop has no timeout.
        while (service.getController().alarm == null) {
            Notification notification = shadowOf(notificationManager).getNotification(7);
            String shown = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
            if (!shown.equals(text)) {
                text = shown;
                System.out.println("notification: " + text + " " + titles(notification));
            }
            Thread.sleep(50);
        }
        // Leaves time for the notification posted with the alarm to replace the last one read.
        Thread.sleep(100);
        Notification last = shadowOf(notificationManager).getNotification(7);
        System.out.println("notification: " + last.extras.getCharSequence(Notification.EXTRA_TEXT) + " " + titles(last)
                + ", alarm playing: " + service.getController().alarm.isPlaying());

        // The first action is taken as Cancel; idling lets the service handle the sent intent
        // before isStoppedBySelf reports whether it called stopSelf.
        last.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Cancel tapped, service stopped: " + shadowOf(service).isStoppedBySelf());
    }

    private static String titles(Notification notification) {
        StringBuilder titles = new StringBuilder("[");
        for (Notification.Action action : notification.actions) {
            // The separator is added only once the builder holds more than the bracket, so actions
            // A and B give "[A, B]" and none give "[]".
            titles.append(titles.length() > 1 ? ", " : "").append(action.title);
        }
        return titles.append("]").toString();
    }
}
