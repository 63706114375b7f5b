// Stand-in for the measurement SDK's EES engine (not served).
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

import app.shared.ObjectTriple;

/**
 * Runs an event through the loaded scripts and keeps (current/edited event, original, created
 * events) in result. No scripts are loaded here, so the edited event is the original and nothing is
 * created.
 */
public class EesEngine {
    public ObjectTriple result;

    public boolean evaluate(EesEvent event) throws EesException {
        result = new ObjectTriple(event, event, new ArrayList<EesEvent>());
        return true;
    }
}
