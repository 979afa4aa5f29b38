package x0;

import app.timer.ui.TimerDialog;

/**
 * A bound reference to a TimerDialog method: invoke() runs onPickerStateChange and invoke(fraction)
 * runs onVolumeFractionChange on the receiver.
 */
public final class MethodReference {

    public final int arity;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public MethodReference(int arity, Object receiver, Class owner, String name, String signature,
                           int flags) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    public void invoke() {
        ((TimerDialog) receiver).onPickerStateChange();
    }

    public void invoke(float fraction) {
        ((TimerDialog) receiver).onVolumeFractionChange(fraction);
    }
}
