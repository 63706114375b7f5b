// Stand-in for the measurement SDK's event interceptor (not served).
package util;

public interface EventInterceptor {
}
