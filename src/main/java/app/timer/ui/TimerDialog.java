/*
 * Builds the timer-setup dialog: three pickers for hours, minutes and seconds, start and cancel
 * buttons, and a low-volume warning group. The constructor creates a VolumeController that calls
 * back into onVolumeFractionChange, then inflates and checks the layout and keeps the views it
 * needs in a TimerDialogBinding. It then sets the content and registers the show, dismiss and key
 * listeners. DialogShowListener wires the controls on each show, TimerClickListener reads
 * getDurationMillis when start is pressed, and TimerDismissListener undoes the show-time setup.
 */
package app.timer.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import A0.SettingsStore;
import A.AppUtils;
import f.TimerDialogBinding;
import w0.VolumeController;
import x0.MethodReference;

public final class TimerDialog extends BaseDialog {

    /**
     * Shared with the show and dismiss listeners, which register and unregister its settings
     * observer. It also serves as the dialog's key listener.
     */
    public final VolumeController volumeController;

    public final SettingsStore preferences;

    /**
     * Holds only the views the listeners use. It is set once here, before any listener can read
     * it.
     */
    public final TimerDialogBinding binding;

    public TimerDialog(Context context) {
        super(context);

        // A reference to onVolumeFractionChange, which takes a float, handed to the
        // VolumeController as its callback.
        MethodReference onAudioVolumeFraction = new MethodReference(
                1, this,
                TimerDialog.class,
                "onVolumeFractionChange",
                "onVolumeFractionChange(F)V",
                3
        );

        // Created before the layout, so it already exists when the key listener is set below.
        volumeController = new VolumeController(
                context,
                onAudioVolumeFraction
        );

        preferences = new SettingsStore(context, 0);

        // Inflated without a parent; the window size comes from BaseDialog.setContentView.
        View root = LayoutInflater.from(context)
                .inflate(2131492972, null, false);

        int cancelButtonBinding = 2131296358;
        View cancelButton = AppUtils.findChildViewById(root, cancelButtonBinding);
        if (cancelButton == null) {
            String missingId = root.getResources().getResourceName(cancelButtonBinding);
            // Each required view is checked in turn, and the first missing one throws a
            // NullPointerException with its resource name, so no dialog is returned half-bound.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int startButtonBinding = 2131296359;
        View startButton = AppUtils.findChildViewById(root, startButtonBinding);
        if (startButton == null) {
            String missingId = root.getResources().getResourceName(startButtonBinding);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The labels, the mute views, and the volume icon and warning are only checked to exist;
        // the binding does not keep them.
        int hoursLabelBinding = 2131296477;
        View hoursLabel = AppUtils.findChildViewById(root, hoursLabelBinding);
        if (hoursLabel == null) {
            String missingId = root.getResources().getResourceName(hoursLabelBinding);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int hoursPickerBinding = 2131296478;
        View hoursPicker = AppUtils.findChildViewById(root, hoursPickerBinding);
        if (hoursPicker == null) {
            String missingId = root.getResources().getResourceName(hoursPickerBinding);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int firstLabelBinding = 2131296495;
        View firstLabel = AppUtils.findChildViewById(root, firstLabelBinding);
        if (firstLabel == null) {
            String missingId = root.getResources().getResourceName(firstLabelBinding);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int secondLabelBinding = 2131296496;
        View secondLabel = AppUtils.findChildViewById(root, secondLabelBinding);
        if (secondLabel == null) {
            String missingId = root.getResources().getResourceName(secondLabelBinding);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int thirdLabelBinding = 2131296497;
        View thirdLabel = AppUtils.findChildViewById(root, thirdLabelBinding);
        if (thirdLabel == null) {
            String missingId = root.getResources().getResourceName(thirdLabelBinding);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int minutesPickerBinding = 2131296537;
        View minutesPicker = AppUtils.findChildViewById(root, minutesPickerBinding);
        if (minutesPicker == null) {
            String missingId = root.getResources().getResourceName(minutesPickerBinding);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int minutesLabelBinding = 2131296538;
        View minutesLabel = AppUtils.findChildViewById(root, minutesLabelBinding);
        if (minutesLabel == null) {
            String missingId = root.getResources().getResourceName(minutesLabelBinding);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int secondsPickerBinding = 2131296658;
        View secondsPicker = AppUtils.findChildViewById(root, secondsPickerBinding);
        if (secondsPicker == null) {
            String missingId = root.getResources().getResourceName(secondsPickerBinding);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int muteLayoutBinding = 2131296733;
        View muteLayout = AppUtils.findChildViewById(root, muteLayoutBinding);
        if (muteLayout == null) {
            String missingId = root.getResources().getResourceName(muteLayoutBinding);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int muteIconBinding = 2131296734;
        View muteIcon = AppUtils.findChildViewById(root, muteIconBinding);
        if (muteIcon == null) {
            String missingId = root.getResources().getResourceName(muteIconBinding);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int muteTextBinding = 2131296735;
        View muteText = AppUtils.findChildViewById(root, muteTextBinding);
        if (muteText == null) {
            String missingId = root.getResources().getResourceName(muteTextBinding);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int volumeIconBinding = 2131296769;
        View volumeIcon = AppUtils.findChildViewById(root, volumeIconBinding);
        if (volumeIcon == null) {
            String missingId = root.getResources().getResourceName(volumeIconBinding);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int volumeWarningBinding = 2131296770;
        View volumeWarning = AppUtils.findChildViewById(root, volumeWarningBinding);
        if (volumeWarning == null) {
            String missingId = root.getResources().getResourceName(volumeWarningBinding);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int volumeGroupBinding = 2131296771;
        View volumeGroup = AppUtils.findChildViewById(root, volumeGroupBinding);
        if (volumeGroup == null) {
            String missingId = root.getResources().getResourceName(volumeGroupBinding);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        ConstraintLayout layout = (ConstraintLayout) root;
        // The casts fix the layout's view types: the buttons must be TextViews, the pickers
        // NumberPickers and the warning a Group, or a ClassCastException is thrown.
        binding = new TimerDialogBinding(
                layout,
                (TextView) cancelButton,
                (TextView) startButton,
                (NumberPicker) hoursPicker,
                (NumberPicker) minutesPicker,
                (NumberPicker) secondsPicker,
                (Group) volumeGroup
        );

        // BaseDialog's final override sets the content and then sizes the window to 90% of the
        // screen width.
        this.setContentView(layout);

        // Any type other than 0 selects the timer branch of DialogShowListener, which resets the
        // pickers and registers the observer each time the dialog is shown.
        OnShowListener onShowListener = new DialogShowListener(
                this,
                1
        );
        this.setOnShowListener(onShowListener);

        // On dismissal this stops QuantKeeper and unregisters the volume observer, pairing with
        // the setup done on show.
        OnDismissListener onDismissListener = new TimerDismissListener(this);
        this.setOnDismissListener(onDismissListener);

        OnKeyListener onKeyListener = volumeController;
        // Key events reach the VolumeController while the dialog has focus.
        this.setOnKeyListener(onKeyListener);
    }

    /**
     * Adds the three picker values as seconds and scales the sum to milliseconds: 1 h 2 min 3 s
     * gives (120 + 3600 + 3) * 1000 = 3,723,000. The sum stays an int until the long multiply,
     * which holds because it is at most 43,199.
     */
    public final long getDurationMillis() {
        int hh = binding.hoursPicker.getValue();
        int mm = binding.minutesPicker.getValue();
        int ss = binding.secondsPicker.getValue();

        return (mm * 60 + hh * 3600 + ss) * 1000L;
    }

    /**
     * Start is usable only while the picked duration is above zero; the layout starts it unusable.
     */
    public final void onPickerStateChange() {
        // A pick of 0:00:00 gives 0 and disables start; any non-zero pick enables it.
        binding.startButton.setEnabled(getDurationMillis() > 0);
    }

    /**
     * The warning shows below 0.35 of the alarm volume, as on show, and hides otherwise.
     */
    public final void onVolumeFractionChange(float fraction) {
        binding.volumeGroup.setVisibility(fraction < 0.35f ? View.VISIBLE : View.GONE);
    }
}
