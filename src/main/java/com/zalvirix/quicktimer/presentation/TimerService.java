package com.zalvirix.quicktimer.presentation;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import java.util.Arrays;
import java.util.List;

import A.AppUtils;
import app.delegate.ApiDelegate;
import app.timer.ui.NotificationHelper;
import app.timer.ui.TimerActionReceiver;
import app.timer.ui.TimerServiceProvider;
import kotlin.jvm.internal.PropertyReference1Impl;
import x0.TimerController;

/**
 * Started with the extra time_millis, it counts that time down in a foreground notification (id 7)
 * whose Pause, Resume and Cancel actions come back to its broadcastReceiver.
 */
public final class TimerService extends Service {

    public static final PropertyReference1Impl[] delegatedProperties = new PropertyReference1Impl[]{
            new PropertyReference1Impl(TimerService.class, "controller", "getController()Lx0/TimerController;", 0),
            new PropertyReference1Impl(TimerService.class, "notificationHelper", "getNotificationHelper()Lapp/timer/ui/NotificationHelper;", 0),
            new PropertyReference1Impl(TimerService.class, "pauseAction", "getPauseAction()Landroidx/core/app/NotificationCompat$Action;", 0),
            new PropertyReference1Impl(TimerService.class, "resumeAction", "getResumeAction()Landroidx/core/app/NotificationCompat$Action;", 0),
            new PropertyReference1Impl(TimerService.class, "cancelAction", "getCancelAction()Landroidx/core/app/NotificationCompat$Action;", 0)
    };

    public final ApiDelegate controller = new ApiDelegate(new TimerServiceProvider(this, 0));
    public final ApiDelegate notificationHelper = new ApiDelegate(new TimerServiceProvider(this, 1));
    public final ApiDelegate pauseAction = new ApiDelegate(new TimerServiceProvider(this, 2));
    public final ApiDelegate resumeAction = new ApiDelegate(new TimerServiceProvider(this, 3));
    public final ApiDelegate cancelAction = new ApiDelegate(new TimerServiceProvider(this, 4));
    public final TimerActionReceiver broadcastReceiver = new TimerActionReceiver(this);

    public TimerController getController() {
        return (TimerController) controller.getValue(delegatedProperties[0]);
    }

    public NotificationHelper getNotificationHelper() {
        return (NotificationHelper) notificationHelper.getValue(delegatedProperties[1]);
    }

    /**
     * While the countdown runs the notification offers pause and cancel, in that order.
     */
    public List<Object> runningActions() {
        return Arrays.asList(pauseAction.getValue(delegatedProperties[2]), cancelAction.getValue(delegatedProperties[4]));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter("action_pause");
        filter.addAction("action_resume");
        filter.addAction("action_cancel");
        // on the application context, where the cancel action unregisters it
        getApplicationContext().registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        long millis = intent.getLongExtra("time_millis", 0L);
        startForeground(7, getNotificationHelper().buildNotification(AppUtils.formatTime(millis), runningActions()));
        getController().start(millis);
        return START_NOT_STICKY;
    }
}
