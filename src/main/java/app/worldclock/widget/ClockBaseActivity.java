/*
 * Base activity that sets up shared services when it is created and passes pause, resume and
 * destroy on to an ad controller when there is one. onCreate loads the remote config defaults from
 * an XML resource, then gets the config manager and builds the analytics helper, and only after
 * that runs the shared activity setup. Each ad hook reads adHelper and its controller again every
 * time it runs, so either one may be null or may be set later.
 */
package app.worldclock.widget;

import android.os.Bundle;

import ads.AdHelper;
import analytics.AnalyticsHelper;
import ads.AdController;
import common.ActivitySetup;
import compat.CompatActivity;
import config.ConfigManager;
import remoteconfig.RemoteConfigDefaults;
import tm.app.worldClock.R;

public abstract class ClockBaseActivity extends CompatActivity {
    /**
     * This class never assigns it; each lifecycle hook below checks it and its controller for null
     * first.
     */
    public AdHelper adHelper;
    public AnalyticsHelper analyticsHelper;
    public ConfigManager configManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RemoteConfigDefaults.load(R.xml.remote_config_defaults, this, false);
        this.configManager = ConfigManager.getInstance(this);
        this.analyticsHelper = new AnalyticsHelper(this);
        ActivitySetup.setUp(this);
    }

    @Override
    public void onDestroy() {
        AdHelper adHelper = this.adHelper;
        if (adHelper != null) {
            AdController controller = adHelper.controller;
            if (controller != null) {
                controller.destroy();
                // Clearing the reference makes any later pause or resume skip the controller that
                // was destroyed.
                adHelper.controller = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The controller is paused before super.onPause, and in onResume it is resumed after
        // super.onResume.
        AdHelper adHelper = this.adHelper;
        if (adHelper != null) {
            AdController controller = adHelper.controller;
            if (controller != null) {
                controller.pause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdHelper adHelper = this.adHelper;
        if (adHelper != null) {
            AdController controller = adHelper.controller;
            if (controller != null) {
                controller.resume();
            }
        }
    }
}
