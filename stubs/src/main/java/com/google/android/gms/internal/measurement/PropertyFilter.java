// Stand-in for the measurement SDK's property filter message (not served).
package com.google.android.gms.internal.measurement;

public class PropertyFilter extends GeneratedMessageLite {
    private final int filterId;
    private final boolean latestOnly;

    public PropertyFilter(int filterId, boolean latestOnly) {
        this.filterId = filterId;
        this.latestOnly = latestOnly;
    }

    public int getId() {
        return filterId;
    }

    public boolean isLatestOnly() {
        return latestOnly;
    }
}
