// Stand-in for the sign-in library's Api.ApiOptions.Optional (not served).
package api;

public interface SignInOptions {
}
