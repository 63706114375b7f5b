/*
 * A message type built on GeneratedMessageLite. One default instance is created and registered at
 * class load, and dynamicMethod answers the base class's numbered requests. The static setters
 * each write one field while OR-ing a flag bit into zzc.
 */
package com.google.android.gms.internal.ads;

public final class RecordMessage extends GeneratedMessageLite {

    private static volatile Parser zzb;
    private static final RecordMessage zza;

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) zza.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite other) {
        if (i == 0) {
            throw null;
        }
        // Cases are i minus one: i = 1 returns the byte 1, 4 a fresh instance, 5 a builder, 6 the
        // shared default, 7 the parser, and any other value throws.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(zza, "", new Object[]{"", "", "", "", "", EnumVerifier.INSTANCE, "", "", ""});
            case 3:
                return new RecordMessage();
            case 4:
                return new MessageBuilder(zza);
            case 5:
                return zza;
            case 6:
                // The volatile zzb is read once outside the lock and again inside, so at most one
                // parser is ever stored.
                Parser parser = zzb;
                if (parser == null) {
                    synchronized (RecordMessage.class) {
                        parser = zzb;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser();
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
        // Runs once per class load, so newBuilder and the info, builder and default cases all
        // share this single instance.
        RecordMessage instance = new RecordMessage();
        zza = instance;
        GeneratedMessageLite.registerDefaultInstance(RecordMessage.class, instance);
    }

    public static void setName(RecordMessage record, String name) {
        // Sets bit 1 in zzc and keeps the others; setTimestamp adds 2 and setEnabled 4, so calling
        // all three leaves zzc at 7.
        int bit0 = 1 | record.zzc;
        record.zzc = bit0;
        record.zzd = name;
    }

    public static void setTimestamp(RecordMessage record, long timestamp) {
        int bit1 = 2 | record.zzc;
        record.zzc = bit1;
        record.zze = timestamp;
    }

    public static void setEnabled(RecordMessage record, boolean enabled) {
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
