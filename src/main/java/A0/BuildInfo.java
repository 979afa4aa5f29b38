package A0;

import android.os.Build;

/**
 * versionInfo.sdkInt is 1 where the window metrics API exists (API 30 and later), else 0.
 */
public final class BuildInfo {

    public static final BuildInfo versionInfo = new BuildInfo();

    public final int sdkInt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? 1 : 0;
}
