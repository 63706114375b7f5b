/*
 * Lets subclasses show or hide a preference by the string resource of its key; both public helpers
 * go through one lookup.
 */
package settings;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

/**
 * Preference fragment with helpers that show or hide a preference given its key resource.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {

    public void hidePreference(int keyRes) {
        setPreferenceVisible(keyRes, false);
    }

    public void showPreference(int keyRes) {
        setPreferenceVisible(keyRes, true);
    }

    private void setPreferenceVisible(int keyRes, boolean visible) {
        // A key that isn't in the current preference hierarchy gives null, and the call then does
        // nothing.
        Preference preference = findPreference(getString(keyRes));
        if (preference != null) {
            preference.setVisible(visible);
        }
    }
}
