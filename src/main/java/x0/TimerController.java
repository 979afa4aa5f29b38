package x0;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;

import com.zalvirix.quicktimer.presentation.TimerService;

import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

import A.AppUtils;
import C.NotificationDialogBinding;
import app.timer.ui.NotificationHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Counts down to the end set by the last start, showing the time left every second. At zero the
 * alarm sounds on the alarm stream until the countdown is cancelled.
 */
public final class TimerController {

    public final TimerService service;
    public final Context context;
    // the holder's positiveButton slot carries the running Timer
    public final NotificationDialogBinding timerHolder = new NotificationDialogBinding(null, null, null);
    // run after the countdown stops on pause or cancel: stops the alarm sound if it rings
    public final Function0<Unit> onStop;
    public boolean running;
    public long remainingMillis;
    public long endMillis;
    public MediaPlayer alarm;

    public TimerController(TimerService service, Context context) {
        this.service = service;
        this.context = context;
        onStop = () -> {
            if (alarm != null) {
                alarm.release();
                alarm = null;
            }
            return Unit.INSTANCE;
        };
    }

    public long getRemainingMillis() {
        return Math.max(0L, endMillis - System.currentTimeMillis());
    }

    /**
     * Counts down from millis, replacing a countdown that still runs.
     */
    public void start(long millis) {
        Timer previous = (Timer) timerHolder.positiveButton;
        if (previous != null) {
            previous.cancel();
        }
        endMillis = System.currentTimeMillis() + millis;
        running = true;
        Timer timer = new Timer();
        timerHolder.positiveButton = timer;
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                tick(timer);
            }
        }, 0L, 1000L);
    }

    public void tick(Timer timer) {
        if (!running) {
            return;
        }
        NotificationHelper notificationHelper = service.getNotificationHelper();
        long left = getRemainingMillis();
        // under half a second left shows as zero, so the countdown ends there
        if (left >= 500L) {
            notificationHelper.showNotification(AppUtils.formatTime(left), service.runningActions());
            return;
        }
        timer.cancel();
        timerHolder.positiveButton = null;
        running = false;
        try {
            alarm = new MediaPlayer();
            alarm.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build());
            alarm.setDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
            alarm.setLooping(true);
            alarm.prepare();
            alarm.start();
        } catch (Exception exception) {
            // no alarm sound can be played: the notification still shows zero
        }
        notificationHelper.showNotification(AppUtils.formatTime(0L),
                Collections.singletonList(service.cancelAction.getValue(TimerService.delegatedProperties[4])));
    }
}
