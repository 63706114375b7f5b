// Stand-in for the remote-config SDK's setDefaults(xml): parses the <defaultsMap> file and hands
// its key/value entries to the config.ConfigManager stand-in.
package remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import config.ConfigManager;

import org.xmlpull.v1.XmlPullParser;

/**
 * Loads `<defaultsMap><entry><key/><value/></entry></defaultsMap>` into ConfigManager.
 */
public final class RemoteConfigDefaults {

    public static void load(int xmlRes, Context context, boolean fetched) {
        ConfigManager config = ConfigManager.getInstance(context);
        XmlResourceParser parser = context.getResources().getXml(xmlRes);
        try {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText().trim();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                    if ("entry".equals(parser.getName()) && key != null) {
                        // An entry without a value tag is stored here as an empty string; the
                        // SDK's defaults parser skips such an entry with a warning.
                        config.values.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                }
            }
        } catch (Exception e) {
            Log.w("RemoteConfigDefaults", "Cannot read the remote config defaults", e);
        } finally {
            parser.close();
        }
    }
}
