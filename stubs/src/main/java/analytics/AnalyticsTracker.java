// Stand-in for the ads SDK's analytics event tracker.
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Keeps the analytics instance it is given.
 */
public class AnalyticsTracker {

    public final FirebaseAnalytics analytics;

    public AnalyticsTracker(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }
}
