// Stand-in for the consent SDK's form loader (not served).
package app.consent;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import app.shared.FormComponentBuilder;

public class FormLoader {
    public final AtomicReference<FormResources> resourcesRef = new AtomicReference<>();
    public final Supplier<FormComponentBuilder> builderProvider = FormComponentBuilder::new;
}
