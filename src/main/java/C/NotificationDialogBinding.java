package C;

/**
 * The permission dialog's root and buttons. TimerController reuses it as a holder whose
 * positiveButton slot carries the running java.util.Timer.
 */
public final class NotificationDialogBinding {

    public final Object root;
    public final Object negativeButton;
    public Object positiveButton;

    public NotificationDialogBinding(Object root, Object negativeButton, Object positiveButton) {
        this.root = root;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }
}
