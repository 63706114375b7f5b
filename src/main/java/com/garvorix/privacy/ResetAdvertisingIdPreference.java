/*
 * Link preference for the advertising ID reset page. It sets only the title, URL and link type,
 * and relies on LinkPreference for the click listener.
 */
package com.garvorix.privacy;

import android.content.Context;
import android.util.AttributeSet;

import tm.app.worldClock.R;

/**
 * 広告IDのリセットページを開くPreferenceです。
 */
public class ResetAdvertisingIdPreference extends LinkPreference {

    /**
     * Shadows rather than overrides the parent's private initializer, so both run in turn. Link
     * type 2 sets this entry apart from the policy and terms links, which use 1.
     */
    public final void initPreference() {
        setTitle(R.string.pref_reset_advertising_id_title);
        linkUrl = getContext().getString(R.string.pref_reset_advertising_id_url);
        linkType = 2;
    }

    public ResetAdvertisingIdPreference(final Context context) {
        super(context);
        initPreference();
    }

    public ResetAdvertisingIdPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public ResetAdvertisingIdPreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreference();
    }

    public ResetAdvertisingIdPreference(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPreference();
    }
}
