// Stand-in for the measurement SDK's consent types (not served).
package app.measurement;

public enum ConsentType {
    ANALYTICS_STORAGE
}
