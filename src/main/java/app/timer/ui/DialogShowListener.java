/*
 * Wires up a dialog's controls each time it is shown, using the type passed in to pick the setup.
 * Type 0 treats the dialog as a NotificationPermissionDialog and attaches its two button
 * listeners. Any other type treats it as a TimerDialog: it starts the QuantKeeper service, resets
 * the three pickers, attaches the start and cancel listeners, registers the volume settings
 * observer and sets the low-volume warning. The cast must match the type, or a ClassCastException
 * is thrown. TimerDismissListener undoes the service start and the observer registration when the
 * timer dialog is dismissed.
 */
package app.timer.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.constraintlayout.widget.Group;

import A.AppUtils;
import C.NotificationDialogBinding;
import com.zalvirix.quicktimer.presentation.QuantKeeper;
import f.TimerDialogBinding;
import w0.VolumeController;
import x0.MethodReference;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final int dialogType;
    public final BaseDialog onShowHandler;

    public DialogShowListener(BaseDialog onShowHandler, int dialogType) {
        this.dialogType = dialogType;
        this.onShowHandler = onShowHandler;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        switch (dialogType) {
            case 0:
                NotificationPermissionDialog notificationPermissionDialog =
                        (NotificationPermissionDialog) onShowHandler;
                // Positive gets id 0, which opens settings, and negative gets id 1, which
                // DialogButtonListener treats as a plain dismiss. The listeners are attached on
                // show rather than at construction.
                NotificationDialogBinding notificationBinding =
                        notificationPermissionDialog.binding;

                ((Button) notificationBinding.positiveButton).setOnClickListener(
                        new DialogButtonListener(notificationPermissionDialog, dialogType)
                );
                ((Button) notificationBinding.negativeButton).setOnClickListener(
                        new DialogButtonListener(notificationPermissionDialog, dialogType + 1)
                );
                break;

            default:
                TimerDialog timerDialog = (TimerDialog) onShowHandler;
                VolumeController volumeController = timerDialog.volumeController;
                TimerDialogBinding binding = timerDialog.binding;

                // QuantKeeper runs while the dialog is shown and is stopped on dismiss
                Context context = timerDialog.getContext();
                Intent keeperIntent = new Intent(context, QuantKeeper.class);
                try {
                    context.startForegroundService(keeperIntent);
                } catch (Exception exception) {
                    // the dialog works without it
                }

                // One callback to TimerDialog.onPickerStateChange is shared by all three pickers,
                // so a change on any picker rechecks whether start is usable.
                MethodReference onTimePickerChoice =  new MethodReference(0, timerDialog,
                        TimerDialog.class, "onPickerStateChange",
                        "onPickerStateChange()V", 2);

                NumberPicker hoursPicker = binding.hoursPicker;
                // Hours run 0–11, and minutes and seconds run 0–59. The longest pick is therefore
                // 11:59:59, which getDurationMillis turns into 43,199,000 ms.
                hoursPicker.setMaxValue(11);
                hoursPicker.setMinValue(0);
                // Each show resets the pickers to 0. setValue does not fire the change listener,
                // which is attached afterwards anyway, so start keeps its layout state until the
                // user moves a picker.
                hoursPicker.setValue(0);
                hoursPicker.setOnValueChangedListener(
                        new PickerValueListener(
                                onTimePickerChoice,
                                0
                        )
                );

                NumberPicker minutesPicker = binding.minutesPicker;
                minutesPicker.setMaxValue(59);
                minutesPicker.setMinValue(0);
                minutesPicker.setValue(0);
                minutesPicker.setOnValueChangedListener(
                        new PickerValueListener(
                                onTimePickerChoice,
                                1
                        )
                );

                NumberPicker secondsPicker = binding.secondsPicker;
                secondsPicker.setMaxValue(59);
                secondsPicker.setMinValue(0);
                secondsPicker.setValue(0);
                secondsPicker.setOnValueChangedListener(
                        new PickerValueListener(
                                onTimePickerChoice,
                                2
                        )
                );

                // Id 0 starts the timer service with the picked duration; id 1 only dismisses.
                binding.startButton.setOnClickListener(
                        new TimerClickListener(timerDialog, 0)
                );

                binding.cancelButton.setOnClickListener(
                        new TimerClickListener(timerDialog, 1)
                );

                // Registered on every show and unregistered in TimerDismissListener. Descendant
                // URIs are included, so a change under any system-settings entry reaches the
                // observer.
                volumeController.context.getContentResolver()
                        .registerContentObserver(Settings.System.CONTENT_URI,
                            true,
                            volumeController.settingsObserver);

                // With no audio manager, or with a null fraction, the warning group keeps whatever
                // visibility the layout gives it.
                Number volumeFraction = volumeController.audioManager != null
                        ? AppUtils.getVolumeFraction(volumeController.audioManager)
                        : null;

                if (volumeFraction != null) {
                    float fraction = volumeFraction.floatValue();
                    Group volumeGroup = binding.volumeGroup;
                    // Same threshold as onVolumeFractionChange: 0.2 shows the warning, while 0.35
                    // or 0.5 hides it.
                    volumeGroup.setVisibility(
                            fraction < 0.35f
                                    ? View.VISIBLE
                                    : View.GONE
                    );
                }
                break;
        }
    }
}
