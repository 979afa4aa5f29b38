package app.timer.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance registers the notification channel when constructed. Registering an existing ID
 * again is allowed.
 */
public final class NotificationHelper {

    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        notificationManager = manager;

        if (manager != null) {
            NotificationChannel channel = new NotificationChannel(
                    context.getString(2131820705),
                    context.getString(2131820706),
                    4
            );

            // Channel settings apply only when the ID is first created. Changes to the values here
            // do not reach channels that already exist.
            channel.setLockscreenVisibility(1);

            manager.createNotificationChannel(channel);
        }
    }

    public final Notification buildNotification(String messageBody,
                                                List actions) {
        // The channel ID must match the one registered in the constructor, or the notification has
        // no channel.
        String channelId = context.getString(2131820705);

        // notification builder state, filled in field by field
        u.c builder = new u.c();
        builder.b = new ArrayList<>();
        builder.c = new ArrayList<>();
        builder.d = new ArrayList<>();
        builder.g = true;
        builder.j = 0;
        Notification notification = new Notification();
        builder.m = notification;
        builder.a = context;
        builder.k = channelId;
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;
        builder.f = 0;
        builder.n = new ArrayList<>();
        builder.l = true;

        Notification builtNotification = builder.m;
        int flags = builtNotification.flags;
        notification.icon = 2131165348;
        builder.f = 4;
        builder.h = "service";
        builder.j = 1;
        builtNotification.flags = flags | 0xa;

        // the content text is cut to 5120 characters
        builder.e = messageBody.length() > 5120
                ? messageBody.subSequence(0, 5120)
                : messageBody;

        for (u.b_2 action : (List<u.b_2>) actions) {
            // Null entries in the action list are skipped.
            if (action != null) {
                builder.b.add(action);
            }
        }

        S.b_2 builderWrapper = new S.b_2(builder);
        return ((Notification.Builder) builderWrapper.c_2).build();
    }

    public final void showNotification(String messageBody,
                                       List actions) {
        NotificationManager manager = notificationManager;

        Notification notification = buildNotification(messageBody, actions);

        // A fixed ID of 7 means each call replaces the previous notification instead of adding
        // another.
        manager.notify(7, notification);
    }
}
