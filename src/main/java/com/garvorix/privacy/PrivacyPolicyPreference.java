/*
 * Link preference for the privacy policy. It reuses the click handling installed by LinkPreference
 * and supplies only the title, the URL from string resources, and link type 1.
 */
package com.garvorix.privacy;

import android.content.Context;
import android.util.AttributeSet;

import tm.app.worldClock.R;

/**
 * プライバシーポリシーを開くPreferenceです。
 */
public class PrivacyPolicyPreference extends LinkPreference {

    /**
     * Does not override LinkPreference's private method of the same name, so both run: the
     * parent's inside super(...), this one afterwards. Type 1 matches the terms-of-service link.
     */
    public final void initPreference() {
        setTitle(R.string.pref_privacy_policy_title);
        linkUrl = getContext().getString(R.string.pref_privacy_policy_url);
        linkType = 1;
    }

    public PrivacyPolicyPreference(final Context context) {
        super(context);
        initPreference();
    }

    public PrivacyPolicyPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public PrivacyPolicyPreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreference();
    }

    public PrivacyPolicyPreference(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPreference();
    }
}
