/*
 * Returns the context's string for a resource id, a thin wrapper over Context.getString.
 */
package common;

import android.content.Context;

/**
 * String resource lookup.
 */
public class StringUtils {
    public static String getString(Context context, int id) {
        return context.getString(id);
    }
}
