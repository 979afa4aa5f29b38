/*
 * Runs as a sticky foreground service whose work is to keep a notification posted. On creation it
 * gets a NotificationHelper from an ApiDelegate whose factory builds one around this service. It
 * then builds a notification from the service message string and an empty list, and promotes
 * itself to the foreground with it. It offers no binding and ignores start intents.
 */
package com.zalvirix.quicktimer.presentation;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvirix.quicktimer.R;

import app.delegate.ApiDelegate;
import app.timer.TimerDefaults;
import app.timer.ui.NotificationHelper;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.PropertyReference1Impl;

@SuppressWarnings({"Convert2Diamond", "LambdaBodyCanBeCodeBlock", "Convert2Lambda", "FieldCanBeLocal"})
public final class QuantKeeper extends Service {

    @NonNull
    public static final TimerDefaults registry = new TimerDefaults();

    @NonNull
    public final ApiDelegate notificationControllerDelegate;

    public QuantKeeper() {

        notificationControllerDelegate = new ApiDelegate(() -> new NotificationHelper(this));

    }

    @Nullable
    @Override
    public final IBinder onBind(@NonNull final Intent intent) {

        return null;
    }

    @Override
    public final void onCreate() {

        super.onCreate();

        // The single entry of properties is passed as the getValue argument. If the delegate
        // yields null, no notification is built and startForeground is never called.
        final NotificationHelper notificationController = (NotificationHelper) notificationControllerDelegate.getValue(properties[0]);
        if (notificationController != null) {
            final String serviceMessage = getString(R.string.service_message_text);
            final Notification notification = notificationController.buildNotification(serviceMessage, CollectionsKt.emptyList());
            // Uses notification ID 5; startForeground rejects an ID of 0.
            startForeground(5, notification);
        }

    }

    @Override
    public final int onStartCommand(@Nullable final Intent intent, final int flags, final int startId) {

        // START_STICKY makes the system recreate the service after killing it, calling this again
        // with a null intent, which is why the intent is Nullable.
        return Service.START_STICKY;
    }

    // Holds the one property reference that onCreate hands to the delegate.
    public static final PropertyReference1Impl[] properties = new PropertyReference1Impl[]{
            new PropertyReference1Impl(QuantKeeper.class, "notificationController", "getNotificationController()Lapp/timer/ui/NotificationHelper;", 0)
    };

}
