// Stand-in for the measurement SDK's EES engine (not served).
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

import app.shared.ObjectTriple;

/**
 * Runs an event through the loaded scripts and keeps (current/edited event, original, created
 * events) in ʼ. No scripts are loaded here, so the edited event is the original and nothing is
 * created.
 */
public class u2e2 {
    public ObjectTriple ʼ;

    public boolean ʻ(u2bc event) throws l_2 {
        ʼ = new ObjectTriple(event, event, new ArrayList<u2bc>());
        return true;
    }
}
