// Stand-in for the consent SDK's form provider (not served).
package app.consent;

public class FormProvider {
    public final FormResources resources;

    public FormProvider(FormResources resources) {
        this.resources = resources;
    }

    public LoadedForm get() {
        return new LoadedForm(resources);
    }
}
