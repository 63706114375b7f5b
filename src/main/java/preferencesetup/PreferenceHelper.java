/*
 * Attaches the stock summary provider to list preferences only; instanceof is false for null, so a
 * missing preference needs no separate check.
 */
package preferencesetup;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

/**
 * Gives a list preference a summary that shows its chosen entry. Other preferences, and a
 * missing one, are left as they are.
 */
public class PreferenceHelper {

    public static void setupPreference(Preference preference) {
        if (preference instanceof ListPreference) {
            preference.setSummaryProvider(ListPreference.SimpleSummaryProvider.getInstance());
        }
    }
}
