/*
 * Declares the calls of a measurement service as an Android IInterface, so each method can throw
 * RemoteException when the binder call fails. Most calls name the calling app with an AppInfo, and
 * a few take a package name instead. ServiceClient holds an instance in its service field, and
 * TaskRunnable calls setCurrentScreen on it.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface MeasurementServiceApi extends IInterface {

    /**
     * TaskRunnable passes id 0 and null names when it has no screen, and always passes the
     * caller's package name last.
     */
    void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;

    void registerListener(AppInfo appInfo) throws RemoteException;

    void unregisterListener(AppInfo appInfo) throws RemoteException;

    void initializeForeground(AppInfo appInfo) throws RemoteException;

    List getConditionalUserProperties(String packageName, String origin, String name) throws RemoteException;

    List getUserPropertiesForApp(String origin, String name, boolean includeInternal, AppInfo appInfo) throws RemoteException;

    void endSession(AppInfo appInfo) throws RemoteException;

    void startUpload(AppInfo appInfo) throws RemoteException;

    List getConditionalUserPropertiesForApp(String origin, String name, AppInfo appInfo) throws RemoteException;

    List getUserPropertiesFiltered(String packageName, String origin, String name, boolean includeInternal) throws RemoteException;

    void resetData(AppInfo appInfo) throws RemoteException;

    void logEvent(EventParcel event, AppInfo appInfo) throws RemoteException;

    void setUserProperty(UserProperty property, AppInfo appInfo) throws RemoteException;

    void setConditionalUserProperty(ConditionalProperty property, AppInfo appInfo) throws RemoteException;

    byte[] packageEventData(EventParcel event, String packageName) throws RemoteException;

    String getAppInstanceId(AppInfo appInfo) throws RemoteException;

    String getCachedAppId(AppInfo appInfo) throws RemoteException;

    List retrieveEventBundles(Bundle bundle, AppInfo appInfo) throws RemoteException;

    void setEventConsent(Bundle bundle, AppInfo appInfo) throws RemoteException;
}
