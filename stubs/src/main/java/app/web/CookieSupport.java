// Stand-in for the ads SDK's web-view support (not served).
package app.web;

import android.webkit.CookieManager;

public class CookieSupport {
    /** The CookieManager, or null where web views are unavailable. */
    public static CookieManager getCookieManager() {
        try {
            return CookieManager.getInstance();
        } catch (Throwable t) {
            return null;
        }
    }
}
