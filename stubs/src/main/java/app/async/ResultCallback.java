// Stand-in for the font library's result callback (not served).
package app.async;

public interface ResultCallback {
    void onResult(Object result);
}
