/*
 * Sets up the shared settings layout; the subclass supplies the fragment and gets a hook once that
 * fragment's preferences are built.
 */
package settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;

import tm.app.worldClock.R;

/**
 * Base of a settings screen: a layout with one container for a preference fragment, which the
 * subclass puts into preferenceFragment and fills in onCreatePreferences.
 */
public abstract class SettingsBaseActivity extends AppCompatActivity {

    public BasePreferenceFragment preferenceFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
    }

    /** Called once the fragment's preferences exist. */
    public void onCreatePreferences() {
    }

    public Preference findPreference(CharSequence key) {
        // Throws a NullPointerException if called before preferenceFragment is assigned.
        return preferenceFragment.findPreference(key);
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Calls AppCompatActivity's handling directly, so a subclass that overrides
        // onRequestPermissionsResult can still reach it without recursing into its own override.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
