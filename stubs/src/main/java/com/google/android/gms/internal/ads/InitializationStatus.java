// Stand-in for the ads SDK's internal initialization status (not served).
package com.google.android.gms.internal.ads;

public class InitializationStatus {
}
