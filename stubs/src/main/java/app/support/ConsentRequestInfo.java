// Stand-in for the consent SDK's request parameters (not served).
package app.support;

import app.privacy.OptionsRequirement;

public class ConsentRequestInfo {
    public final OptionsRequirement requirement;

    public ConsentRequestInfo(OptionsRequirement requirement) {
        this.requirement = requirement;
    }
}
