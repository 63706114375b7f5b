/*
 * Link preference for the terms of service. It supplies the title, the URL resource and the link
 * type, while LinkPreference supplies the click listener.
 */
package com.garvorix.privacy;

import android.content.Context;
import android.util.AttributeSet;

import tm.app.worldClock.R;

/**
 * 利用規約を開くPreferenceです。
 */
public class TermsOfServicePreference extends LinkPreference {

    /**
     * A separate method from the parent's private initializer, so both run, the parent's inside
     * super(...). Type 1 matches the privacy policy link.
     */
    public final void initPreference() {
        setTitle(R.string.pref_terms_of_service_title);
        linkUrl = getContext().getString(R.string.pref_terms_of_service_url);
        linkType = 1;
    }

    public TermsOfServicePreference(final Context context) {
        super(context);
        initPreference();
    }

    public TermsOfServicePreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public TermsOfServicePreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreference();
    }

    public TermsOfServicePreference(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPreference();
    }
}
