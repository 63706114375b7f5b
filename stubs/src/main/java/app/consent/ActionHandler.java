// Stand-in for the consent SDK's form action handler (not served).
package app.consent;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public interface ActionHandler {
    Executor executor();

    /** Returns true when the action was handled. */
    boolean handleAction(String action, JSONObject args);
}
