// Stand-in for the measurement SDK's EES exception (not served).
package com.google.android.gms.internal.measurement;

public class EesException extends Exception {
    public EesException(String message) {
        super(message);
    }
}
