/*
 * Preference row that shows the open-source license title and sends clicks to a TaggedListener
 * built with 19 and this preference. Every constructor runs the same initPreference after the
 * superclass has finished.
 */
package com.garvorix.privacy;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import callbacks.TaggedListener;

import tm.app.worldClock.R;

public class OssLicensePreference extends Preference {

    /**
     * Public and final, so calling it again only resets the title and replaces the click listener.
     */
    public final void initPreference() {
        setTitle(R.string.oss_license_title);

        setOnPreferenceClickListener(new TaggedListener(19, this));
    }

    public OssLicensePreference(final Context context) {
        super(context, null);
        initPreference();
    }

    public OssLicensePreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public OssLicensePreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreference();
    }

    public OssLicensePreference(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPreference();
    }
}
