// Stand-in for the consent SDK's form component (not served).
package app.shared;

import app.consent.FormProvider;

public class FormComponent {
    public final FormProvider formProvider;

    public FormComponent(FormProvider formProvider) {
        this.formProvider = formProvider;
    }
}
