// Stand-in for the protobuf-lite Parser (not served).
package com.google.android.gms.internal.ads;

public interface Parser {
}
