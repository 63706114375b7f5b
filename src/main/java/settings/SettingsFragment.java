/*
 * Inflates one preference XML resource into the screen and then notifies a listener; only the
 * resource id survives recreation, through the saved state.
 */
package settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callbacks.TaggedListener;

/**
 * Shows the preferences of resourceId and then runs listener. A recreated fragment reads
 * resourceId back from its saved state; its activity then builds the rest itself.
 */
public class SettingsFragment extends BasePreferenceFragment {

    public int resourceId;
    public TaggedListener listener;

    public SettingsFragment() {
    }

    /** The int is a merge id with no meaning for this class. */
    public SettingsFragment(int kind) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restored before super.onCreate, because PreferenceFragmentCompat.onCreate calls
            // onCreatePreferences, which needs resourceId.
            resourceId = savedInstanceState.getInt("RESOURCE_ID");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        // resourceId must be set before the fragment is created, since a zero id names no
        // resource.
        setPreferencesFromResource(resourceId, rootKey);
        // The listener isn't saved, so after recreation it is null and skipped.
        if (listener != null) {
            listener.run();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("RESOURCE_ID", resourceId);
    }
}
