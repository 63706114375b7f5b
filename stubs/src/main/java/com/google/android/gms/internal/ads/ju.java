// Stand-in for the ads SDK's internal app settings (not served).
package com.google.android.gms.internal.ads;

public class ju {
    public final String ʾ;
    public final long ʿ;

    public ju(String json, long lastUpdateMs) {
        this.ʾ = json;
        this.ʿ = lastUpdateMs;
    }
}
