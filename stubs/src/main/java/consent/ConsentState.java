// Stand-in for the consent SDK's consent status (0 unknown, 1 not required, 2 required, 3 obtained).
package consent;

/**
 * Keeps the status it is given.
 */
public class ConsentState {

    public final int status;

    public ConsentState(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
