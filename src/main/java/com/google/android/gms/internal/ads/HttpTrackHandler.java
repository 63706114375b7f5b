/*
 * Handles an httpTrack message from an ad web view: it starts a tracker for the URL in the message
 * map with the view's user agent, or logs a warning when the URL entry is absent.
 */
package com.google.android.gms.internal.ads;

import java.util.Map;

import logging.Logger;
import requests.HttpTracker;

public final class HttpTrackHandler implements GmsgHandler {

    public static final HttpTrackHandler INSTANCE = new HttpTrackHandler();

    @Override
    public final void handle(Object o, Map map) {
        ContextView view = (ContextView) o;
        String str = (String) map.get("");
        if (str == null) {
            Logger.warn("URL missing from httpTrack GMSG.");
        } else {
            new HttpTracker(view.getContext(), ((AdWebView) view).requestInfo().userAgent, str).track();
        }
    }
}
