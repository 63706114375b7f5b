// Stand-in for the measurement SDK's flag list (not served).
package app.measurement;

public final class Flags {
    public static final Flag BOOLEAN_FLAG = new Flag("measurement.test.boolean_flag", false);
    public static final Flag STRING_FLAG = new Flag("measurement.test.string_flag", "---");
    public static final Flag LONG_FLAG = new Flag("measurement.test.long_flag", -1L);
    public static final Flag INT_FLAG = new Flag("measurement.test.int_flag", -2);
    public static final Flag DOUBLE_FLAG = new Flag("measurement.test.double_flag", -3.0);
    public static final Flag DEDUPLICATE_TIMESTAMPS = new Flag("measurement.audience.dedupe_timestamps", false);
    public static final Flag dmaConsentViaService = new Flag("measurement.dma_consent.service", false);
    public static final Flag persistTriggerRegistrations = new Flag("measurement.trigger.persist_registrations", false);
}
