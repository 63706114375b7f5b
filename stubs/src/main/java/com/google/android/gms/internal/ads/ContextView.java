// Stand-in for the ads SDK's internal view with a context (not served).
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface ContextView {
    Context getContext();
}
