package f;

import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/**
 * The timer dialog's root and the views it keeps.
 */
public final class TimerDialogBinding {

    public final ConstraintLayout root;
    public final TextView cancelButton;
    public final TextView startButton;
    public final NumberPicker hoursPicker;
    public final NumberPicker minutesPicker;
    public final NumberPicker secondsPicker;
    public final Group volumeGroup;

    public TimerDialogBinding(ConstraintLayout root, TextView cancelButton, TextView startButton,
                              NumberPicker hoursPicker, NumberPicker minutesPicker,
                              NumberPicker secondsPicker, Group volumeGroup) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.startButton = startButton;
        this.hoursPicker = hoursPicker;
        this.minutesPicker = minutesPicker;
        this.secondsPicker = secondsPicker;
        this.volumeGroup = volumeGroup;
    }
}
