package com.google.android.gms.internal.ads;

public final class ll1 extends xg1 {

    private static volatile fi1 zzb;
    private static final ll1 zza;

    public static kl1 a() {
        return (kl1) zza.ˀ();
    }

    @Override
    public final Object ˢ(int i, xg1 other) {
        if (i == 0) {
            throw null;
        }
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new ji1(zza, "", new Object[]{"", "", "", "", "", nl1.ʺ, "", "", ""});
            case 3:
                return new ll1();
            case 4:
                return new kl1(zza);
            case 5:
                return zza;
            case 6:
                fi1 parser = zzb;
                if (parser == null) {
                    synchronized (ll1.class) {
                        parser = zzb;
                        if (parser == null) {
                            parser = new wg1();
                            zzb = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        ll1 instance = new ll1();
        zza = instance;
        xg1.ː(ll1.class, instance);
    }

    public static void b(ll1 record, String name) {
        int bit0 = 1 | record.zzc;
        record.zzc = bit0;
        record.zzd = name;
    }

    public static void c(ll1 record, long timestamp) {
        int bit1 = 2 | record.zzc;
        record.zzc = bit1;
        record.zze = timestamp;
    }

    public static void d(ll1 record, boolean enabled) {
        int bit2 = 4 | record.zzc;
        record.zzc = bit2;
        record.zzf = enabled;
    }

    private String zzd = "";
    private String zzh = "";
    private String zzi = "";
    private int zzc;
    private long zze;
    private boolean zzf;
    private boolean zzj;
    private int zzg;
}
