/*
 * Static one-line wrappers around platform calls for audio output, system services, a permission
 * check and a permission request. Each one passes its arguments straight through and returns the
 * platform's result.
 */
package app.worldclock.widget;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.UserManager;

public abstract class SystemServiceHelper {
    public static AudioDeviceInfo[] getAudioDevices(AudioManager audioManager) {
        return audioManager.getDevices(2);
    }

    /**
     * Returns Object, so callers cast to UiModeManager; the same holds for getUserService with
     * UserManager.
     */
    public static Object getUiModeService(Context context) {
        return context.getSystemService(UiModeManager.class);
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, as checkSelfPermission does.
     */
    public static int checkDeviceStatsPermission(Context context) {
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    public static AudioTrack.Builder newAudioTrackBuilder() {
        return new AudioTrack.Builder();
    }

    /**
     * Returns the same builder so calls can be chained.
     */
    public static AudioTrack.Builder setStreamTransferMode(AudioTrack.Builder builder) {
        return builder.setTransferMode(1);
    }

    public static Object getUserService(Context context) {
        return context.getSystemService(UserManager.class);
    }

    public static void noOp() {
    }

    /**
     * The answer comes back to onRequestPermissionsResult with the fixed request code 12345, which
     * the handler has to match.
     */
    public static void requestPermissionsCompat(Activity activity, String[] strArr) {
        activity.requestPermissions(strArr, 12345);
    }

    public static void setPreferredAudioDevice(AudioTrack audioTrack, AudioDeviceInfo audioDeviceInfo) {
        audioTrack.setPreferredDevice(audioDeviceInfo);
    }
}
