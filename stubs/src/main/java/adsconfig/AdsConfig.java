// Stand-in for the remote-config component (RemoteConfigComponent.getDefault()) that ads settings are read from.
package adsconfig;

import config.ConfigManager;

/**
 * Serves the remote-config stand-in, which is one per process and needs no context.
 */
public class AdsConfig {

    public ConfigManager getSettings() {
        return ConfigManager.getInstance(null);
    }
}
