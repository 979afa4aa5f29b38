package w0;

import android.content.Context;
import android.content.DialogInterface;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import A.AppUtils;
import x0.MethodReference;

/**
 * The timer dialog's key listener: the volume keys move the alarm stream while the dialog has
 * focus. Its settings observer hands the alarm volume fraction to the callback on every system
 * settings change.
 */
public final class VolumeController implements DialogInterface.OnKeyListener {

    public final Context context;
    public final AudioManager audioManager;
    public final ContentObserver settingsObserver;

    public VolumeController(Context context, MethodReference onVolumeFraction) {
        this.context = context;
        audioManager = context.getSystemService(AudioManager.class);
        settingsObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                Float fraction = audioManager != null ? AppUtils.getVolumeFraction(audioManager) : null;
                if (fraction != null) {
                    onVolumeFraction.invoke(fraction);
                }
            }
        };
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && audioManager != null) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_ALARM,
                    keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI);
        }
        return true;
    }
}
