/*
 * Reports whether a package is installed by asking the PackageManager for its info, and exposes
 * the class's simple name through static getters; every tag field holds that same name.
 */
package norrovio.siderite.sycamo.helpJoh;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceManagerJOH {
    private static final String TAG_SIMPLEJOH = DeviceManagerJOH.class.getSimpleName();
    private static final String TAG_SIMPLEJOH2 = DeviceManagerJOH.class.getSimpleName();
    private static final String TAG_SIMPLEJOH3 = DeviceManagerJOH.class.getSimpleName();
    private static final String TAG_SIMPLEJOH4 = DeviceManagerJOH.class.getSimpleName();
    private static final String TAG_SIMPLEJOH5 = DeviceManagerJOH.class.getSimpleName();

    /**
     * Returns true only when getPackageInfo succeeds; a missing package (NameNotFoundException)
     * and any other exception, such as from a null context, both give false, the latter after
     * printing its stack trace.
     */
    public static boolean checkingAppDenJOH(Context appContextDeviceJOH, String packageNameStringJOH) {
        try {

            PackageManager packageManagerJOH_X = appContextDeviceJOH.getPackageManager();
            try {
                // The returned info is discarded; only whether the call throws decides the result.
                packageManagerJOH_X.getPackageInfo(packageNameStringJOH, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (PackageManager.NameNotFoundException nameNotFoundExceptionJOH_X) {
                ;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getTagSimplejoh2() {
        return TAG_SIMPLEJOH2;
    }

    public static String getTagSimplejoh3() {
        return TAG_SIMPLEJOH3;
    }

    public static String getTagSimplejoh4() {
        return TAG_SIMPLEJOH4;
    }

    public static String getTagSimplejoh5() {
        return TAG_SIMPLEJOH5;
    }
}
