package A0;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default shared preferences, opened in the given mode.
 */
public final class SettingsStore {

    public final SharedPreferences preferences;

    public SettingsStore(Context context, int mode) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", mode);
    }
}
