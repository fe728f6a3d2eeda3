/*
 * Wraps the app's default SharedPreferences for string and boolean reads and writes.
 * getInstanceJOH builds a fresh wrapper on every call, bound to the application context, so
 * different instances still share one preference store. Writes go through the single Editor made
 * in the constructor, and each put calls apply, which updates memory at once and saves to disk in
 * the background.
 */
package norrovio.siderite.sycamo.helpJoh;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ManagerSPJOH {

    private static final String TAG_JOH = ManagerSPJOH.class.getSimpleName();
    private static final String TAG_JOH_2 = ManagerSPJOH.class.getSimpleName();
    private static final String TAG_JOH_3 = ManagerSPJOH.class.getSimpleName();
    public static String stringJoh = "";
    private SharedPreferences mSharedPreferencesJOH;
    private SharedPreferences.Editor mEditorJOH;

    private ManagerSPJOH (Context contextJOH){
        mSharedPreferencesJOH = PreferenceManager.getDefaultSharedPreferences(contextJOH);
        mEditorJOH = mSharedPreferencesJOH.edit();
        mEditorJOH.apply();

    }

    /**
     * Also sets the static stringJoh to "1"; no instance is cached, so each call repeats the
     * preference lookup.
     */
    public static synchronized ManagerSPJOH getInstanceJOH(Context contextJOH){
        stringJoh = "1";
        return new ManagerSPJOH(contextJOH.getApplicationContext());
    }

    public void putStringJOH(String keyJOH, String valueJOH){
        mEditorJOH.putString(keyJOH, valueJOH).apply();
    }

    public String getStringJOH(String keyJOH, String defValueJOH){
        return mSharedPreferencesJOH.getString(keyJOH, defValueJOH);
    }

    public void putBooleanJOH(String keyJOH, boolean valueJOH){
        mEditorJOH.putBoolean(keyJOH, valueJOH).apply();
    }

    public boolean getBooleanJOH(String keyJOH, boolean defValueJOH){
        return mSharedPreferencesJOH.getBoolean(keyJOH, defValueJOH);
    }

    public static String getTagJoh() {
        return TAG_JOH;
    }

    public static String getTagJoh2() {
        return TAG_JOH_2;
    }

    public SharedPreferences getmSharedPreferencesJOH() {
        return mSharedPreferencesJOH;
    }

    /**
     * The put methods write through mEditorJOH while the get methods read mSharedPreferencesJOH,
     * so replacing one through these setters does not replace the other.
     */
    public void setmSharedPreferencesJOH(SharedPreferences mSharedPreferencesJOH) {
        this.mSharedPreferencesJOH = mSharedPreferencesJOH;
    }

    public SharedPreferences.Editor getmEditorJOH() {
        return mEditorJOH;
    }

    public void setmEditorJOH(SharedPreferences.Editor mEditorJOH) {
        this.mEditorJOH = mEditorJOH;
    }

    public static String getTagJoh3() {
        return TAG_JOH_3;
    }
}
