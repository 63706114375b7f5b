// Stand-in for the measurement SDK's consent settings (not served).
package app.measurement;

import java.util.EnumSet;
import java.util.Set;

/** Every type counts as granted until it is denied. */
public class ConsentSettings {
    public final Set<ConsentType> denied = EnumSet.noneOf(ConsentType.class);

    public boolean isGranted(ConsentType type) {
        return !denied.contains(type);
    }
}
