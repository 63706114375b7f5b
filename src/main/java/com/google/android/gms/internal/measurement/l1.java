package com.google.android.gms.internal.measurement;

public final class l1 extends z4_2 {

    private static volatile y5_2 zzd;
    private static final l1 zzc;

    @Override
    public final Object ˀ(int methodId) {
        switch (j1_2.ʺ[methodId - 1]) {

            case 1:
                return new l1();

            case 2:
                return new c1_2(4, (Object) null);


            case 3:
                return new a6_2(zzc, "", new Object[]{"", "", y1_2.ʺ, "", y1_2.ʺ});
            case 4:
                return zzc;

            case 5:
                y5_2 parser = zzd;
                if (parser == null) {
                    synchronized (l1.class) {
                        parser = zzd;
                        if (parser == null) {
                            parser = new p_2(null);
                            zzd = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;

            case 7:
                return null;

            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        l1 instance = new l1();
        zzc = instance;
        z4_2.ˇ(l1.class, instance);
    }

    public static l1 ˏ() {
        return zzc;
    }

    public final int ː() {
        int nonZero = o_2.ʼ(this.zzg);
        if (nonZero == 0) {
            nonZero = 1;
        }
        return nonZero;
    }

    public final int ˑ() {
        int nonZero = o_2.ʼ(this.zzf);
        if (nonZero == 0) {
            nonZero = 1;
        }
        return nonZero;
    }

    private int zze;
    private int zzf;
    private int zzg;
}
