/*
 * Base preference for rows that open an external link. Every constructor installs the same click
 * listener, a TaggedListener built with 18 and this preference. Subclasses fill linkUrl and
 * linkType once this class's constructor returns.
 */
package com.garvorix.privacy;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import callbacks.TaggedListener;

/**
 * 外部リンクを開くPreferenceです。
 */
public class LinkPreference extends Preference {

    /**
     * Starts null and is assigned by subclasses after the click listener already exists.
     */
    public String linkUrl;
    public int linkType;

    private void initPreference() {
        setOnPreferenceClickListener(new TaggedListener(18, this));
    }

    public LinkPreference(final Context context) {
        super(context, null);
        initPreference();
    }

    public LinkPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public LinkPreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreference();
    }

    public LinkPreference(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPreference();
    }
}
