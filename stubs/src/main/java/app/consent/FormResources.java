// Stand-in for the consent SDK's form resources (not served).
package app.consent;

public class FormResources {
}
