// Stand-in for the consent SDK's update-success listener (not served).
package app.shared;

/**
 * Declares no callback, unlike the consent SDK's success listener, which has
 * onConsentInfoUpdateSuccess().
 */
public interface ConsentListener {
}
