/*
 * Switch preference for restricted data processing. Each constructor sets the key, the title and
 * the summary from resources, then routes value changes to a TaggedListener built with 21 and this
 * preference.
 */
package com.garvorix.privacy;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.SwitchPreference;

import callbacks.TaggedListener;

import tm.app.worldClock.R;

public class RestrictedDataProcessingPreference extends SwitchPreference {

    public final void initPreference() {
        // Set after the superclass constructor, so it replaces any key given in XML attributes.
        setKey("pref_restricted_data_processing_key");
        setTitle(R.string.pref_restricted_data_processing_title);
        setSummary(getContext().getString(R.string.pref_restricted_data_processing_summary));

        // Being a change listener, its return value decides whether the toggled state is saved.
        setOnPreferenceChangeListener(new TaggedListener(21, this));
    }

    public RestrictedDataProcessingPreference(final Context context) {
        super(context, null);
        initPreference();
    }

    public RestrictedDataProcessingPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public RestrictedDataProcessingPreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreference();
    }

    public RestrictedDataProcessingPreference(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPreference();
    }
}
