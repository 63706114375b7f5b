// Stand-in for the measurement SDK's conditional user property (not served).
package app.measurement;

public class ConditionalProperty {
    public final UserProperty property;

    public ConditionalProperty(UserProperty property) {
        this.property = property;
    }
}
