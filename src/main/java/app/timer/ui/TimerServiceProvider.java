/*
 * Serves TimerService as one Function0 whose result depends on the id given at construction. Ids 0
 * and 1 build the service's TimerController and NotificationHelper from the application context.
 * Ids 2 to 4 build the pause, resume and cancel notification actions with the action strings
 * TimerActionReceiver handles. Any other id, such as the 5 that receiver passes, pauses the timer
 * and returns Unit.
 */
package app.timer.ui;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.zalvirix.quicktimer.presentation.TimerService;

import java.util.Timer;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

import A.AppUtils;
import C.NotificationDialogBinding;
import x0.TimerController;

public final class TimerServiceProvider implements Function0<Object> {

    public final int dataId;
    public final TimerService finaleService;

    public TimerServiceProvider(TimerService service,
                                int dataId) {
        this.dataId = dataId;
        finaleService = service;
    }

    @Override
    public final Object invoke() {
        switch (dataId) {
            case 0: {
                Context context = finaleService.getApplicationContext();
                return new TimerController(finaleService, context);
            }

            case 1: {
                Context context = finaleService.getApplicationContext();
                return new NotificationHelper(context);
            }

            case 2: {
                Context context = finaleService.getApplicationContext();
                // These action strings must match the ones TimerActionReceiver compares, or the
                // broadcast falls through its switch.
                return AppUtils.buildAction(2131820703, context, "action_pause");
            }

            case 3: {
                Context context = finaleService.getApplicationContext();
                return AppUtils.buildAction(2131820704, context, "action_resume");
            }

            case 4: {
                Context context = finaleService.getApplicationContext();
                return AppUtils.buildAction(2131820702, context, "action_cancel");
            }

            default: {
                // pause: stop the running timer and show the paused notification
                TimerService service = finaleService;
                TimerController controller = service.getController();
                if (controller != null) {
                    // Read before the timer stops, so the notification and a later resume use the
                    // time left at the moment of the pause.
                    long remainingMillis = controller.getRemainingMillis();
                    controller.running = false;

                    // the holder's positiveButton slot carries the running Timer
                    NotificationDialogBinding holder = controller.timerHolder;
                    // Same stop sequence as cancel in TimerActionReceiver, except that the service
                    // keeps running and the remaining time is kept.
                    Timer timer = (Timer) holder.positiveButton;
                    if (timer != null) {
                        timer.cancel();
                    }
                    holder.positiveButton = null;
                    controller.onStop.invoke();
                    // Written after onStop runs, so the value that resume later passes to start is
                    // the one read before the timer stopped.
                    controller.remainingMillis = remainingMillis;

                    NotificationHelper notificationHelper = service.getNotificationHelper();
                    if (notificationHelper != null) {
                        // The paused notification shows the remaining time and offers cancel, then
                        // resume; buildNotification leaves out a null action.
                        String text = AppUtils.formatTime(remainingMillis);
                        NotificationCompat.Action[] actions = new NotificationCompat.Action[2];
                        actions[0] = (NotificationCompat.Action) service.cancelAction.getValue(TimerService.delegatedProperties[4]);
                        actions[1] = (NotificationCompat.Action) service.resumeAction.getValue(TimerService.delegatedProperties[3]);
                        notificationHelper.showNotification(text, ArraysKt.asList(actions));
                    }
                }
                // Pause returns Unit because it only has side effects; with no controller, nothing
                // happens.
                return Unit.INSTANCE;
            }
        }
    }
}
