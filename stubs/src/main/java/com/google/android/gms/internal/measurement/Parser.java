// Stand-in for the measurement SDK's message Parser (not served).
package com.google.android.gms.internal.measurement;

public interface Parser {
}
