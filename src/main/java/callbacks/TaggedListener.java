/*
 * Dispatches on the tag in each callback interface. Preference clicks handle 18 and 19, preference
 * changes handle 21 and 23, and run handles 20. Any other tag does nothing or returns false. The
 * target is cast to the type its tag expects, so each listener must be built with a matching tag
 * and target.
 */
package callbacks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import ads.AdHelper;

import com.garvorix.privacy.LinkPreference;

import listeners.VisibilityListener;

import settings.SettingsBaseActivity;

import tm.app.worldClock.NotificationClock;
import tm.app.worldClock.R;

/**
 * One listener class for several small callbacks; tag selects the job and target is the object it
 * works on. 18 opens a link, 19 lists the open source licences, 20 tells the settings screen that
 * its preferences exist, 21 hands the restricted data processing choice to the ads service, 22
 * wraps a ClockTicker for RelativeLayoutPlus, 23 asks for the notification permission.
 */
public class TaggedListener implements Preference.OnPreferenceClickListener,
        Preference.OnPreferenceChangeListener, VisibilityListener, Runnable {

    public final int tag;
    public final Object target;

    public TaggedListener(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (tag == 18) {
            preference.getContext().startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(((LinkPreference) target).linkUrl)));
            // Returning true marks the click as handled.
            return true;
        }
        if (tag == 19) {
            new AlertDialog.Builder(preference.getContext())
                    .setTitle(R.string.oss_license_title)
                    .setMessage(R.string.oss_license_list)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
            return true;
        }
        // Other tags return false, so the preference's default click handling still runs.
        return false;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (tag == 21) {
            AdHelper.setRestrictedDataProcessing((Boolean) newValue);
        } else if (tag == 23 && Boolean.TRUE.equals(newValue)) {
            NotificationClock.requestNotificationPermission((Activity) target, true);
        }
        // Always true, so the preference keeps every new value whatever the tag.
        return true;
    }

    /** Tag 20: the settings fragment has inflated its preferences. */
    @Override
    public void run() {
        if (tag == 20) {
            ((SettingsBaseActivity) target).onCreatePreferences();
        }
    }
}
