// Stand-in for the ads SDK's internal request being timed (not served).
package com.google.android.gms.internal.ads;

public class TimedRequest {
}
