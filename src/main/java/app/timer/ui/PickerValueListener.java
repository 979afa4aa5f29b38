/*
 * Forwards a NumberPicker value change to the shared callback. Every picker index (0 for hours, 1
 * for minutes, any other for seconds) makes the same call, and the old and new values are not
 * passed on.
 */
package app.timer.ui;

import android.widget.NumberPicker;

import x0.MethodReference;

public final class PickerValueListener implements NumberPicker.OnValueChangeListener {
    public final int pickerIndex;
    public final MethodReference callback;

    public PickerValueListener(MethodReference callback, int pickerIndex) {
        this.pickerIndex = pickerIndex;
        this.callback = callback;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        switch (pickerIndex) {
            case 0:
                callback.invoke();
                break;
            case 1:
                callback.invoke();
                break;
            default:
                callback.invoke();
                break;
        }
    }
}
