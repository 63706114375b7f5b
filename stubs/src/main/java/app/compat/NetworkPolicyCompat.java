// Stand-in for the ads SDK's network-policy check (not served).
package app.compat;

import android.security.NetworkSecurityPolicy;

public final class NetworkPolicyCompat {
    public static boolean checkCleartextPolicy(NetworkSecurityPolicy policy) {
        return policy.isCleartextTrafficPermitted();
    }
}
