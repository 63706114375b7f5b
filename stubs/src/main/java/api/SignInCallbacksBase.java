// Stand-in for the sign-in library's connection callbacks (not served).
package api;

public interface SignInCallbacksBase {
}
