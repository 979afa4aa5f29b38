/*
 * Creates a high-importance notification channel when the helper is built, then builds and posts
 * one ongoing notification with a text body and optional actions. buildNotification assembles the
 * notification on that channel. showNotification posts it under the fixed id 7, so each call
 * replaces the previous notification rather than adding another.
 */
package app.timer.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import java.util.List;

public final class NotificationHelper {

    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;

        // When the system returns no manager, no channel is created.
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        notificationManager = manager;

        if (manager != null) {
            NotificationChannel channel = new NotificationChannel(
                    context.getString(2131820705),
                    context.getString(2131820706),
                    NotificationManager.IMPORTANCE_HIGH
            );

            // Public lockscreen visibility lets the full notification show on a locked screen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            manager.createNotificationChannel(channel);
        }
    }

    public final Notification buildNotification(String messageBody,
                                                List actions) {
        String channelId = context.getString(2131820705);

        // notification builder state, set through its setters
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setShowWhen(true);
        builder.setSmallIcon(2131165348);
        builder.setPriority(4);
        builder.setCategory(NotificationCompat.CATEGORY_SERVICE);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        // ongoing and only alerting once
        builder.setOngoing(true);
        builder.setOnlyAlertOnce(true);

        // the content text is cut to 5120 characters
        builder.setContentText(messageBody.length() > 5120
                ? messageBody.subSequence(0, 5120)
                : messageBody);

        // The raw list is cast element by element, so entries must be NotificationCompat.Action or
        // null. Null entries are skipped, which leaves that button out.
        for (NotificationCompat.Action action : (List<NotificationCompat.Action>) actions) {
            if (action != null) {
                builder.addAction(action);
            }
        }

        return builder.build();
    }

    public final void showNotification(String messageBody,
                                       List actions) {
        Notification notification = buildNotification(messageBody, actions);

        notificationManager.notify(7, notification);
    }
}
