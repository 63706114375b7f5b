// Stand-in for the measurement SDK's EES config (not served).
package com.google.android.gms.internal.measurement;

public class EesConfig {
    private final int entries;

    public EesConfig(int entries) {
        this.entries = entries;
    }

    public int getEntryCount() {
        return entries;
    }
}
