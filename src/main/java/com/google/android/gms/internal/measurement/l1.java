/*
 * A protobuf-lite message class with three int fields. dynamicMethod serves the runtime's requests
 * by translating the method id through MethodIdSwitchMap: new instances, a builder, field layout
 * info, the default instance and a lazily built parser. A static initializer creates and registers
 * the default instance. Two accessors convert a stored number through EnumCodes.forNumber and
 * replace a zero result with 1.
 */
package com.google.android.gms.internal.measurement;

public final class l1 extends GeneratedMessageLite {

    private static volatile Parser zzd;
    private static final l1 zzc;

    @Override
    public final Object dynamicMethod(int methodId) {
        // The method id is 1-based, so it is shifted to index the mapping array, and each case
        // value is the mapped result.
        switch (MethodIdSwitchMap.cases[methodId - 1]) {

            case 1:
                return new l1();

            case 2:
                return new MessageBuilder(4, null);


            case 3:
                // Describes the field layout to the runtime against the default instance. The two
                // EnumVerifier entries check enum values while parsing.
                return new RawMessageInfo(zzc, "", new Object[]{"", "", EnumVerifier.INSTANCE, "", EnumVerifier.INSTANCE});
            case 4:
                return zzc;

            case 5:
                // Double-checked locking. The volatile field means other threads see a fully built
                // parser, and the lock creates the parser only once.
                Parser parser = zzd;
                if (parser == null) {
                    synchronized (l1.class) {
                        parser = zzd;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(null);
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
        // Runs when the class is loaded, so getDefaultInstance never returns null.
        l1 instance = new l1();
        zzc = instance;
        GeneratedMessageLite.registerDefaultInstance(l1.class, instance);
    }

    public static l1 getDefaultInstance() {
        return zzc;
    }

    /**
     * Reads zzg. A zero from forNumber becomes 1, so the result is never 0.
     */
    public final int ː() {
        int nonZero = EnumCodes.forNumber(this.zzg);
        if (nonZero == 0) {
            nonZero = 1;
        }
        return nonZero;
    }

    /**
     * Same as the accessor above, but for zzf.
     */
    public final int ˑ() {
        int nonZero = EnumCodes.forNumber(this.zzf);
        if (nonZero == 0) {
            nonZero = 1;
        }
        return nonZero;
    }

    private int zze;
    private int zzf;
    private int zzg;
}
