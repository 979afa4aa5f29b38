/*
 * Receives the action_pause, action_resume and action_cancel broadcasts, the same action strings
 * TimerServiceProvider gives its notification actions, and applies them to the owning
 * TimerService's controller. Cancel stops the running Timer, unregisters the service's receiver
 * and stops the service. Resume and pause share one ClickThrottle, so any accepted tap blocks both
 * for the next second. Pause is handed to TimerServiceProvider id 5, which also reposts the paused
 * notification.
 */
package app.timer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalvirix.quicktimer.presentation.TimerService;

import java.util.Timer;

import A0.ClickThrottle;
import C.NotificationDialogBinding;
import x0.TimerController;

public final class TimerActionReceiver extends BroadcastReceiver {

    public final TimerService parent;
    public final ClickThrottle throttle = new ClickThrottle();

    public TimerActionReceiver(TimerService service) {
        parent = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            // The hash picks a case and equals confirms the action, so a different string with the
            // same hash does nothing.
            switch (action.hashCode()) {

                case 1064330403: {
                    if (action.equals("action_cancel")) {
                        TimerController controller = parent.getController();

                        if (controller != null) {
                            // the holder's positiveButton slot carries the running Timer
                            NotificationDialogBinding holder = controller.timerHolder;
                            // Cancelling a java.util.Timer stops its future runs, and clearing the
                            // slot marks that no timer is running.
                            Timer timer = (Timer) holder.positiveButton;
                            if (timer != null) {
                                timer.cancel();
                            }
                            holder.positiveButton = null;
                            controller.onStop.invoke();
                        }

                        // unregisterReceiver throws when the receiver is not registered. Failures
                        // are therefore only printed, and the service is still stopped.
                        try {
                            Context applicationContext = parent.getApplicationContext();
                            applicationContext.unregisterReceiver(parent.broadcastReceiver);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        parent.stopSelf();
                    }
                    break;
                }

                case 1497628246: {
                    if (action.equals("action_resume")) {
                        // taps within a second of the last one are ignored
                        long now = System.currentTimeMillis();
                        long lastClick = throttle.lastClickMillis;
                        long diff = now - lastClick;

                        // Example: with the last accepted tap at 10,000 ms, a tap at 10,600 gives
                        // 600 and is dropped, while one at 11,000 gives 1,000 and is taken. Pause
                        // writes the same field, so a resume within a second of a pause is dropped
                        // too.
                        if (diff >= 1000L) {
                            throttle.lastClickMillis = now;
                            TimerController controller = parent.getController();

                            if (controller != null) {
                                controller.running = true;
                                // Resumes from the remaining time that the pause stored on the
                                // controller.
                                controller.start(controller.remainingMillis);
                            }
                        }
                    }
                    break;
                }

                case 1847461549: {
                    if (action.equals("action_pause")) {
                        // Id 5 reaches the provider's default branch, which does the pause. The
                        // provider is built before the check but invoked only when the tap is
                        // accepted.
                        TimerServiceProvider pauseAction = new TimerServiceProvider(parent, 5);

                        // taps within a second of the last one are ignored
                        long now = System.currentTimeMillis();
                        long lastClick = throttle.lastClickMillis;
                        long diff = now - lastClick;

                        if (diff >= 1000L) {
                            throttle.lastClickMillis = now;
                            pauseAction.invoke();
                        }
                    }
                    break;
                }
            }
        }
    }
}
