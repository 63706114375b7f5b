/*
 * Shared base activity that, during onCreate, loads remote config defaults, builds the config and
 * analytics helpers and runs ActivitySetup. It ties an optional ad controller to the lifecycle by
 * destroying, pausing and resuming it with the activity. Subclasses may leave adController null,
 * and every lifecycle hook checks both it and its inner controller before use.
 */
package app.worldclock;

import android.os.Bundle;

import ads.AdController;

import ads.AdHelper;

import analytics.AnalyticsHelper;

import common.ActivitySetup;

import compat.CompatActivity;

import remoteconfig.RemoteConfigDefaults;

import config.ConfigManager;

import tm.app.worldClock.R;

public abstract class BaseActivity extends CompatActivity {
    /**
     * May be null, and so may its controller; each lifecycle method checks both.
     */
    public AdHelper adController;
    public AnalyticsHelper configHelper;
    public ConfigManager settingsManager;

    public final void initBase(Bundle savedInstanceState) {
        // The returned view is unused; the call is made for its effect on the window before
        // super.onCreate runs.
        getWindow().getDecorView();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initBase(savedInstanceState);
        // Defaults load first, before ConfigManager.getInstance and ActivitySetup run.
        RemoteConfigDefaults.load(R.xml.remote_config_defaults, this, false);
        this.settingsManager = ConfigManager.getInstance(this);
        this.configHelper = new AnalyticsHelper(this);
        ActivitySetup.setUp(this);
    }

    @Override
    public void onDestroy() {
        AdHelper adController = this.adController;
        if (adController != null) {
            AdController controller = adController.controller;
            if (controller != null) {
                controller.destroy();
                // Cleared after destroy so that later pause or resume calls skip the dead
                // controller.
                adController.controller = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        AdHelper adController = this.adController;
        if (adController != null) {
            AdController controller = adController.controller;
            if (controller != null) {
                // The ad pauses before dispatchPause; onResume runs in the opposite order,
                // dispatching first and then resuming the ad.
                controller.pause();
            }
        }
        dispatchPause();
    }

    @Override
    public final void onResume() {
        dispatchResume();
        AdHelper adController = this.adController;
        if (adController != null) {
            AdController controller = adController.controller;
            if (controller != null) {
                controller.resume();
            }
        }
    }
}
