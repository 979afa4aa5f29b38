package com.zalvirix.quicktimer.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import x0.TimerController;

@RunWith(RobolectricTestRunner.class)
public class TimerServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notificationManager = app.getSystemService(NotificationManager.class);

    @Before
    public void alarmSoundCanBePlayed() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Starts the service from the intent that the timer dialog's Start sends. */
    private TimerService startTimer(long millis) {
        Intent intent = new Intent(app, TimerService.class).putExtra("time_millis", millis);
        return Robolectric.buildService(TimerService.class, intent).create().startCommand(0, 1).get();
    }

    private Notification shown() {
        return shadowOf(notificationManager).getNotification(7);
    }

    private List<String> actionTitles() {
        List<String> titles = new ArrayList<>();
        for (Notification.Action action : shown().actions) {
            titles.add(action.title.toString());
        }
        return titles;
    }

    private PendingIntent action(String title) {
        for (Notification.Action action : shown().actions) {
            if (action.title.toString().equals(title)) {
                return action.actionIntent;
            }
        }
        throw new AssertionError("no action " + title);
    }

    private void send(PendingIntent action) throws PendingIntent.CanceledException {
        action.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the countdown's ticks, a second apart, to show the text. */
    private void await(String text) throws InterruptedException {
        for (int i = 0; i < 40 && !text.equals(shown().extras.getCharSequence(Notification.EXTRA_TEXT).toString()); i++) {
            Thread.sleep(100);
        }
        assertEquals(text, shown().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void countdownGoesForegroundCountsDownAndSoundsTheAlarmAtZero() throws Exception {
        TimerService service = startTimer(3000);
        assertEquals(7, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("00:00:03", shadowOf(service).getLastForegroundNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(List.of("Pause", "Cancel"), actionTitles());

        await("00:00:02");
        await("00:00:00");
        assertEquals(List.of("Cancel"), actionTitles());
        MediaPlayer alarm = service.getController().alarm;
        assertTrue(alarm.isPlaying());
        assertEquals(AudioAttributes.USAGE_ALARM, shadowOf(alarm).getAudioAttributes().getUsage());

        send(action("Cancel"));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(alarm).getState());
    }

    @Test
    public void pauseKeepsTheTimeLeftResumeGoesOnAndCancelStopsTheService() throws Exception {
        TimerService service = startTimer(10000);
        await("00:00:09");
        PendingIntent pause = action("Pause");

        send(pause);
        TimerController controller = service.getController();
        long left = controller.remainingMillis;
        assertNull(controller.timerHolder.positiveButton);
        assertEquals("00:00:09", shown().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(List.of("Cancel", "Resume"), actionTitles());

        // within a second of the last tap, pause and resume are ignored
        PendingIntent resume = action("Resume");
        Thread.sleep(100);
        send(pause);
        send(resume);
        assertEquals(left, controller.remainingMillis);
        assertNull(controller.timerHolder.positiveButton);

        Thread.sleep(1000);
        send(resume);
        await("00:00:08");
        assertEquals(List.of("Pause", "Cancel"), actionTitles());

        send(action("Cancel"));
        assertNull(controller.timerHolder.positiveButton);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }
}
