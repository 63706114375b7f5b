/*
 * Offers the default preferences file two ways: by name, built as the package name plus
 * "_preferences" to match PreferenceManager's naming, and as the SharedPreferences object itself.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The app's default preferences file, as androidx PreferenceManager names it.
 */
public class PreferencesUtils {
    public static String getPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
