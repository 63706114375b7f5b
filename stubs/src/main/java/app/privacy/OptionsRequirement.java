// Stand-in for the consent SDK's PrivacyOptionsRequirementStatus (not served).
package app.privacy;

public enum OptionsRequirement {
    /**
     * Has no UNKNOWN value, unlike the consent SDK's PrivacyOptionsRequirementStatus, which also
     * has UNKNOWN.
     */
    NOT_REQUIRED, REQUIRED
}
