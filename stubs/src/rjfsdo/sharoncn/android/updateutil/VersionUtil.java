/*
 * Stand-in for the update library rjfsdo.sharoncn.android.updateutil (not served by any
 * registry): reads the installed version of a package from the PackageManager.
 */
package rjfsdo.sharoncn.android.updateutil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class VersionUtil {

    private final PackageInfo info;

    private VersionUtil(PackageInfo info) {
        this.info = info;
    }

    /** An unknown package reads as version code 0 and an empty name. */
    public static VersionUtil getInstance(Context context, String packageName) {
        try {
            return new VersionUtil(context.getPackageManager().getPackageInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return new VersionUtil(null);
        }
    }

    public String getVerName() {
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public int getVerCode() {
        return info == null ? 0 : info.versionCode;
    }
}
