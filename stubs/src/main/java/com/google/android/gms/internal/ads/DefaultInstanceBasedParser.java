// Stand-in for the protobuf-lite default parser (not served).
package com.google.android.gms.internal.ads;

public class DefaultInstanceBasedParser implements Parser {
}
