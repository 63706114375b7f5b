package com.google.android.gms.internal.ads;

public final class o00 implements Runnable {
    public final int ˏ;
    public final r00 ː;

    public o00(r00 owner, int caseId) {
        this.ˏ = caseId;
        this.ː = owner;
    }

    @Override
    public final void run() {
        switch (ˏ) {
            case 0:
                r00 runner = ː;
                o00 task = new o00(runner, 1);
                runner.ː.execute(task);
                break;
            default:
                ː.ʻ();
                break;
        }
    }

}
