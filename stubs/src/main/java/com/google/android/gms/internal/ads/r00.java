// Stand-in for the ads SDK's internal executor-bound worker (not served).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/** Runs its work on demand; ː is the executor it is meant to run on. */
public class r00 {
    public final Executor ː;
    public final Runnable work;

    public r00(Executor executor, Runnable work) {
        this.ː = executor;
        this.work = work;
    }

    public void ʻ() {
        work.run();
    }
}
