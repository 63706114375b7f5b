// Stand-in for the consent SDK's loaded form (not served).
package app.consent;

public class LoadedForm {
    public final FormResources resources;
    public boolean cached;

    public LoadedForm(FormResources resources) {
        this.resources = resources;
    }
}
