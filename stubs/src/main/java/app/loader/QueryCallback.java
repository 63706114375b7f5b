// Stand-in for the ads SDK's QueryInfoGenerationCallback (not served).
package app.loader;

public interface QueryCallback {
}
