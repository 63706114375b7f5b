// Stand-in for the measurement SDK's audience filter config (not served).
package com.google.android.gms.internal.measurement;

public class AudienceFilterConfig {
}
