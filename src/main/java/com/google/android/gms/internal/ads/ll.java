package com.google.android.gms.internal.ads;

import java.util.Map;

import logging.Logger;
import requests.HttpTracker;

public final class ll implements ol {

    public static final ll ˏ = new ll();

    @Override
    public final void ʻ(Object o, Map map) {
        sx view = (sx) o;
        dl constant = nl.ʺ;
        String str = (String) map.get("");
        if (str == null) {
            Logger.warn("URL missing from httpTrack GMSG.");
        } else {
            new HttpTracker(view.getContext(), ((ex) view).ˊ().ˏ, str).track();
        }
    }
}
