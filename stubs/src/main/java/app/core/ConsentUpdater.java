// Stand-in for the consent SDK's consent-info updater (not served).
package app.core;

import android.os.Handler;

import app.consent.FormLoader;

public class ConsentUpdater {
    public final Handler mainHandler;
    public final FormLoader formLoader;

    public ConsentUpdater(Handler mainHandler, FormLoader formLoader) {
        this.mainHandler = mainHandler;
        this.formLoader = formLoader;
    }
}
