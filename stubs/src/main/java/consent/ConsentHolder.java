// Stand-in for the consent SDK's consent information holder.
package consent;

/**
 * Keeps the consent state it is given.
 */
public class ConsentHolder {

    public final ConsentState consentState;

    public ConsentHolder(ConsentState consentState) {
        this.consentState = consentState;
    }

    public ConsentState getConsentState() {
        return consentState;
    }
}
