// Stand-in for the consent SDK's form component builder (not served).
package app.shared;

import app.consent.FormProvider;
import app.consent.FormResources;

public class FormComponentBuilder {
    public FormResources resources;

    public FormComponent build() {
        return new FormComponent(new FormProvider(resources));
    }
}
