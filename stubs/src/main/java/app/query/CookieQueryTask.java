// Stand-in for the ads SDK's query-info request (not served).
package app.query;

import android.content.Context;
import android.webkit.WebView;

public class CookieQueryTask {
    public final WebView webView;
    public final Context context;

    public CookieQueryTask(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }
}
