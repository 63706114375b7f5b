// Stand-in for a library's work processor (not served).
package app.core;

import app.shared.ObjectTriple;

public interface WorkProcessor {
    void startWork(WorkToken token, ObjectTriple runtimeExtras);
}
