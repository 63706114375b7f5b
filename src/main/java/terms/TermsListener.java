/*
 * Implemented by the screen that must move on after acceptance; one call with no arguments.
 */
package terms;

/**
 * The screen that waits for the terms: it opens the next screen once they are accepted.
 */
public interface TermsListener {
    void openNextScreen();
}
