package com.zalvirix.quicktimer.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Looper;
import android.provider.Settings;
import android.service.quicksettings.IQSTileService;
import android.service.quicksettings.Tile;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvirix.quicktimer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.timer.ui.NotificationPermissionDialog;
import app.timer.ui.TimerDialog;
import f.TimerDialogBinding;
import systemui.QuickSettingsHost;

@RunWith(RobolectricTestRunner.class)
public class TileAndDialogsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audioManager = app.getSystemService(AudioManager.class);

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TimerDialog showTimerDialog() {
        TimerDialog dialog = new TimerDialog(app);
        dialog.show();
        idle();
        return dialog;
    }

    private static void pick(NumberPicker picker, int value) {
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    @Test
    public void tileStaysInactiveAndATapShowsOneDialogOfTheAllowedKind() throws Exception {
        TimerTileViewController service = Robolectric.setupService(TimerTileViewController.class);
        IQSTileService tile = new QuickSettingsHost().bind(service);

        service.getQsTile().setState(Tile.STATE_ACTIVE);
        tile.onTileAdded();
        idle();
        assertEquals(Tile.STATE_INACTIVE, service.getQsTile().getState());
        service.getQsTile().setState(Tile.STATE_ACTIVE);
        tile.onStartListening();
        idle();
        assertEquals(Tile.STATE_INACTIVE, service.getQsTile().getState());

        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        tile.onClick(new Binder());
        tile.onClick(new Binder());
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NotificationPermissionDialog);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        tile.onClick(new Binder());
        tile.onClick(new Binder());
        idle();
        assertSame(service.notificationsOnDialog, ShadowDialog.getLatestDialog());
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aTapThatFailsShowsTheCommonError() {
        // Not bound by the system, the tile has no host to show a dialog with.
        TimerTileViewController service = Robolectric.setupService(TimerTileViewController.class);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        service.onClick();

        assertEquals(app.getString(R.string.common_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionDialogOpensTheAppsNotificationSettingsOrOnlyCloses() {
        NotificationPermissionDialog dialog = new NotificationPermissionDialog(app);
        dialog.show();
        idle();
        int screenWidth = app.getSystemService(WindowManager.class).getCurrentWindowMetrics().getBounds().width();
        assertEquals((int) (screenWidth * .90f), dialog.getWindow().getAttributes().width);

        ((View) dialog.binding.positiveButton).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertFalse(dialog.isShowing());

        dialog.show();
        idle();
        ((View) dialog.binding.negativeButton).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void timerDialogStartsTheTimerServiceWithThePickedTime() {
        TimerDialog dialog = showTimerDialog();
        TimerDialogBinding binding = dialog.binding;
        assertEquals(new ComponentName(app, QuantKeeper.class), shadowOf(app).getNextStartedService().getComponent());
        for (NumberPicker picker : new NumberPicker[]{binding.hoursPicker, binding.minutesPicker, binding.secondsPicker}) {
            assertEquals(0, picker.getMinValue());
            assertEquals(0, picker.getValue());
        }
        assertEquals(11, binding.hoursPicker.getMaxValue());
        assertEquals(59, binding.minutesPicker.getMaxValue());
        assertEquals(59, binding.secondsPicker.getMaxValue());
        assertFalse(binding.startButton.isEnabled());

        pick(binding.hoursPicker, 1);
        pick(binding.minutesPicker, 2);
        pick(binding.secondsPicker, 3);
        assertTrue(binding.startButton.isEnabled());
        binding.startButton.performClick();
        idle();

        Intent timer = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, TimerService.class), timer.getComponent());
        assertEquals(3723000L, timer.getLongExtra("time_millis", 0L));
        assertFalse(dialog.isShowing());
        assertEquals(new ComponentName(app, QuantKeeper.class), shadowOf(app).getNextStoppedService().getComponent());
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).isEmpty());
    }

    @Test
    public void startIsUnusableAtZeroAndCancelOnlyCloses() {
        TimerDialog dialog = showTimerDialog();
        shadowOf(app).clearStartedServices();
        pick(dialog.binding.secondsPicker, 5);
        pick(dialog.binding.secondsPicker, 0);
        assertFalse(dialog.binding.startButton.isEnabled());

        dialog.binding.cancelButton.performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aTimerServiceThatCannotStartGivesAToastAndTheDialogStillCloses() {
        Context refusing = new ContextWrapper(app) {
            @Override
            public ComponentName startForegroundService(Intent service) {
                throw new IllegalStateException("not allowed");
            }
        };
        TimerDialog dialog = new TimerDialog(refusing);
        dialog.show();
        idle();
        pick(dialog.binding.secondsPicker, 3);
        dialog.binding.startButton.performClick();

        assertEquals(app.getString(R.string.service_start_error), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aLayoutWithoutARequiredViewFailsNamingIt() {
        Context emptyLayouts = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                if (!Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
                    return super.getSystemService(name);
                }
                return new LayoutInflater(this) {
                    @Override
                    public LayoutInflater cloneInContext(Context context) {
                        return this;
                    }

                    @Override
                    public View inflate(int resource, android.view.ViewGroup root, boolean attachToRoot) {
                        return new ConstraintLayout(getContext());
                    }
                };
            }
        };

        NullPointerException missing = assertThrows(NullPointerException.class, () -> new TimerDialog(emptyLayouts));
        assertEquals("Missing required view with ID: com.zalvirix.quicktimer:id/button_negative", missing.getMessage());
    }

    @Test
    public void lowAlarmVolumeShowsTheWarningOnShowAndOnEveryChange() {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, 1, 0);
        TimerDialog dialog = showTimerDialog();
        assertEquals(View.VISIBLE, dialog.binding.volumeGroup.getVisibility());

        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, max, 0);
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        idle();
        assertEquals(View.GONE, dialog.binding.volumeGroup.getVisibility());

        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, 1, 0);
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(2, audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        idle();
        assertEquals(View.VISIBLE, dialog.binding.volumeGroup.getVisibility());
    }

    @Test
    public void keepAliveServiceGoesForegroundWithItsMessageAndNoActions() {
        QuantKeeper service = Robolectric.setupService(QuantKeeper.class);

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(5, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(app.getString(R.string.service_message_text), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNull(notification.actions);
    }
}
