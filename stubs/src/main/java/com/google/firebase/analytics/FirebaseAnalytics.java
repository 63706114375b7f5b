// Stand-in for Firebase Analytics; nothing is collected or sent.
package com.google.firebase.analytics;

import android.content.Context;

/**
 * One instance per process, keeping the application context.
 */
public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public final Context context;

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(context.getApplicationContext());
        }
        return instance;
    }
}
